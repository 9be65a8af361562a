/*
 * Turns a click on a connect row into an action chosen only by the row's position: positions 0 and
 * 4 build PaymentDialog and ContactDialog on the activity, positions 1, 2, 3 and 5 open a link
 * string through ConnectAdapter.openUrl, and any other position does nothing.
 */
package app.ui.matn;

import android.view.View;

import app.ui.ContactDialog;
import app.ui.PaymentDialog;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

public class ConnectClickListener implements View.OnClickListener {
    public final ConnectAdapter owner;
    /**
     * Fixed when the row is bound; it selects an action, not an entry of the adapter's items, so
     * the item order must match these cases.
     */
    public final int position;

    public ConnectClickListener(ConnectAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (position) {
            case 0:
                new PaymentDialog(owner.activity);
                break;
            case 1: // samaneShahriye
                ConnectAdapter.openUrl(owner, owner.activity.getString(R.string.link_samane_shahriye));
                break;
            case 2: // soalateSharei
                ConnectAdapter.openUrl(owner, owner.activity.getString(R.string.link_soalate_sharei));
                break;
            case 3: // akhbarVaEtelaeiye
                ConnectAdapter.openUrl(owner, owner.activity.getString(R.string.link_akhbar_va_etelaeiye));
                break;
            case 4:
                new ContactDialog(owner.activity);
                break;
            case 5: // entesharat
                ConnectAdapter.openUrl(owner, owner.activity.getString(R.string.link_entesharat_asra));
                break;
        }
    }
}
