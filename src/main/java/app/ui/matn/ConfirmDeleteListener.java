/*
 * Runs the confirmed delete of one note: the dialog is dismissed, the note table loses every row
 * whose IdMatn equals the note's code, and the full note list is reloaded into the adapter and
 * redrawn only if some row was removed.
 */
package app.ui.matn;

import android.content.DialogInterface;

import app.model.Note;
import app.resale.db.MarkerNoteDao;

import java.util.ArrayList;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final Note note;
    public final NoteListAdapter adapter;

    public ConfirmDeleteListener(NoteListAdapter adapter, Note note) {
        this.adapter = adapter;
        this.note = note;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MarkerNoteDao dbHelper = new MarkerNoteDao(adapter.context);
        try {
            int idMatn = note.code;
            dbHelper.openWritableDatabase();
            // delete returns the number of rows removed, so zero means no stored note had this id
            // and the reload is skipped.
            boolean existed = dbHelper.database.delete("tbl_note", "IdMatn=? ", new String[]{Integer.toString(idMatn)}) > 0;
            dbHelper.database.close();
            if (existed) {
                ArrayList<Note> notes = dbHelper.getAllNotes();
                adapter.notes = notes;
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // a failed delete leaves the list unchanged
        }
    }
}
