/*
 * Lists notes, each showing its matn subject and its note text. Digits become Persian form, and
 * outside Arabic mode the Arabic yeh becomes the Persian one. Each row wires a
 * DeleteNoteClickListener on its delete icon and an EditNoteClickListener on the row. Both are
 * given this adapter and the row's Note, so they can reach notes, context and resources through
 * its public fields.
 */
package app.ui.matn;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Note;
import app.ui.LocaleHelper;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

public class NoteListAdapter extends RecyclerView.Adapter {
    /**
     * Assigned as given and read by index on each bind; getItemCount follows its size.
     */
    public ArrayList<Note> notes;
    public Context context;


    public Resources resources;

    public NoteListAdapter(Context context, ArrayList<Note> notes, Resources resources) {
        this.context = context;
        this.notes = notes;
        this.resources = resources;
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = R.layout.row_recycler_fragment_liste_note;

        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new NoteViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NoteViewHolder h = (NoteViewHolder) holder;

        final Note item = notes.get(position);

        // LocaleHelper.selectedLanguage must be set before binding, since equals is called on it.
        if (LocaleHelper.selectedLanguage.equals("ar")) {
            h.subjectText.setText(item.label.replace('0', '۰').replace('1', '۱').replace('2', '۲')
                    .replace('3', '۳').replace('4', '۴').replace('5', '۵')
                    .replace('6', '۶').replace('7', '۷').replace('8', '۸').replace('9', '۹'));

        } else {
            // Non-Arabic labels also swap yeh, e.g. "ي5" becomes "ی۵".
            h.subjectText.setText(item.label.replace('0', '۰').replace('1', '۱').replace('2', '۲')
                    .replace('3', '۳').replace('4', '۴').replace('5', '۵')
                    .replace('6', '۶').replace('7', '۷').replace('8', '۸').replace('9', '۹')
                    .replace('ي', 'ی'));

        }

        String noteText = item.text;
        // A null note, an empty one, or the stored text "null" is shown as an empty line. Calling
        // setText in both branches also clears text left from an earlier bind of a recycled
        // holder.
        if (noteText == null || noteText.isEmpty() || item.text.equals("null")) {
            noteText = "";
            h.noteText.setText(noteText);
        } else {
            h.noteText.setText(noteText);
        }

        // The listeners hold the Note, not the position, so a tap acts on the note that was bound.
        h.deleteButton.setOnClickListener(new DeleteNoteClickListener(this, item));

        h.rowLayout.setOnClickListener(new EditNoteClickListener(this, item));


    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectText, noteText;
        public ImageView deleteButton;
        public RelativeLayout rowLayout;

        public NoteViewHolder(View itemView) {
            super(itemView);

            // The ids are looked up in row_recycler_fragment_liste_note, inflated in
            // onCreateViewHolder.
            subjectText = itemView.findViewById(R.id.txt_rowRcyclerFragmentListeNote_subjectMatn);
            noteText = itemView.findViewById(R.id.txt_rowRcyclerFragmentListeNote_subjectNote);
            rowLayout = itemView.findViewById(R.id.rel_rowRcyclerFragmentListeNote_Layout);
            deleteButton = itemView.findViewById(R.id.img_rowRcyclerFragmentListeNote_deletRow);

        }
    }
}
