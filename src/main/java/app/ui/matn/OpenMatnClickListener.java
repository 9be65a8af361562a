/*
 * Opens the matn screen at the entry a bookmark row stands for. It passes the Marker's code as
 * idMatn and the literal "null" as keyNote, the same extras FehrestClickListener sends.
 */
package app.ui.matn;

import android.content.Intent;
import android.view.View;

import app.model.Marker;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

public class OpenMatnClickListener implements View.OnClickListener {
    public final NeshanehaAdapter adapter;
    public final Marker item;
    public OpenMatnClickListener(NeshanehaAdapter adapter, Marker note){
        this.adapter = adapter;
        item = note;
    }
    @Override
    public void onClick(View view) {
        // The Intent is built from the tapped view's context but started from the adapter's
        // context.
        Intent intent = new Intent(view.getContext(), ActivityMatn.class);
        intent.putExtra("idMatn", this.item.code);
        intent.putExtra("keyNote", "null");
        adapter.context.startActivity(intent);

    }
}
