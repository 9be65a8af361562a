/*
 * Acts on a click in a FehrestGridAdapter row, reading the Extra at the row position plus one to
 * match the adapter's skipped first entry. Depending on nextList it either swaps a
 * FehrestDetailFragment for that Extra's code into the Fehrest fragment container and records the
 * step on the back stack, or starts ActivityMatn with the Extra's matnId.
 */
package app.ui.matn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragments.FehrestDetailFragment;
import app.model.Extra;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

public class FehrestListClickListener implements View.OnClickListener {
    public final FehrestGridAdapter parent;
    public final int position;

    public FehrestListClickListener(FehrestGridAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Extra item = parent.items.get(position + 1);

        // nextList must not be null. "on" opens FehrestDetailFragment with code as "id", "off"
        // opens ActivityMatn with matnId, and anything else does nothing.
        if (item.nextList.equals("on")) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.code);

            // Fails with ClassCastException unless the grid adapter was built with an
            // AppCompatActivity as its context.
            AppCompatActivity activity = (AppCompatActivity) parent.context;
            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();

            Fragment fragment = new FehrestDetailFragment();
            fragment.setArguments(bundle);
            // Order is enter, exit, then the enter and exit played when Back pops this step.
            transaction.setCustomAnimations(
                    R.anim.left_to_right_log_in,
                    R.anim.left_to_left_exit,
                    R.anim.right_to_left_log_in,
                    R.anim.right_to_right_exit
            );
            transaction.replace(R.id.lnr_activityFehrest_fragmentParent, fragment);
            // Back then restores the fragment that was in the container.
            transaction.addToBackStack(null);
            // Only schedules the transaction; it runs later on the main thread.
            transaction.commit();
        } else if (item.nextList.equals("off")) {
            Intent intent = new Intent(v.getContext(), ActivityMatn.class);
            intent.putExtra("idMatn", item.matnId);
            intent.putExtra("keyNote", "null");
            parent.context.startActivity(intent);
        }
    }
}
