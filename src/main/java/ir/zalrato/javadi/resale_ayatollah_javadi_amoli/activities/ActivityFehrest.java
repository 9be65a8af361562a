/*
 * Hosts an IndexFragment in the lnr_activityFehrest_fragmentParent container and sets the toolbar
 * title from the saved-language Resources. The toolbar's search button opens ActivitySearch.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragments.IndexFragment;
import app.ui.LocaleHelper;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

public class ActivityFehrest extends AppCompatActivity {

    public Resources resources;
    public Context context;
    public ImageButton search;
    public TextView textToolbarName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fehrest);

        LocaleHelper localeHelper = new LocaleHelper();
        context = localeHelper.loadSavedLanguage(this);
        // The toolbar title comes from these localized Resources, so it follows the saved language
        // rather than the activity's own configuration.
        resources = context.getResources();

        search = findViewById(R.id.ib_ActivityFehrest_search);
        textToolbarName = findViewById(R.id.txt_ActivityFehrest_showFehrest);

        textToolbarName.setText(resources.getString(R.string.text_toolbar_fehrest));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The transaction uses add, not replace, to place a new IndexFragment into the container.
        // Commit is asynchronous, so the fragment's view is created after onCreate returns, not
        // during it.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        IndexFragment fragment = new IndexFragment();
        fragmentTransaction.add(R.id.lnr_activityFehrest_fragmentParent, fragment);
        fragmentTransaction.commit();

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts ActivitySearch on top of this activity without extras, leaving this
                // activity on the back stack.
                Intent goDialog = new Intent(ActivityFehrest.this, ActivitySearch.class);
                startActivity(goDialog);
            }
        });

    }
}
