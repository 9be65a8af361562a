/*
 * Drives ActivitySearch in Persian and Arabic, and the reader it opens for a text result. open
 * stores the language in both the preferences and the static LocaleHelper field before building
 * the activity. search fills the query, picks title or text mode, fires the search by icon or
 * keyboard action, then joins the visible rows and the count line into one string so a whole
 * result is compared at once. spans opens a row in ActivityMatnForSearchText and collects the
 * highlighted runs of that page's text.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli;

import static ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatnForSearchText.bookMarkButton;
import static ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatnForSearchText.toolbarPage;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import app.resale.db.MarkerNoteDao;
import app.ui.LocaleHelper;
import app.ui.matn.SearchMatnAdapter.SearchViewHolder;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatnForSearchText;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivitySearch;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Both language stores are set before the activity is built, so it starts in the requested
     * language without a first-run dialog.
     */
    private static ActivitySearch open(String lang) {
        RuntimeEnvironment.getApplication().getSharedPreferences("settingLanguage", 0).edit()
                .putInt("statusFirstTime", 1).putString("Locale.Helper.Selected.Language", lang).commit();
        LocaleHelper.selectedLanguage = lang;
        return Robolectric.buildActivity(ActivitySearch.class).setup().get();
    }

    private static void idle() {
        // Moves the clock 600 ms and runs what is due, so posted results and reader work take
        // effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static String search(ActivitySearch a, String q, boolean text, boolean button) {
        a.searchEditText.setText(q);
        (text ? a.textRadioButton : a.listRadioButton).setChecked(true);
        // One path clicks the search icon and the other sends IME_ACTION_SEARCH through the edit
        // text, so the tests cover both triggers.
        if (button) a.icSearch.performClick(); else a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        List<String> r = new ArrayList<>();
        for (int i = 0; i < a.resultsList.getChildCount(); i++)
            r.add(((TextView) a.resultsList.getChildAt(i).findViewById(R.id.txt_rowRecyclerFragmentFehrest_movzoo)).getText().toString());
        // Rows are joined with "|" and one space comes before the explanation text; with no rows
        // the string starts with that space.
        return String.join("|", r) + " " + a.explanationText.getText();
    }

    private static ActivityMatnForSearchText reader(Intent i) {
        ActivityMatnForSearchText r = Robolectric.buildActivity(ActivityMatnForSearchText.class, i).setup().get();
        idle();
        return r;
    }

    private static SearchViewHolder page(ActivityMatnForSearchText r) {
        return (SearchViewHolder) ((RecyclerView) r.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(r.viewPager.getCurrentItem());
    }

    private static List<String> spans(ActivitySearch a, int row, int at) throws InterruptedException {
        a.resultsList.getChildAt(row).performClick();
        // The row click starts the reader; the position check confirms it opened at the clicked
        // text.
        ActivityMatnForSearchText r = reader(shadowOf(a).getNextStartedActivity());
        assertEquals(at, r.viewPager.getCurrentItem());
        List<String> out = new ArrayList<>();
        // Polls up to 500 rounds, sleeping 20 ms and idling each time, until the page text carries
        // at least one BackgroundColorSpan. Each span's covered text is then collected in span
        // order.
        for (int n = 0; n < 500 && out.isEmpty(); n++, Thread.sleep(20), idle()) {
            SpannableString s = new SpannableString(page(r).matnView.getText());
            for (BackgroundColorSpan b : s.getSpans(0, s.length(), BackgroundColorSpan.class))
                out.add(s.subSequence(s.getSpanStart(b), s.getSpanEnd(b)).toString());
        }
        return out;
    }

    private static void tap(View v) {
        // Each call sends a 30 px drag and then a tap at the same point, so one call should cause
        // exactly one toolbar change.
        for (int y : new int[] {40, 10}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        }
        idle();
    }

    /** J10: fa search by title (button) and by text (keyboard action); rows and count shown. */
    @Test
    public void searchFa() {
        ActivitySearch a = open("fa");
        // Three titles match in title mode, and the count line reports 3.
        assertEquals("نماز|وقت نماز|شرایط نماز تعداد 3 مورد یافت شد", search(a, "نماز", false, true));
        assertEquals("وضو|غسل|نیت روزه تعداد 3 مورد یافت شد", search(a, "نیت", true, false));
    }

    /** J10, J11: ar searches the ForSearch columns, query diacritics ignored; the highlight skips the text's diacritics. */
    @Test
    public void searchAr() throws InterruptedException {
        ActivitySearch a = open("ar");
        // The query carries diacritics, yet it matches the three titles, and the count line uses
        // the Arabic wording.
        assertEquals("الصّلاة|أَوقات الصّلاة|شروط الصّلاة تم العثور على 3 نتيجة", search(a, "الصَّلاة", false, false));
        assertEquals("الطهارة|الوضوء|أفعال الوضوء|ماء الوضوء تم العثور على 4 نتيجة", search(a, "الوُضوء", true, true));
        // Row 3 opens at position 10. The highlighted runs keep the diacritics of the text itself,
        // so matching ignores them on both sides.
        assertEquals(List.of("الوُضُوءِ", "الوُضُوءُ"), spans(a, 3, 10));
        // After a search in either mode, the controller's database is closed again.
        for (boolean text : new boolean[] {false, true}) {
            search(a, "زكاة", text, true);
            assertFalse(a.searchController.database.isOpen());
        }
    }

    /** J10: under 2 characters -> toast and results cleared; no radio checked -> no search; no hits -> count 0. */
    @Test
    public void searchRules() {
        ActivitySearch a = open("fa");
        // The leading space matches what search returns when no rows are shown.
        String please = " " + a.getString(R.string.activity_search_please_type);
        search(a, "نماز", false, true);
        // A one-character query shows the limit toast, clears the earlier rows and resets the
        // explanation to the prompt.
        assertEquals(please, search(a, "ن", false, false));
        assertEquals(a.getString(R.string.toast_limit_2_character_type),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textViewToast)).getText().toString());
        ((RadioGroup) a.listRadioButton.getParent()).clearCheck();
        a.searchEditText.setText("نماز");
        a.icSearch.performClick();
        a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(please, " " + a.explanationText.getText());
        // No hits leaves the row part empty and reports a count of 0.
        assertEquals(" تعداد 0 مورد یافت شد", search(a, "زکات", true, true));
        assertFalse(a.searchController.database.isOpen());
        search(a, "زکات", false, true);
        assertFalse(a.searchController.database.isOpen());
    }

    /** J11: a text result opens the search reader at that text, the fa query highlighted as a whole word. */
    @Test
    public void openResultFa() throws InterruptedException {
        ActivitySearch a = open("fa");
        search(a, "قرب", true, true);
        // The highlight covers the whole word that contains the query, not only the query's
        // letters.
        assertEquals(List.of("قربت"), spans(a, 0, 5));
    }

    /** J11: search reader toolbar: a tap hides and shows it; bookmark toggles; text size + and -. */
    @Test
    public void readerToolbar() {
        open("fa");
        // The reader needs only the idMatn and search extras; text 6 is also the one whose marker
        // is toggled below.
        ActivityMatnForSearchText r = reader(new Intent().putExtra("idMatn", 6).putExtra("search", "قرب"));
        tap(page(r).scrollView);
        assertEquals(View.INVISIBLE, toolbarPage.getVisibility());
        tap(page(r).scrollView);
        assertEquals(View.VISIBLE, toolbarPage.getVisibility());
        MarkerNoteDao dao = new MarkerNoteDao(r);
        bookMarkButton.performClick();
        assertTrue(dao.hasMarker(6));
        assertEquals(R.drawable.ic_bookmark_1_on, shadowOf(bookMarkButton.getDrawable()).getCreatedFromResId());
        bookMarkButton.performClick();
        assertFalse(dao.hasMarker(6));
        r.positiveButton.performClick();
        idle();
        // One + raises the size from 25 to 26, and one - brings it back to 25.
        assertEquals(26f, page(r).matnView.getTextSize(), 0);
        r.negativeButton.performClick();
        idle();
        assertEquals(25f, page(r).matnView.getTextSize(), 0);
    }
}
