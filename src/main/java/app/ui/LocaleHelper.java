package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMainMenu;

import java.util.Locale;

/**
 * Keeps the app's language ("fa" or "ar") in the "settingLanguage" preferences under
 * "Locale.Helper.Selected.Language" and hands out a Context whose resources use it. The screens
 * read every visible text through that Context.
 */
public class LocaleHelper {

    /**
     * The language last loaded or set, read by the adapters to pick fonts and digit forms.
     */
    public static String selectedLanguage = "fa";

    /**
     * Set by the main menu before the "FirstTime" dialog, which stores statusFirstTime through
     * editor.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Reads the saved language, "fa" when none is saved yet, and returns a Context in it.
     */
    public Context loadSavedLanguage(Context context) {
        SharedPreferences savedPreferences = context.getSharedPreferences("settingLanguage", Context.MODE_PRIVATE);
        return setLanguage(context, savedPreferences.getString("Locale.Helper.Selected.Language", "fa"));
    }

    /**
     * Saves language as the app's language, also in selectedLanguage, and returns a Context whose
     * resources use its locale. The content database follows the saved value, since
     * MatnRepository reads it.
     */
    public Context setLanguage(Context context, String language) {
        selectedLanguage = language;
        SharedPreferences.Editor languageEditor = context.getSharedPreferences("settingLanguage", Context.MODE_PRIVATE).edit();
        languageEditor.putString("Locale.Helper.Selected.Language", language);
        languageEditor.commit();

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }

    /**
     * Offers Persian and Arabic. Choosing one saves it and reopens the main menu in it as a new
     * task. In "FirstTime" mode the dialog can't be cancelled, and a choice also stores
     * statusFirstTime = 1 so it is not shown again; "Dialog" mode can be cancelled.
     */
    public void showLanguageDialog(final Activity activity, final String mode) {
        Resources resources = loadSavedLanguage(activity).getResources();

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(resources.getString(R.string.select_language));
        dialog.setCancelable(!mode.equals("FirstTime"));

        DialogInterface.OnClickListener chooseListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                String language = which == DialogInterface.BUTTON_NEGATIVE ? "ar" : "fa";
                if (mode.equals("FirstTime")) {
                    editor.putInt("statusFirstTime", 1);
                    editor.commit();
                }
                setLanguage(activity, language);

                Intent intent = new Intent(activity, ActivityMainMenu.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        };
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(R.string.persian), chooseListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, resources.getString(R.string.arabic), chooseListener);
        dialog.show();
    }
}
