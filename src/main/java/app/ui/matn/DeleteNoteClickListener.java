/*
 * Asks for confirmation before a note is deleted: a click builds an alert with the delete message,
 * wires its negative button to CancelDeleteListener and its positive button to
 * ConfirmDeleteListener for the same note and adapter, then shows it.
 */
package app.ui.matn;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.model.Note;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

public class DeleteNoteClickListener implements View.OnClickListener {
    public final NoteListAdapter adapter;
    public final Note note;

    public DeleteNoteClickListener(NoteListAdapter adapter, Note note) {
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(adapter.context);
        AlertDialog dialog = alert.create();
        dialog.setMessage(adapter.resources.getString(R.string.message_dialog_delete_note));
        // Back and outside taps cannot close it, so one of the two buttons decides.
        dialog.setCancelable(false);
        // Lays the message and buttons out right to left; create has already built the window, so
        // this can be set before show.
        dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                adapter.resources.getString(R.string.no),
                new CancelDeleteListener(adapter)
        );
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                adapter.resources.getString(R.string.yes),
                new ConfirmDeleteListener(adapter, note)
        );
        dialog.show();
    }
}
