/*
 * Handles a tap on a top-level index row. Row 0 starts ActivityMatn for text id 1, and any other
 * row swaps a SectionFragment for that item's code into the index container.
 */
package app.ui.matn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragments.SectionFragment;
import app.model.Item;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

public class IndexClickListener implements View.OnClickListener {

    public final IndexAdapter adapter;
    public final int position;

    public IndexClickListener(IndexAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Row 0 ignores its item and always opens text 1, passing keyNote as the string "null".
        if (position == 0) {
            Intent intent = new Intent(view.getContext(), ActivityMatn.class);
            intent.putExtra("idMatn", 1);
            intent.putExtra("keyNote", "null");
            adapter.context.startActivity(intent);
        } else {
            // The position is read at click time, so the list must still hold that index.
            Item item = adapter.items.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.code);
            // The cast requires the adapter's context to be an AppCompatActivity whose layout
            // holds lnr_activityFehrest_fragmentParent; the new fragment replaces whatever is
            // there.
            FragmentManager manager = ((AppCompatActivity) adapter.context).getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = new SectionFragment();
            fragment.setArguments(bundle);
            transaction.setCustomAnimations(R.anim.left_to_right_log_in, R.anim.left_to_left_exit, R.anim.right_to_left_log_in, R.anim.right_to_right_exit);
            transaction.replace(R.id.lnr_activityFehrest_fragmentParent, fragment);
            // The back stack entry lets Back return to this list, and the reverse animations run
            // then.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
