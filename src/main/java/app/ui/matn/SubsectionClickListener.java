package app.ui.matn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragments.ThirdLevelFragment;
import app.model.Detail;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

/**
 * Third-level index click. Like SectionClickListener, it reads the element after position, so it
 * relies on the same skipped first element in SubsectionAdapter.
 */
public class SubsectionClickListener implements View.OnClickListener {

    public final SubsectionAdapter adapter;
    public final int position;

    public SubsectionClickListener(SubsectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Detail item = adapter.items.get(position + 1);
        // "on" opens a ThirdLevelFragment for item.code, and "off" opens the text by item.matnId.
        // Any other value makes the click do nothing.
        if (item.nextList.equals("on")) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.code);
            FragmentManager manager = ((AppCompatActivity) adapter.context).getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = new ThirdLevelFragment();
            fragment.setArguments(bundle);
            transaction.setCustomAnimations(R.anim.left_to_right_log_in, R.anim.left_to_left_exit, R.anim.right_to_left_log_in, R.anim.right_to_right_exit);
            transaction.replace(R.id.lnr_activityFehrest_fragmentParent, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (item.nextList.equals("off")) {
            Intent intent = new Intent(view.getContext(), ActivityMatn.class);
            intent.putExtra("idMatn", item.matnId);
            intent.putExtra("keyNote", "null");
            adapter.context.startActivity(intent);
        }
    }
}
