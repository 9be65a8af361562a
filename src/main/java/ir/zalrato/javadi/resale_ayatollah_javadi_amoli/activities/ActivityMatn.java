/*
 * Shows the texts from MatnRepository one per page in a ViewPager2, starting at the page given by
 * the "idMatn" extra. Each page selection looks up the current item's id in MarkerNoteDao and sets
 * the static bookmark icon to match. The toolbar buttons pass this activity to separate listener
 * classes, and onResume reattaches the adapter while keeping the current page. When the "keyNote"
 * extra is "activityNote", ActivityNote opens on top for the starting text.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.LocaleHelper;
import app.ui.listeners.MatnBookmarkClickListener;
import app.ui.listeners.MatnDecreaseTextClickListener;
import app.ui.listeners.MatnIncreaseTextClickListener;
import app.ui.listeners.MatnNoteClickListener;
import app.ui.listeners.MatnSettingsClickListener;
import app.ui.listeners.MatnShareClickListener;
import app.resale.db.MarkerNoteDao;
import app.resale.db.MatnRepository;
import app.model.Payload;
import app.ui.matn.MatnPagerAdapter;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

public class ActivityMatn extends AppCompatActivity {

    public ViewPager2 viewPager;
    /**
     * Static, so this field holds the view from the most recently created instance of this
     * activity. The same is true of bookMarkButton and currentPosition.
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

    public MatnPagerAdapter pagerAdapter;

    public int currentPage;
    public int textSize;

    /**
     * Reset to 0 in onCreate and again on every page selection.
     */
    public static int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);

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

        // If loading throws, matnList stays the empty list created above, so the pager has no
        // pages.
        try {
            matnList = dataSource.getAllMatn();

        } catch (Exception e) {
            e.printStackTrace();

        }
        Bundle extra = getIntent().getExtras();
        // The id is treated as 1-based against the list, so idMatn 5 opens page index 4. The jump
        // is made without animation.
        final int numInt = extra.getInt("idMatn");
        final String keyNote = extra.getString("keyNote");

        pagerAdapter = new MatnPagerAdapter(this, matnList);
        viewPager.setAdapter(pagerAdapter);
        Log.i("log", numInt + "");
        viewPager.setCurrentItem(numInt - 1, false);


        // register the page change callback on the pager
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The bookmark state is looked up by the id of the item at getCurrentItem(),
                // not by the position argument. Lookup errors leave the icon unchanged.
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

        settingsButton.setOnClickListener(new MatnSettingsClickListener(this));
        shareButton.setOnClickListener(new MatnShareClickListener(this));
        negativeButton.setOnClickListener(new MatnDecreaseTextClickListener(this));
        positiveButton.setOnClickListener(new MatnIncreaseTextClickListener(this));
        bookMarkButton.setOnClickListener(new MatnBookmarkClickListener(this));
        noteButton.setOnClickListener(new MatnNoteClickListener(this));

        // keyNote comes from getString and is null when the extra is absent. In that case equals
        // throws inside this try, the exception is printed and nothing opens. Otherwise the
        // Payload of the page just set is passed as "detialMatn", the key ActivityNote reads.
        try {
            if (keyNote.equals("activityNote")) {
                Intent intent = new Intent(this, ActivityNote.class);
                intent.putExtra("detialMatn", matnList.get(viewPager.getCurrentItem()));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the current index, then reattaches the same adapter, which makes the pager bind its
     * pages again. The index is then restored without animation, so the reader stays on the same
     * text.
     */
    @Override
    public void onResume() {
        currentPage = viewPager.getCurrentItem();

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage, false);

        super.onResume();
    }
}
