/*
 * Shows one row per search result, using the same row layout as the index lists, and attaches a
 * SearchResultClickListener that takes the row's position and this adapter's query. Each subject
 * is converted for display: digits only under the "ar" locale, digits plus the Arabic yeh
 * elsewhere.
 */
package app.ui.matn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Payload;

import android.view.LayoutInflater;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

import app.ui.LocaleHelper;

/**
 * Search result rows. Each shows item.subject with locale-dependent digit conversion and opens the
 * full text when clicked.
 */
public class SearchSentenceAdapter extends RecyclerView.Adapter<SearchSentenceAdapter.ResultHolder> {

    public ArrayList<Payload> items;
    public Context context;
    /**
     * Not used for display here. The click listener reads it and passes it on with the chosen
     * result.
     */
    public String searchText;

    public SearchSentenceAdapter(Context context, ArrayList<Payload> items, String searchText) {
        this.context = context;
        this.items = new ArrayList<>();
        this.items = items;
        this.searchText = searchText;
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_fragment_fehrest, parent, false);
        return new ResultHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultHolder holder, final int position) {
        Payload item = items.get(position);
        // The "ar" case keeps the Arabic yeh as it is. Both branches leave non-digit characters
        // untouched, so "Section 3" becomes "Section ۳".
        if (LocaleHelper.selectedLanguage.equals("ar")) {
            char[] a = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'},
                    b = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
            String s = item.subject;
            for (int k = 0; k < a.length; k++)
                s = s.replace(a[k], b[k]);
            holder.textView.setText(s);

        } else {
            char[] a = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'ي'},
                    b = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹', 'ی'};
            String s = item.subject;
            for (int k = 0; k < a.length; k++)
                s = s.replace(a[k], b[k]);
            holder.textView.setText(s);
        }
        // The position is read again at click time, so the list must still hold it then.
        holder.rowLayout.setOnClickListener(new SearchResultClickListener(SearchSentenceAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ResultHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public RelativeLayout rowLayout;

        public ResultHolder(View rowView) {
            super(rowView);

            this.textView = rowView.findViewById(R.id.txt_rowRecyclerFragmentFehrest_movzoo);
            this.rowLayout = rowView.findViewById(R.id.rel_rowRecyclerFragmentFehrest_baseLayout);
        }
    }
}
