/*
 * Opens the matn screen for one table-of-contents entry. The Option is looked up in the adapter at
 * tap time by its bound position, and its code is passed as idMatn.
 */
package app.ui.matn;

import android.content.Intent;
import android.view.View;

import app.model.Option;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

public class FehrestClickListener implements View.OnClickListener {
    public final  int position;
    public final FehrestAdapter adapter;
    public FehrestClickListener(FehrestAdapter adapter, int position){
        this.position = position;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        final Option item = adapter.items.get(position);
        Intent intent = new Intent(adapter.context, ActivityMatn.class);
        intent.putExtra("idMatn", item.code);
        // keyNote is the literal text "null", not a null extra; OpenMatnClickListener sends the
        // same value.
        intent.putExtra("keyNote", "null");
        adapter.context.startActivity(intent);

    }
}
