package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

import app.model.Link;
import app.ui.matn.ConnectAdapter;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Asks the update address (R.string.link_update_check) for the latest version. Its answer is a
 * small text: line 1 the latest versionCode, line 2 the download link. Only a version newer than
 * the installed one shows a dialog offering the link; any error leaves the check silent.
 */
public class UpdateChecker {
    public final Activity activity;
    public final int versionCode;

    public UpdateChecker(Activity activity, int versionCode) {
        this.activity = activity;
        this.versionCode = versionCode;
    }

    /**
     * Reads the answer on a thread of its own and shows the dialog on the UI thread.
     */
    public void execute() {
        final String address = activity.getString(R.string.link_update_check);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    final int latestVersion;
                    final String downloadLink;
                    try (BufferedReader reader = new BufferedReader(
                            new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                        latestVersion = Integer.parseInt(reader.readLine().trim());
                        downloadLink = reader.readLine().trim();
                    } finally {
                        connection.disconnect();
                    }
                    if (latestVersion > versionCode) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Resources resources = new LocaleHelper().loadSavedLanguage(activity).getResources();
                                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                                dialog.setTitle(resources.getString(R.string.title_update));
                                dialog.setMessage(resources.getString(R.string.message_update));
                                dialog.setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(R.string.download),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int which) {
                                                ConnectAdapter.openUrl(new ConnectAdapter(new ArrayList<Link>(), activity), downloadLink);
                                            }
                                        });
                                dialog.show();
                            }
                        });
                    }
                } catch (Exception ignored) {
                    // No network, no server or a malformed answer: nothing to tell the user.
                }
            }
        }).start();
    }
}
