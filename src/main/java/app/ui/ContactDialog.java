package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

/**
 * Row 4 of the links grid: shows how to reach the publisher. Constructing it shows the dialog.
 */
public class ContactDialog {

    public ContactDialog(Activity activity) {
        Resources resources = new LocaleHelper().loadSavedLanguage(activity).getResources();

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(resources.getString(R.string.ertebat_ba_ma));
        dialog.setMessage(resources.getString(R.string.matn_ertebat_ba_ma));
        // The framework's own "OK", localized like the other texts, only closes the dialog.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(android.R.string.ok),
                (DialogInterface.OnClickListener) null);
        dialog.show();
    }
}
