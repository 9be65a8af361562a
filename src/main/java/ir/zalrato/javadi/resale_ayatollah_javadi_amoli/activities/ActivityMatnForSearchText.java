/*
 * Works like the plain reader and uses the activity_matn layout, but its pages come from
 * SearchMatnAdapter, which also receives the "search" extra. It loads every text from
 * MatnRepository and opens at the page given by "idMatn". It keeps the static bookmark icon in
 * step with the current item's id and routes the toolbar buttons to the Search listener classes.
 * Unlike the plain reader, it never opens the note screen itself.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.LocaleHelper;
import app.ui.listeners.SearchBookmarkClickListener;
import app.ui.listeners.SearchDecreaseTextClickListener;
import app.ui.listeners.SearchIncreaseTextClickListener;
import app.ui.listeners.SearchNoteClickListener;
import app.ui.listeners.SearchSettingsClickListener;
import app.ui.listeners.SearchShareClickListener;
import app.resale.db.MarkerNoteDao;
import app.resale.db.MatnRepository;
import app.model.Payload;
import app.ui.matn.SearchMatnAdapter;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

public class ActivityMatnForSearchText extends AppCompatActivity {

    public ViewPager2 viewPager;
    /**
     * These static fields belong to this class, separate from ActivityMatn's, and hold the views
     * of the most recently created search reader.
     */
    public static LinearLayout toolbarPage;
    public ImageButton settingsButton,
            shareButton,
            negativeButton,
            positiveButton;
    public static ImageButton bookMarkButton;
    public ImageButton noteButton;

    public SharedPreferences textSettings;
    public SharedPreferences.Editor settingsEditor;

    public Context appContext;
    public Resources appResources;

    public MatnRepository dataSource;
    public MarkerNoteDao bookmarkManager;
    public ArrayList<Payload> matnList;
    public SearchMatnAdapter pagerAdapter;

    public int currentPage;
    public int textSize;
    /**
     * Taken from the "search" extra in onCreate and passed to the adapter; it is null if that
     * extra is absent.
     */
    public String searchText;

    public static int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);

        // Starts at 0 for each new instance and is reset again on every page selection.
        currentPosition = 0;

        viewPager = findViewById(R.id.vp_activityMatn_viewPagerForMatn);
        toolbarPage = findViewById(R.id.lnr_activityMatn_toolbarPage);

        settingsButton = findViewById(R.id.ib_activityMatn_settings);
        shareButton = findViewById(R.id.ib_activityMatn_share);
        negativeButton = findViewById(R.id.ib_activityMatn_negative);
        positiveButton = findViewById(R.id.ib_activityMatn_positive);
        bookMarkButton = findViewById(R.id.ib_activityMatn_bookMark);
        noteButton = findViewById(R.id.ib_activityMatn_note);

        appContext = new LocaleHelper().loadSavedLanguage(this);
        appResources = appContext.getResources();

        textSettings = getSharedPreferences("settingText", MODE_PRIVATE);

        dataSource = new MatnRepository(this);
        bookmarkManager = new MarkerNoteDao(this);

        matnList = new ArrayList<>();

        // A failed load leaves the empty list from above, so the adapter gets no items.
        try {
            matnList = dataSource.getAllMatn();

        } catch (Exception e) {
            e.printStackTrace();

        }
        Bundle extra = getIntent().getExtras();
        // idMatn is 1-based against the list, so idMatn 1 opens index 0.
        final int numInt = extra.getInt("idMatn");
        searchText = extra.getString("search");

        pagerAdapter = new SearchMatnAdapter(this, matnList, searchText);
        viewPager.setAdapter(pagerAdapter);
        Log.i("log", numInt + "");
        viewPager.setCurrentItem(numInt - 1, false);

        // register the page change callback on the pager
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The bookmark icon follows the id of the current item. Exceptions are printed
                // and the icon is left as it was.
                currentPosition = 0;
                try {
                    if (bookmarkManager.hasMarker(matnList.get(viewPager.getCurrentItem()).id)) {
                        bookMarkButton.setImageResource(R.drawable.ic_bookmark_1_on);
                    } else {
                        bookMarkButton.setImageResource(R.drawable.ic_bookmark_1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // Each listener gets this activity and can reach its public fields, such as viewPager,
        // matnList and textSettings.
        settingsButton.setOnClickListener(new SearchSettingsClickListener(this));
        shareButton.setOnClickListener(new SearchShareClickListener(this));
        negativeButton.setOnClickListener(new SearchDecreaseTextClickListener(this));
        positiveButton.setOnClickListener(new SearchIncreaseTextClickListener(this));
        bookMarkButton.setOnClickListener(new SearchBookmarkClickListener(this));
        noteButton.setOnClickListener(new SearchNoteClickListener(this));
    }

    /**
     * The index is captured before setAdapter and set back afterwards, so the same page stays
     * shown when the pages are rebound, for example on return from another screen.
     */
    @Override
    public void onResume() {
        currentPage = viewPager.getCurrentItem();

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage, false);

        super.onResume();
    }

}
