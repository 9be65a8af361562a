package ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities;

/**
 * Ends the app: the main menu calls exitApp on the second back press within 2 s.
 */
public class ExitHelper {

    /**
     * Kills the app's own process, which closes every screen at once.
     */
    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
