/*
 * Drives the table-of-contents screen ActivityFehrest under Robolectric, walking six index levels
 * by clicking rows and head bars and checking each level's head title, its row titles and the text
 * id each click opens. The helpers all work on the one activity in act: level finds the fragment
 * now in the parent container, list lays out its RecyclerView, and click reads the intent of the
 * activity the click started. A row that opens a deeper level starts no activity, so click returns
 * 0 for it. The test then reads a text in ActivityMatn, goes back through the levels and shows an
 * empty section.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fragments.SectionFragment;
import app.ui.LocaleHelper;
import app.ui.matn.MatnPagerAdapter.MatnViewHolder;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityFehrest;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    private ActivityFehrest act;

    @Before
    public void setUp() {
        // Seeds the saved language and marks the first-time language choice as done, so the
        // screens load their Persian texts.
        RuntimeEnvironment.getApplication().getSharedPreferences("settingLanguage", 0).edit()
                .putInt("statusFirstTime", 1).putString("Locale.Helper.Selected.Language", "fa").commit();
        // Also set directly: the static field outlives a single test, and the adapters read it to
        // pick fonts and digit forms.
        LocaleHelper.selectedLanguage = "fa";
        act = Robolectric.buildActivity(ActivityFehrest.class).setup().get();
    }

    private View level() {
        // Runs pending main-looper work, such as the fragment replacement a row click commits,
        // before the current fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return act.getSupportFragmentManager().findFragmentById(R.id.lnr_activityFehrest_fragmentParent).requireView();
    }

    private RecyclerView list() {
        RecyclerView rv = level().findViewById(R.id.recycl_feragmentFehrest_listeFehrest);
        // Measuring and laying out at a fixed 480 by 2000 size makes the list create view holders,
        // so findViewHolderForAdapterPosition finds the rows.
        rv.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    private void back(int times) {
        for (int i = 0; i < times; i++) {
            act.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    private Intent opened() {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only what was
        // started after the last one; null means the click started nothing.
        Intent intent = shadowOf(act).getNextStartedActivity();
        if (intent != null) {
            assertEquals(ActivityMatn.class.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    private int click(View view) {
        view.performClick();
        Intent intent = opened();
        // 0 stands for "no activity started", which is what an "on" row gives, since it swaps in
        // the next level instead.
        return intent == null ? 0 : intent.getIntExtra("idMatn", 0);
    }

    private int row(int i) {
        return click(list().findViewHolderForAdapterPosition(i).itemView);
    }

    /**
     * A null head means the level shows no head bar, as at the top; otherwise the head title is
     * checked and clicking the bar must open headId.
     */
    private void check(String head, int headId, String... rows) {
        View view = level();
        View headBar = view.findViewById(R.id.rel_fragmentFehrest_layoutHeadList);
        if (head == null) {
            assertEquals(View.GONE, headBar.getVisibility());
        } else {
            assertEquals(head, ((TextView) view.findViewById(R.id.txt_fragmentFehrest_headList)).getText().toString());
            assertEquals(headId, click(headBar));
        }
        RecyclerView rv = list();
        // The adapter's count must equal the expected titles, so a hidden or extra row fails here.
        assertEquals(rows.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            TextView title = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_rowRecyclerFragmentFehrest_movzoo);
            assertEquals(rows[i], title.getText().toString());
        }
    }

    /** J3: six levels by row clicks; "off" rows and heads open their text, "on" rows the next level, back one level. */
    @Test
    public void indexTree() {
        // Top level: row 0 opens text 1 directly, row 1 opens the next level.
        check(null, 0, "مقدمه", "نماز", "روزه");
        assertEquals(1, row(0));
        assertEquals(0, row(1));
        check("نماز", 2, "وقت نماز", "شرایط نماز");
        assertEquals(3, row(0));
        assertEquals(0, row(1));
        check("شرایط نماز", 4, "طهارت", "قبله");
        assertEquals(13, row(1));
        assertEquals(0, row(0));
        check("طهارت", 5, "وضو", "غسل");
        assertEquals(12, row(1));
        assertEquals(0, row(0));
        check("وضو", 6, "اعمال وضو", "آب وضو");
        assertEquals(11, row(1));
        assertEquals(0, row(0));
        check("اعمال وضو", 7, "شستن صورت", "شستن دستها", "مسح سر و پاها");
        assertEquals(8, row(0));
        assertEquals(10, row(2));

        // The last head opens text 7, and the reader built from that intent shows page 6, that is
        // the text id minus one.
        level().findViewById(R.id.rel_fragmentFehrest_layoutHeadList).performClick();
        ActivityMatn reader = Robolectric.buildActivity(ActivityMatn.class, opened()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, reader.viewPager.getCurrentItem());
        RecyclerView pages = (RecyclerView) reader.viewPager.getChildAt(0);
        assertEquals("اعمال وضو", ((MatnViewHolder) pages.findViewHolderForAdapterPosition(6)).titleView.getText().toString());

        // One back press pops only the last level, leaving level five with the same head and rows
        // as before.
        back(1);
        check("وضو", 6, "اعمال وضو", "آب وضو");
        // Four more presses reach the top level; the assertNull shows no back press started an
        // activity.
        back(4);
        check(null, 0, "مقدمه", "نماز", "روزه");
        assertNull(shadowOf(act).getNextStartedActivity());

        // a section with no records shows no head and an empty list
        SectionFragment empty = new SectionFragment();
        Bundle args = new Bundle();
        args.putInt("id", 1);
        empty.setArguments(args);
        // commitNow applies the replacement at once, so level() below finds the new fragment.
        act.getSupportFragmentManager().beginTransaction().replace(R.id.lnr_activityFehrest_fragmentParent, empty).commitNow();
        assertEquals(View.GONE, level().findViewById(R.id.rel_fragmentFehrest_layoutHeadList).getVisibility());
        assertEquals(0, list().getChildCount());
    }
}
