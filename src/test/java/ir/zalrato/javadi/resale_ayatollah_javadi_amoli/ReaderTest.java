/*
 * Tests the text reader and the note, share and settings screens it opens. Each test builds
 * ActivityMatn with an idMatn extra and a keyNote of "null". Page views are reached through the
 * pager's inner RecyclerView; the toolbar and bookmark button are read through static fields of
 * ActivityMatn. Results are checked in the "settingText" preferences and through a MarkerNoteDao
 * on the same application, so what the screens write can be read back at once.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.model.Note;
import app.resale.db.MarkerNoteDao;
import app.ui.LocaleHelper;
import app.ui.matn.MatnPagerAdapter.MatnViewHolder;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityEditShare;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMainMenu;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityNote;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivitySettings;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * The same application object backs the activities, so the preferences and database opened
     * here see their writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final android.content.SharedPreferences text = app.getSharedPreferences("settingText", 0);

    @Before
    public void setUp() {
        app.getSharedPreferences("settingLanguage", 0).edit()
                .putInt("statusFirstTime", 1).putString("Locale.Helper.Selected.Language", "fa").commit();
        LocaleHelper.selectedLanguage = "fa";
    }

    private static void idle() {
        // Moves the paused clock forward one second and runs everything due by then, so delayed
        // page binding and toolbar changes have happened before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private ActivityMatn reader(int id) {
        // keyNote is the literal string "null", not a null extra.
        Intent intent = new Intent(app, ActivityMatn.class).putExtra("idMatn", id).putExtra("keyNote", "null");
        return Robolectric.buildActivity(ActivityMatn.class, intent).setup().get();
    }

    private static MatnViewHolder page(ActivityMatn reader) {
        idle();
        // The pager's first child is its RecyclerView, and the holder is looked up at the current
        // item. It is null until that page is laid out, which is why idle runs first.
        return (MatnViewHolder) ((RecyclerView) reader.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(reader.viewPager.getCurrentItem());
    }

    /**
     * Down at y 50 and up at upY with the same timestamp. An up at 50 is a tap; an up at 90 is a
     * 40 px drag, which the toolbar test expects to be ignored.
     */
    private static void touch(View view, float upY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, upY, 0));
        idle();
    }

    private static int icon() {
        // Compares the resource id the drawable was created from, because the button's image is
        // swapped between two drawables.
        return shadowOf(ActivityMatn.bookMarkButton.getDrawable()).getCreatedFromResId();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textViewToast)).getText().toString();
    }

    /** J4: the reader pages all texts, opens at the chosen one, and a tap (not a scroll) toggles the toolbar. */
    @Test
    public void readerOpensAtTextAndTapTogglesToolbar() {
        ActivityMatn reader = reader(3);
        // 18 pages in all; idMatn 3 opens at position 2, so a text id maps to position id minus
        // one.
        assertEquals(18, reader.viewPager.getAdapter().getItemCount());
        assertEquals(2, reader.viewPager.getCurrentItem());
        MatnViewHolder page = page(reader);
        assertEquals("وقت نماز", page.titleView.getText().toString());
        assertTrue(page.textView.getText().toString().startsWith("نماز صبح ۲ رکعت است"));

        // The first tap hides the toolbar, the drag leaves it hidden, and the next tap shows it
        // again.
        touch(page.scrollView, 50);
        assertEquals(View.INVISIBLE, ActivityMatn.toolbarPage.getVisibility());
        touch(page.scrollView, 90);
        assertEquals(View.INVISIBLE, ActivityMatn.toolbarPage.getVisibility());
        touch(page.scrollView, 50);
        assertEquals(View.VISIBLE, ActivityMatn.toolbarPage.getVisibility());
    }

    /** J5: + and - step the stored size from the default 25 by one and stop at 12 and 112. */
    @Test
    public void textSizeStepsWithinLimits() {
        ActivityMatn reader = reader(1);
        // The stored size starts at the default 25, so one + gives 26 and two - give 24; the
        // page's text size follows the stored value.
        reader.positiveButton.performClick();
        assertEquals(26, text.getInt("sizeText", 0));
        assertEquals(26f, page(reader).textView.getTextSize(), 0.01f);
        reader.negativeButton.performClick();
        reader.negativeButton.performClick();
        assertEquals(24, text.getInt("sizeText", 0));
        // Writing the limits directly and pressing once shows the clamp: + at 112 stays 112, and -
        // at 12 stays 12.
        text.edit().putInt("sizeText", 112).commit();
        reader.positiveButton.performClick();
        assertEquals(112, text.getInt("sizeText", 0));
        text.edit().putInt("sizeText", 12).commit();
        reader.negativeButton.performClick();
        assertEquals(12, text.getInt("sizeText", 0));
    }

    /** J6: the bookmark button stores and removes the page's marker, and the icon follows the page. */
    @Test
    public void bookmarkToggles() {
        ActivityMatn reader = reader(5);
        MarkerNoteDao dao = new MarkerNoteDao(app);
        // Text 5 has no marker at first, so the plain icon shows.
        assertEquals(R.drawable.ic_bookmark_1, icon());
        ActivityMatn.bookMarkButton.performClick();
        assertTrue(dao.hasMarker(5));
        assertEquals(R.drawable.ic_bookmark_1_on, icon());
        // With one offscreen page the neighbours are bound as well, so the icon must follow the
        // current page and not the most recently bound one.
        reader.viewPager.setOffscreenPageLimit(1);
        reader.onResume();
        idle();
        assertEquals(R.drawable.ic_bookmark_1_on, icon());
        // Position 5 is text 6, which has no marker. Back at position 4 (text 5) the filled icon
        // returns, and the next click removes the marker.
        reader.viewPager.setCurrentItem(5, false);
        idle();
        assertEquals(R.drawable.ic_bookmark_1, icon());
        reader.viewPager.setCurrentItem(4, false);
        idle();
        assertEquals(R.drawable.ic_bookmark_1_on, icon());
        ActivityMatn.bookMarkButton.performClick();
        assertFalse(dao.hasMarker(5));
        assertEquals(R.drawable.ic_bookmark_1, icon());
    }

    /** J7: the note editor refuses two empty fields, then adds a note and updates it. */
    @Test
    public void noteEmptyAddUpdate() {
        // The note button starts ActivityNote; the same intent is reused later to reopen the
        // editor for text 7.
        reader(7).noteButton.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityNote note = Robolectric.buildActivity(ActivityNote.class, intent).setup().get();
        // Saving with both fields empty shows a toast, stores nothing and keeps the editor open.
        note.saveButton.performClick();
        assertEquals(app.getString(R.string.toast_no_subject_and_text), toast());
        assertFalse(new MarkerNoteDao(app).hasNote(7) || note.isFinishing());
        note.subjectEditText.setText("s1");
        note.textEditText.setText("t1");
        note.saveButton.performClick();
        assertEquals(app.getString(R.string.toast_text_successful_save), toast());
        assertTrue(note.isFinishing());

        // Reopening with the same intent loads the stored subject and text, and saving again
        // reports an update instead of an add.
        note = Robolectric.buildActivity(ActivityNote.class, intent).setup().get();
        assertEquals("s1", note.subjectEditText.getText().toString());
        assertEquals("t1", note.textEditText.getText().toString());
        note.textEditText.setText("t2");
        note.saveButton.performClick();
        assertEquals(app.getString(R.string.toast_text_successful_update), toast());
        Note stored = new MarkerNoteDao(app).getNoteByMatnId(7);
        // The subject is stored in the Note's text field and the body in its note field, so
        // joining them gives s1 t2.
        assertEquals("s1 t2", stored.text + " " + stored.note);
    }

    /** J8: share builds the text from the page, and the edited text is sent through a chooser. */
    @Test
    public void shareSendsEditedText() {
        ActivityMatn reader = reader(7);
        MatnViewHolder page = page(reader);
        reader.shareButton.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The share text is part1, the title and part2 separated by single spaces, then a newline
        // and the page text.
        assertEquals(app.getString(R.string.start_text_share_part1) + " " + page.titleView.getText() + " "
                + app.getString(R.string.start_text_share_part2) + "\n" + page.textView.getText(), intent.getStringExtra("textShare"));
        ActivityEditShare share = Robolectric.buildActivity(ActivityEditShare.class, intent).setup().get();
        share.shareEditText.setText("edited");
        // Send wraps an ACTION_SEND in a chooser, and its EXTRA_TEXT holds the edited text, not
        // the textShare extra.
        share.sendButton.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("edited", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** J9: settings save the chosen font and size; Arabic saves "ar" and restarts at the main menu. */
    @Test
    public void settingsSaveFontSizeAndLanguage() {
        reader(1).settingsButton.performClick();
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Six fonts are offered while the language is Persian; after switching to Arabic the list
        // has three.
        assertEquals(6, settings.adapterFontChoser.getCount());
        settings.sonFontChosser.setSelection(settings.adapterFontChoser.getPosition(app.getString(R.string.vazir)));
        idle();
        assertEquals("vazir.ttf", text.getString("font", null));
        // Progress 30 stores size 42, so the stored size is the progress plus 12, the lower limit.
        settings.sbChangeSize.setProgress(30);
        assertEquals(42, text.getInt("sizeText", 0));

        // The Arabic radio sets the Arabic font and stores "ar" as the language. It then restarts
        // at the main menu with NEW_TASK and CLEAR_TASK.
        settings.rbArabicFont.performClick();
        assertEquals("adobe_arabic_regular.ttf", text.getString("font", null));
        assertEquals("ar", app.getSharedPreferences("settingLanguage", 0).getString("Locale.Helper.Selected.Language", null));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityMainMenu.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // A settings screen built after the switch shows the Arabic state.
        settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        assertEquals(3, settings.adapterFontChoser.getCount());
        assertTrue(settings.rbArabicFont.isChecked());
    }
}
