/*
 * Shows the table of contents as a list of Option rows whose labels get Persian-form digits. Each
 * bind attaches a FehrestClickListener holding this adapter and the row position; that listener
 * reads items and context back from the adapter when tapped, so both must still refer to the list
 * that was bound.
 */
package app.ui.matn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Option;
import app.ui.LocaleHelper;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

/**
 * Adapter for the table of contents rows; a tap on a row opens its matn.
 */
public class FehrestAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Public so FehrestClickListener can look up the tapped Option by its position.
     */
    public ArrayList<Option> items;

    public FehrestAdapter(Context context, ArrayList<Option> items) {
        this.context = context;
        this.items = new ArrayList<Option>();

        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = R.layout.row_recycler_fragment_fehrest;

        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new FehrestViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FehrestViewHolder h = (FehrestViewHolder) holder;

        final Option item = items.get(position);

        // LocaleHelper.selectedLanguage must be set before binding, since equals is called on it.
        // In Arabic mode only the ASCII digits change, e.g. "12" shows as "۱۲"; otherwise the
        // Arabic yeh is also swapped for the Persian yeh.
        if (LocaleHelper.selectedLanguage.equals("ar")) {
            h.textView.setText(item.label.replace('0', '۰').replace('1', '۱').replace('2', '۲')
                    .replace('3', '۳').replace('4', '۴').replace('5', '۵')
                    .replace('6', '۶').replace('7', '۷').replace('8', '۸').replace('9', '۹'));

        } else {
            h.textView.setText(item.label.replace('0', '۰').replace('1', '۱').replace('2', '۲')
                    .replace('3', '۳').replace('4', '۴').replace('5', '۵')
                    .replace('6', '۶').replace('7', '۷').replace('8', '۸').replace('9', '۹')
                    .replace('ي', 'ی'));

        }


        // A new listener is made on every bind, so a recycled row always carries the position it
        // was last bound to.
        h.rowLayout.setOnClickListener(new FehrestClickListener(this, position));


    }

    public class FehrestViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public RelativeLayout rowLayout;

        public FehrestViewHolder(View itemView) {
            super(itemView);

            // Both views come from row_recycler_fragment_fehrest, the layout inflated in
            // onCreateViewHolder.
            textView = itemView.findViewById(R.id.txt_rowRecyclerFragmentFehrest_movzoo);
            rowLayout = itemView.findViewById(R.id.rel_rowRecyclerFragmentFehrest_baseLayout);

        }
    }
}
