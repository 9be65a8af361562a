/*
 * Lists the second level of the index and skips the list's first element: row p shows items[p +
 * 1], and there are size - 1 rows. SectionClickListener gets the row position and applies the same
 * offset when it reads the item.
 */
package app.ui.matn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Record;

import android.view.LayoutInflater;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionHolder> {

    public ArrayList<Record> items;
    public Context context;

    public SectionAdapter(Context context, ArrayList<Record> items) {
        this.context = context;
        this.items = new ArrayList<>();
        this.items = items;
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_fragment_fehrest, parent, false);
        return new SectionHolder(view);
    }

    @Override
    public void onBindViewHolder(SectionHolder holder,@SuppressLint("RecyclerView") final int position) {

        // With four records, rows 0 to 2 show records 1 to 3, and record 0 is never shown.
        Record item = items.get(position + 1);
        // Digits become Persian digits and the Arabic yeh becomes the Persian one. Other
        // characters stay as they are.
        char[] a = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'ي'},
                b = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹', 'ی'};
        String s = item.label;
        for (int k = 0; k < a.length; k++)
            s = s.replace(a[k], b[k]);

        holder.titleView.setText(s);
        holder.rowLayout.setOnClickListener(new SectionClickListener(SectionAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        // Needs at least one element, the skipped first one, to give a count of zero or more.
        return items.size() - 1;
    }

    public class SectionHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RelativeLayout rowLayout;

        public SectionHolder(View rowView) {
            super(rowView);

            this.titleView = rowView.findViewById(R.id.txt_rowRecyclerFragmentFehrest_movzoo);
            this.rowLayout = rowView.findViewById(R.id.rel_rowRecyclerFragmentFehrest_baseLayout);
        }
    }
}
