/*
 * Lists saved bookmarks as Marker rows, showing each label with Persian digits and Persian yeh.
 * Each row gets two listeners holding this adapter and the row's Marker. The delete icon removes
 * the marker and reloads items through BookmarkClickListener. The row itself opens the marked matn
 * through OpenMatnClickListener. Both listeners reach back into the public items and context
 * fields.
 */
package app.ui.matn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Marker;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

public class NeshanehaAdapter extends RecyclerView.Adapter {
    /**
     * Assigned as given, then replaced wholesale by BookmarkClickListener after each successful
     * delete.
     */
    public ArrayList<Marker> items;
    public Context context;

    public NeshanehaAdapter(Context context, ArrayList<Marker> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = R.layout.row_recycler_fragment_neshaneha;

        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new NeshanehaViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NeshanehaViewHolder h = (NeshanehaViewHolder) holder;

        final Marker item = items.get(position);


        // Unlike the table-of-contents and note lists, this conversion does not depend on the
        // selected language; yeh is always changed, e.g. "ي3" shows as "ی۳".
        h.subjectText.setText(item.label.replace('0', '۰').replace('1', '۱').replace('2', '۲')
                .replace('3', '۳').replace('4', '۴').replace('5', '۵')
                .replace('6', '۶').replace('7', '۷').replace('8', '۸').replace('9', '۹')
                .replace('ي', 'ی'));

        // The listeners capture the Marker itself, not the position, so a tap acts on the bookmark
        // that was bound to this row.
        h.deleteButton.setOnClickListener(new BookmarkClickListener(this, item));

        h.rowLayout.setOnClickListener(new OpenMatnClickListener(this, item));


    }

    public class NeshanehaViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectText;

        public ImageView deleteButton;
        public RelativeLayout rowLayout;

        public NeshanehaViewHolder(View itemView) {
            super(itemView);

            subjectText = itemView.findViewById(R.id.txt_rowRcyclerFragmentNeshaneha_subject);
            rowLayout = itemView.findViewById(R.id.rel_rowRcyclerFragmentNeshaneha_Layout);
            deleteButton = itemView.findViewById(R.id.img_rowRcyclerFragmentNeshaneha_deletRow);

        }
    }
}
