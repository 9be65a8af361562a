package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

import app.model.Link;
import app.ui.matn.ConnectAdapter;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

/**
 * Row 0 of the links grid: tells about the religious-dues payment site and offers to open it in a
 * browser. Constructing it shows the dialog.
 */
public class PaymentDialog {

    public PaymentDialog(final Activity activity) {
        Resources resources = new LocaleHelper().loadSavedLanguage(activity).getResources();

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(resources.getString(R.string.samane_vojohat_shareeye));
        dialog.setMessage(resources.getString(R.string.message_payment));
        // Opened like the grid's other links, so a missing browser gives the same toast.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(R.string.open_link),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ConnectAdapter.openUrl(new ConnectAdapter(new ArrayList<Link>(), activity),
                                activity.getString(R.string.link_samane_vojohat_shareeye));
                    }
                });
        dialog.show();
    }
}
