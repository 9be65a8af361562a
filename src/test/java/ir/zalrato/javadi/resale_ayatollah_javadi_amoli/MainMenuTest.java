/*
 * Drives the splash screen, main menu, links grid, update check and back button under Robolectric.
 * The main looper is paused, so the tests advance it by hand and posted delays and dialogs happen
 * when the test chooses. setUp stores Persian as the language and marks the first run as done
 * before any activity is built. A test that clears these values gets the first-run language dialog
 * instead. Small helpers build an activity through setup(), follow the next started intent into a
 * new activity, and read text from dialogs and from the app's custom toast view.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import app.ui.LocaleHelper;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityConnectToSite;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMainMenu;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityScreen;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Preferences file that holds the menu's first-run flag and chosen language; kept here so a
     * test can clear it or check what the language dialog wrote.
     */
    private SharedPreferences prefs;
    private HttpServer server;
    /**
     * Body the local server returns. It is volatile because the server's handler thread reads it
     * while the test thread swaps it between checks.
     */
    private volatile byte[] answer;
    /**
     * Counts responses the handler has finished; the polling loop reads it to shorten its wait
     * once a request has been answered.
     */
    private volatile int served;

    @Before
    public void setUp() {
        // Both the static language field and the stored preference are set to Persian, so the
        // Persian labels expected below hold; statusFirstTime 1 marks the first run as done.
        LocaleHelper.selectedLanguage = "fa";
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settingLanguage", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the values are in place before an activity reads them.
        prefs.edit().putInt("statusFirstTime", 1).putString("Locale.Helper.Selected.Language", "fa").commit();
    }

    @After
    public void tearDown() {
        // The server stays null in tests that never start one; stopping with no delay frees the
        // fixed port 8765 at once.
        if (server != null) server.stop(0);
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without moving the clock, so
        // posted work such as dialog clicks and recreation takes effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityMainMenu menu() {
        // setup() takes the activity through create, start, resume and visible, so views and
        // dialogs opened during creation exist when it returns.
        return Robolectric.buildActivity(ActivityMainMenu.class).setup().get();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Removes the intent from the shadow's started queue, so each call consumes one start. If
        // nothing was started, next is null and the following line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Finds the view by id in the dialog's window; the cast fails if that id names a view that is
     * not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String toastText() {
        // Toasts carry a custom layout, so the message is read from its textViewToast child.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textViewToast)).getText().toString();
    }

    /** J1: the splash opens the main menu after 3 s and finishes. */
    @Test
    public void splashOpensMainMenu() {
        ActivityScreen screen = Robolectric.buildActivity(ActivityScreen.class).setup().get();
        // 2900 ms is just under the 3 s delay, so nothing has started yet. The further 200 ms
        // brings the clock to 3100 ms, and by then the splash has started the menu and is
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
        follow(screen, ActivityMainMenu.class);
    }

    /** J2: first-run language dialog, Arabic labels after choosing Arabic, switch buttons open the dialog only when switching. */
    @Test
    public void languageDialogAndButtons() {
        // Clearing removes statusFirstTime, so the menu treats this as a first run and shows the
        // language dialog, which cannot be cancelled.
        prefs.edit().clear().commit();
        ActivityMainMenu first = menu();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The negative button picks Arabic. Afterwards the stored language is "ar" and the flag is
        // 1, and the menu finishes and starts itself again.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, prefs.getInt("statusFirstTime", 0));
        assertEquals("ar", prefs.getString("Locale.Helper.Selected.Language", null));
        assertTrue(first.isFinishing());
        ActivityMainMenu arabic = follow(first, ActivityMainMenu.class);
        // Still one shown dialog after the restart: the new menu sees the first-run flag and does
        // not ask again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("الفهرس", arabic.buttonFehrest.getText().toString());
        assertEquals("من نحن", arabic.buttonAboutWe.getText().toString());
        // The button for the language already in use opens nothing. Only the other language's
        // button opens a dialog, and that dialog can be cancelled.
        arabic.buttonArabic.performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        arabic.buttonPersian.performClick();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    /** J16: the about dialog shows its title and text. */
    @Test
    public void aboutDialog() {
        menu().buttonAboutWe.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("درباره ما", text(dialog, R.id.txt_dialogAboutWe_titleDialog));
        assertTrue(text(dialog, R.id.txt_dialogAboutWe_textAboutWe).startsWith("این برنامه متن رساله"));
    }

    /** J17: the links grid: browser links, no-browser toast, payment and contact dialogs. */
    @Test
    public void connectGrid() {
        ActivityMainMenu menu = menu();
        menu.buttonConnectToSite.performClick();
        ActivityConnectToSite connect = follow(menu, ActivityConnectToSite.class);
        RecyclerView grid = connect.findViewById(R.id.rel_activityConnectToSite_links);
        // Six items: positions 1, 2, 3 and 5 open browser links, 0 opens the payment dialog and 4
        // opens the contact dialog.
        assertEquals(6, grid.getAdapter().getItemCount());
        int[] rows = {1, 2, 3, 5};
        String[] links = {"https://example.org/shahriye", "https://example.org/soalat", "https://example.org/akhbar", "https://example.org/entesharat"};
        for (int i = 0; i < rows.length; i++) {
            // Each click starts one ACTION_VIEW intent, which is read and removed before the next
            // click, so the links are checked pairwise in order.
            grid.findViewHolderForAdapterPosition(rows[i]).itemView.performClick();
            Intent view = shadowOf(connect).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }
        // With checkActivities on, an intent that no installed activity handles cannot be started,
        // and the app is expected to show the no-browser toast instead.
        shadowOf(connect.getApplication()).checkActivities(true);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("مرورگری برای باز کردن پیوند پیدا نشد", toastText());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog payment = ShadowDialog.getLatestDialog();
        assertEquals("سامانه وجوهات شرعیه", text(payment, androidx.appcompat.R.id.alertTitle));
        assertTrue(text(payment, android.R.id.message).startsWith("پرداخت وجوهات شرعیه"));
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        // Comparing identity shows that the contact item opens a new dialog rather than reusing
        // the payment one.
        assertTrue(contact != payment && contact.isShowing());
        assertEquals("ارتباط با ما", text(contact, androidx.appcompat.R.id.alertTitle));
        assertTrue(text(contact, android.R.id.message).contains("info@example.org"));
    }

    /**
     * Sets the server's next body and builds a menu whose update check requests it. It then polls
     * for up to 10 s, sleeping 20 ms and idling the looper each round so the check's result can
     * post a dialog. Once served rises above its value at entry, the deadline drops to at most 2 s
     * after that moment, so a reply that leads to no dialog ends the wait early. Returns the
     * latest dialog, or null if none appeared.
     */
    private Dialog updateDialogFor(byte[] body) throws Exception {
        answer = body;
        int before = served;
        menu();
        long end = System.currentTimeMillis() + 10000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            if (served > before) end = Math.min(end, System.currentTimeMillis() + 2000);
            Thread.sleep(20);
            idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    /** J18: the update check shows the dialog for the stand-in's newer version, nothing for an equal one. */
    @Test
    public void updateCheck() throws Exception {
        // Binds loopback port 8765, where the menu's update check is answered. The handler sends
        // status 200 with the exact body length, closes the exchange, then counts it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/version.txt", exchange -> {
            byte[] body = answer;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            served++;
        });
        server.start();
        // A first line of 1 counts as an equal version, so no dialog appears; served > 0 then
        // confirms the request really was made and answered, not just timed out.
        assertNull(updateDialogFor("1\nhttp://localhost:8765/app.apk\n".getBytes("UTF-8")));
        assertTrue(served > 0);
        // The body is read from a file relative to the working directory; its version is expected
        // to be newer, so the update dialog appears.
        Dialog dialog = updateDialogFor(Files.readAllBytes(Paths.get("stubs/update-server/version.txt")));
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("نسخه جدید", text(dialog, androidx.appcompat.R.id.alertTitle));
    }

    /** J19: back once -> toast; again within 2 s -> the process is killed; after 2 s -> toast again. */
    @Test
    public void doubleBackExits() {
        ActivityMainMenu menu = menu();
        // The first back press only shows the exit hint toast.
        menu.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("برای خروج، دکمه بازگشت را دوباره بزنید", toastText());
        // 2100 ms passes the 2 s window, so the next press counts as a first press again: a second
        // toast appears and nothing is killed. The third press comes at the same clock time,
        // inside the window, and kills the process.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        menu.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
