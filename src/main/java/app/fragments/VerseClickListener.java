package app.fragments;

import android.content.Intent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

public class VerseClickListener implements View.OnClickListener
{
    public final FehrestDetailFragment fragment;

    public VerseClickListener(FehrestDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.k(), ActivityMatn.class);
        // Unlike the other head listeners, idMatn here is the first item's label, not its count;
        // throws if items is empty.
        intent.putExtra("idMatn", fragment.items.get(0).label);
        intent.putExtra("keyNote", "null");
        fragment.k().startActivity(intent);
    }
}
