/*
 * Lists index entries as rows and gives each row an IndexClickListener holding its position.
 * Labels are shown with ASCII digits turned into Persian digits and the Arabic yeh turned into the
 * Persian one.
 */
package app.ui.matn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Item;

import android.view.LayoutInflater;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.ChapterHolder> {

    public ArrayList<Item> items;
    public Context context;

    /**
     * The caller's list is kept as given, so changes made to it show on the next bind.
     */
    public IndexAdapter(Context context, ArrayList<Item> items) {
        this.context = context;
        this.items = new ArrayList<>();
        this.items = items;
    }

    @Override
    public ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_fragment_fehrest, parent, false);
        return new ChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(ChapterHolder holder, final int position) {

        Item item = items.get(position);
        // a[k] maps to b[k], so a label "Part 12" is shown as "Part ۱۲". Characters not in a pass
        // through unchanged.
        char[] a = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'ي'},
                b = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹', 'ی'};
        String s = item.label;
        for (int k = 0; k < a.length; k++)
            s = s.replace(a[k], b[k]);

        holder.titleView.setText(s);
        // The listener gets the position, not the item, and reads items again when the row is
        // clicked, so the list must still hold that index then.
        holder.rowLayout.setOnClickListener(new IndexClickListener(IndexAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ChapterHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RelativeLayout rowLayout;

        public ChapterHolder(View rowView) {
            super(rowView);

            this.titleView = rowView.findViewById(R.id.txt_rowRecyclerFragmentFehrest_movzoo);
            this.rowLayout = rowView.findViewById(R.id.rel_rowRecyclerFragmentFehrest_baseLayout);
        }
    }
}
