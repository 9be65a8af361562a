package ir.zalrato.javadi.resale_ayatollah_javadi_amoli;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMainMenu;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityScreen;

/**
 * The README's start command: launches ActivityScreen under Robolectric, lets its 3 s pass and
 * prints the button labels of the main menu that it opens. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ActivityScreen screen = Robolectric.buildActivity(ActivityScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        ActivityMainMenu menu = Robolectric.buildActivity(ActivityMainMenu.class, next).setup().get();
        System.out.println(menu.buttonFehrest.getText());
        System.out.println(menu.buttonSearch.getText());
        System.out.println(menu.buttonConnectToSite.getText());
        System.out.println(menu.buttonBiography.getText());
        System.out.println(menu.buttonNeshanehaList.getText());
        System.out.println(menu.buttonNoteList.getText());
        System.out.println(menu.buttonAboutWe.getText());
    }
}
