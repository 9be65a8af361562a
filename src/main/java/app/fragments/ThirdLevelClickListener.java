package app.fragments;

import android.content.Intent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

public class ThirdLevelClickListener implements View.OnClickListener
{
    public final ThirdLevelFragment fragment;

    public ThirdLevelClickListener(ThirdLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getContext(), ActivityMatn.class);
        // Opens ActivityMatn for the first item's matnId; throws if items is empty. keyNote is the
        // literal string "null".
        intent.putExtra("idMatn", fragment.items.get(0).matnId);
        intent.putExtra("keyNote", "null");
        fragment.getContext().startActivity(intent);
    }
}
