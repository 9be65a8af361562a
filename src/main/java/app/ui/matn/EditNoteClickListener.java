/*
 * Opens ActivityMatn on the text a note points to, passing the note's code as idMatn.
 */
package app.ui.matn;

import android.content.Intent;
import android.view.View;

import app.model.Note;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

public class EditNoteClickListener implements View.OnClickListener {
    public final NoteListAdapter adapter;
    public final Note note;

    public EditNoteClickListener(NoteListAdapter adapter, Note note) {
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ActivityMatn.class);
        intent.putExtra("idMatn", note.code);
        // The string "activityNote" here differs from the string "null" that the Fehrest listeners
        // pass under the same key.
        intent.putExtra("keyNote", "activityNote");
        adapter.context.startActivity(intent);
    }
}
