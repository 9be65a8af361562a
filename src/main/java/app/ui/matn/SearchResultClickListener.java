package app.ui.matn;

import android.content.Intent;
import android.view.View;

import app.model.Payload;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatnForSearchText;

/**
 * Opens the full text for the clicked result. It passes the item's id as "idMatn" and the
 * current query as "search".
 */
public class SearchResultClickListener implements View.OnClickListener {

    public final SearchSentenceAdapter adapter;
    public final int position;

    public SearchResultClickListener(SearchSentenceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Payload item = adapter.items.get(position);
        Intent intent = new Intent(adapter.context, ActivityMatnForSearchText.class);
        intent.putExtra("idMatn", item.id);
        intent.putExtra("search", adapter.searchText);
        adapter.context.startActivity(intent);
    }
}
