/*
 * Shows one of four content fragments in a single container, picked by the integer extra
 * "whereFragment" on the launching intent. onCreate inflates the layout, reads the extra and adds
 * the matching fragment in one transaction. Any other value, including the 0 used when the extra
 * is absent, returns early and leaves the container empty.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragments.ClipFragment;
import app.fragments.NoteListFragment;
import app.fragments.MatnZendeginameFragment;
import app.fragments.NeshanehaFragment;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

public class ActivityPublic extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public);

        Intent intent = getIntent();
        int whereFragment = intent.getIntExtra("whereFragment", 0);


        FragmentManager manager = getSupportFragmentManager();
        // The transaction is begun before the choice is made, so the early return leaves it
        // uncommitted and it has no effect.
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment fragmentloading = null;
        // Values 1 to 4 map one-to-one to fragments. For example, an intent carrying
        // whereFragment=3 shows NeshanehaFragment.
        if (whereFragment == 1) {
            fragmentloading = new MatnZendeginameFragment();
        } else if (whereFragment == 2) {
            fragmentloading = new ClipFragment();
        } else if (whereFragment == 3) {
            fragmentloading = new NeshanehaFragment();
        } else if (whereFragment == 4) {
            fragmentloading = new NoteListFragment();
        } else
            return;


        transaction.add(R.id.rel_activityPublic_parentFragment, fragmentloading);
        transaction.commit();

    }

}
