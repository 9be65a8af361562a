/*
 * Binds a list of Tag entries to rows of the shared fehrest row layout, offsetting every row index
 * by one. onBindViewHolder reads the entry, swaps its digits and Arabic yeh for Persian ones and
 * sets it as the title, then gives the row a FehrestDetailClickListener with the row position,
 * which adds the same offset again when clicked.
 */
package app.ui.matn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Tag;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

/**
 * Lists Tag entries, never showing the first entry of items. Rows open their text through
 * FehrestDetailClickListener.
 */
public class FehrestDetailAdapter extends RecyclerView.Adapter {
    /**
     * Used as given, not copied; it must hold at least one entry, since an empty list makes
     * getItemCount return -1.
     */
    public ArrayList<Tag> items = new ArrayList<>();
    public Context context;

    public FehrestDetailAdapter(Context context, ArrayList<Tag> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_fragment_fehrest, parent, false);
        return new FehrestDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FehrestDetailViewHolder fehrestDetailViewHolder = (FehrestDetailViewHolder) holder;

        // the first entry of the list is not shown
        Tag item = items.get(position + 1);
        String label = item.label;
        // Latin digits and the Arabic yeh are shown in their Persian forms
        char[] latinChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '\u064a'};
        char[] persianChars = {'\u06f0', '\u06f1', '\u06f2', '\u06f3', '\u06f4', '\u06f5', '\u06f6', '\u06f7', '\u06f8',
                '\u06f9', '\u06cc'};
        // Each pass replaces every copy of one character; for example the label "Part 12" ends in
        // ۱۲ after the passes for 1 and 2.
        for (int i = 0; i < latinChars.length; i++) {
            label = label.replace(latinChars[i], persianChars[i]);
        }
        fehrestDetailViewHolder.titleView.setText(label);
        // The listener receives the row position, not the list index, and adds one itself, so row
        // 0 opens items.get(1).
        fehrestDetailViewHolder.rowLayout.setOnClickListener(new FehrestDetailClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Row count is size minus one: 5 Tags give 4 rows.
        return items.size() - 1;
    }

    public class FehrestDetailViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rowLayout;
        public TextView titleView;

        public FehrestDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.txt_rowRecyclerFragmentFehrest_movzoo);
            rowLayout = itemView.findViewById(R.id.rel_rowRecyclerFragmentFehrest_baseLayout);
        }
    }

}
