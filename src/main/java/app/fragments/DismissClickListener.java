/*
 * Dismisses the dialog it is attached to; ClipFragment uses it for the no-internet dialog's
 * neutral button.
 */
package app.fragments;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener
{
    public DismissClickListener(ClipFragment fragment)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
