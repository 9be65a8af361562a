package app.fragments;

import android.content.Intent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

public class FehrestDetailClickListener implements View.OnClickListener
{
    public final FehrestDetailFragment fragment;

    public FehrestDetailClickListener(FehrestDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getContext(), ActivityMatn.class);
        // Opens ActivityMatn for the first tag's code, the text id; throws if shoemare is empty.
        intent.putExtra("idMatn", fragment.shoemare.get(0).code);
        intent.putExtra("keyNote", "null");
        fragment.getContext().startActivity(intent);
    }
}
