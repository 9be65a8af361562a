/*
 * On click, maps the row position back to its Tag by adding one, matching the adapter's skipped
 * first entry, and starts ActivityMatn with the Tag's code as idMatn and the string "null" as
 * keyNote.
 */
package app.ui.matn;

import android.content.Intent;
import android.view.View;

import app.model.Tag;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

/**
 * Opens the text of the Tag behind a FehrestDetailAdapter row.
 */
public class FehrestDetailClickListener implements View.OnClickListener {
    public final FehrestDetailAdapter parent;
    /**
     * Captured at bind time; changing items without rebinding shifts which Tag it reads.
     */
    public final int position;

    public FehrestDetailClickListener(FehrestDetailAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Tag item = parent.items.get(position + 1);

        Intent intent = new Intent(v.getContext(), ActivityMatn.class);
        intent.putExtra("idMatn", item.code);
        intent.putExtra("keyNote", "null");
        parent.context.startActivity(intent);

    }
}
