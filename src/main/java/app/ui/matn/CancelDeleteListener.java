/*
 * Dismisses the delete-note dialog for its "no" button, leaving the note and the list untouched.
 */
package app.ui.matn;

import android.content.DialogInterface;

public class CancelDeleteListener implements DialogInterface.OnClickListener {
    public CancelDeleteListener(NoteListAdapter adapter) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
