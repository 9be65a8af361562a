/*
 * Shows a fixed set of six Link items in a two-column grid through ConnectAdapter. Each item pairs
 * a drawable resource id with a label string from the saved-language Resources. Nothing is read
 * from storage; the list is rebuilt on every onCreate, and its order follows the add calls.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.Link;
import app.ui.LocaleHelper;
import app.ui.matn.ConnectAdapter;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

public class ActivityConnectToSite extends AppCompatActivity {

    public Context context;
    public Resources resources;
    public RecyclerView recyclerView;
    public ArrayList<Link> links;
    public ConnectAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_to_site);

        LocaleHelper localeHelper = new LocaleHelper();
        context = localeHelper.loadSavedLanguage(this);
        // The labels use these localized Resources, not the activity's own, so they follow the
        // saved language.
        resources = context.getResources();

        recyclerView = findViewById(R.id.rel_activityConnectToSite_links);
        links = new ArrayList<>();

        Link link0 = new Link();
        // The code field holds a drawable resource id here, which the adapter receives together
        // with the label.
        link0.code = R.drawable.ic_vojohat;
        link0.label = resources.getString(R.string.samane_vojohat_shareeye);

        Link link1 = new Link();
        link1.code = R.drawable.ic_samaneh;
        link1.label = resources.getString(R.string.samane_shahriye);

        Link link2 = new Link();
        link2.code = R.drawable.ic_soalat;
        link2.label = resources.getString(R.string.soalate_sharei);

        Link link3 = new Link();
        link3.code = R.drawable.ic_news;
        link3.label = resources.getString(R.string.akhbar_va_etelaeiye);

        Link link4 = new Link();
        link4.code = R.drawable.ic_connect_to_we;
        link4.label = resources.getString(R.string.ertebat_ba_ma);

        Link link5 = new Link();
        link5.code = R.drawable.ic_nashre_esra;
        link5.label = resources.getString(R.string.entesharat_asra);

        // The order of these add calls sets the grid order. With two columns and right-to-left
        // direction, link0 is the first row's right cell, link1 is left of it, and link5 ends the
        // third row.
        links.add(link0);
        links.add(link1);
        links.add(link2);
        links.add(link3);
        links.add(link4);
        links.add(link5);

        adapter = new ConnectAdapter(links, ActivityConnectToSite.this);
        // The 2 is the span count: six links fill three full rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The right-to-left direction is set on the list itself, so the grid fills from the right
        // whatever the device locale is.
        recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        recyclerView.setAdapter(adapter);

    }
}
