/*
 * Tests the screens ActivityPublic shows for "whereFragment" (2 the clip, 3 bookmarks, 4 notes)
 * and the biography dialog on the main menu. Rows are written first through MarkerNoteDao on the
 * application context, then the screen is opened and its rows, clicks, deletions and dialogs are
 * checked. start builds an activity and runs 100 ms of main-looper work; next builds whatever
 * activity the given one last started, so a click that should open a screen must come right before
 * it. dialog takes the latest dialog and checks its message.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import app.fragments.ClipFragment;
import app.resale.db.MarkerNoteDao;
import app.ui.LocaleHelper;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.*;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final MarkerNoteDao dao = new MarkerNoteDao(ctx);

    @Before
    public void setUp() {
        // Only the first-time flag is stored; with no saved language, loadSavedLanguage falls back
        // to "fa".
        ctx.getSharedPreferences("settingLanguage", 0).edit().putInt("statusFirstTime", 1).commit();
        LocaleHelper.selectedLanguage = "fa";
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // idleFor moves the clock on 100 ms, so posted and slightly delayed work also runs, unlike
        // a plain idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    private static <T extends Activity> T next(Activity from, Class<T> c) {
        // If from started nothing, the intent is null and the activity is built without its
        // extras.
        return start(c, shadowOf(from).getNextStartedActivity());
    }

    private ActivityPublic open(int where) {
        return start(ActivityPublic.class, new Intent(ctx, ActivityPublic.class).putExtra("whereFragment", where));
    }

    private static ActivityPublic bio(int item) {
        ActivityMainMenu menu = start(ActivityMainMenu.class, null);
        menu.buttonBiography.performClick();
        // The biography button shows a dialog; clicking one of its items must close it and start
        // ActivityPublic.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(item).performClick();
        assertFalse(d.isShowing());
        return next(menu, ActivityPublic.class);
    }

    private static Player player(ActivityPublic a) {
        // The player lives in the ClipFragment held by the parent container, not in the activity.
        return ((ClipFragment) a.getSupportFragmentManager().findFragmentById(R.id.rel_activityPublic_parentFragment)).player;
    }

    private static AlertDialog dialog(int message) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected message is read through the dialog's own context, so it matches whatever
        // language its resources use.
        assertEquals(d.getContext().getString(message), text(d.getWindow().getDecorView(), android.R.id.message));
        return d;
    }

    /** J12: bookmarks listed newest first; a row opens the reader at its text; delete removes it. */
    @Test
    public void bookmarks() {
        dao.insertMarker(6, "وضو");
        dao.insertMarker(11, "آب وضو");
        ActivityPublic a = open(3);
        RecyclerView rv = a.findViewById(R.id.recycler_fragmentNeshaneha_listNeshanha);
        // Marker 11 was inserted second yet is row 0, which shows the list is newest first.
        assertEquals(2, rv.getChildCount());
        assertEquals("آب وضو", text(rv.getChildAt(0), R.id.txt_rowRcyclerFragmentNeshaneha_subject));
        rv.getChildAt(0).performClick();
        // Marker 11 opens the reader on page 10, the text id minus one as in the index.
        assertEquals(10, next(a, ActivityMatn.class).viewPager.getCurrentItem());
        rv.getChildAt(0).findViewById(R.id.img_rowRcyclerFragmentNeshaneha_deletRow).performClick();
        idle();
        assertEquals(1, rv.getChildCount());
        // The delete icon drops both the row and the stored bookmark.
        assertFalse(dao.hasMarker(11));
    }

    /** J13: a note row opens the reader, then the note editor; delete asks: No keeps it, Yes removes it. */
    @Test
    public void notes() {
        dao.insertNote(6, "وضو", "موضوع", "متن");
        ActivityPublic a = open(4);
        RecyclerView rv = a.findViewById(R.id.recycler_fragmentListeNote_listNote);
        assertEquals("موضوع", text(rv.getChildAt(0), R.id.txt_rowRcyclerFragmentListeNote_subjectNote));
        rv.getChildAt(0).performClick();
        ActivityMatn m = next(a, ActivityMatn.class);
        // Note 6 opens page 5; the reader then starts ActivityNote, whose field holds the note's
        // text.
        assertEquals(5, m.viewPager.getCurrentItem());
        assertEquals("متن", next(m, ActivityNote.class).textEditText.getText().toString());
        // NEGATIVE runs first: the dialog closes and the row stays, as the count of 1 at the next
        // pass proves; POSITIVE then removes it.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertEquals(1, rv.getChildCount());
            rv.getChildAt(0).findViewById(R.id.img_rowRcyclerFragmentListeNote_deletRow).performClick();
            AlertDialog d = dialog(R.string.message_dialog_delete_note);
            d.getButton(button).performClick();
            idle();
            assertFalse(d.isShowing());
        }
        assertEquals(0, rv.getChildCount());
        assertFalse(dao.hasNote(6));
    }

    /** J12, J13: with no bookmarks or no notes the list shows its toast; one added meanwhile shows on return. */
    @Test
    public void emptyLists() {
        for (int where = 3; where <= 4; where++) {
            var c = Robolectric.buildActivity(ActivityPublic.class, new Intent(ctx, ActivityPublic.class).putExtra("whereFragment", where)).setup();
            idle();
            // Both empty screens show a custom toast view whose text view is textViewToast, with
            // the message for bookmarks (3) or notes (4).
            assertEquals(ctx.getString(where == 3 ? R.string.toast_no_sign : R.string.toast_no_note),
                    text(ShadowToast.getLatestToast().getView(), R.id.textViewToast));
            if (where == 3) dao.insertMarker(6, "وضو"); else dao.insertNote(6, "وضو", "موضوع", "متن");
            // Pausing and resuming must reload the list, so the row added while the screen was
            // open shows up.
            c.pause().resume();
            idle();
            RecyclerView rv = c.get().findViewById(where == 3 ? R.id.recycler_fragmentNeshaneha_listNeshanha : R.id.recycler_fragmentListeNote_listNote);
            assertEquals(1, rv.getChildCount());
        }
    }

    /** J14: biography dialog, text item -> the biography text. */
    @Test
    public void biographyText() {
        ActivityPublic a = bio(R.id.txt_dialogZendegiName_matnZendegiName);
        assertEquals(ctx.getString(R.string.matn_zendeginame), text(a.getWindow().getDecorView(), R.id.txt_fragmentMatnZendeginame_matnZendegiName));
    }

    /** J15: clip item -> player bound to the PlayerView, prepared with the clip link; back pauses and stops it. */
    @Test
    public void biographyClip() {
        ActivityPublic a = bio(R.id.txt_dialogZendegiName_clipZendegiName);
        Player p = player(a);
        assertSame(p, ((PlayerView) a.findViewById(R.id.playerView_fragmentClipZendeginame_showClip)).getPlayer());
        assertEquals(ctx.getString(R.string.link_clip_zendeginame), p.getCurrentMediaItem().playbackProperties.uri.toString());
        // The player is set to play at once and is still buffering, since no media loads in the
        // test.
        assertTrue(p.getPlayWhenReady());
        assertEquals(Player.STATE_BUFFERING, p.getPlaybackState());
        // A back key press must pause and stop playback, leaving the player idle.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(p.getPlayWhenReady());
        assertEquals(Player.STATE_IDLE, p.getPlaybackState());
        // Released by hand because the test leaves the activity alive with the player still held.
        p.release();
    }

    /** J15: with no network the clip screen shows its dialog; its button closes it. */
    @Test
    public void clipOffline() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // Removes both the mobile network and the active network so the clip screen finds itself
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityPublic a = open(2);
        AlertDialog d = dialog(R.string.message_dialog_for_check_internet_clip);
        assertEquals(ctx.getString(R.string.message_dialog_titr_check_internet_clip), text(d.getWindow().getDecorView(), R.id.alertTitle));
        assertEquals(ctx.getString(R.string.found), d.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // The neutral button, labelled with the found string, is the only one checked, and it must
        // close the dialog.
        d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(d.isShowing());
        player(a).release();
    }
}
