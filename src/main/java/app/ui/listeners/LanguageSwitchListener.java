/*
 * Reacts to the language radio group on the settings screen. Picking Arabic or Persian applies
 * that locale through LocaleHelper, stores the matching default font under "font", and restarts
 * the app at the main menu. The listener writes straight into public fields of the
 * ActivitySettings it holds (context, sharedEditor), so that activity's pre preferences must
 * already exist before a check change arrives.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.RadioGroup;

import app.ui.LocaleHelper;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMainMenu;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivitySettings;

public class LanguageSwitchListener implements RadioGroup.OnCheckedChangeListener {
    public final ActivitySettings settings;
    public LanguageSwitchListener(ActivitySettings settings){
        this.settings = settings;
    }
    /**
     * Resource ids are used as switch labels, which lint flags when ids may not be final
     * constants; the annotation silences that check.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Intent intent;
        // Any other checked id matches no case, and nothing happens.
        switch (i) {
            // go to main menu act
            case R.id.rb_activitySettings_radioButtonArabic:
                settings.context = new LocaleHelper().setLanguage(settings, "ar");
                settings.sharedEditor = settings.pre.edit();
                settings.sharedEditor.putString("font", "adobe_arabic_regular.ttf");
                // commit writes synchronously, so the font is stored before the main menu is
                // started.
                settings.sharedEditor.commit();
                intent = new Intent(settings, ActivityMainMenu.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the current task, this settings
                // screen included, so the main menu is rebuilt under the new locale with no back
                // stack to return to.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                settings.startActivity(intent);
                break;

            case R.id.rb_activitySettings_radioButtonPersian:
                settings.context = new LocaleHelper().setLanguage(settings, "fa");
                settings.sharedEditor = settings.pre.edit();
                settings.sharedEditor.putString("font", "iransans.ttf");
                settings.sharedEditor.commit();
                intent = new Intent(settings, ActivityMainMenu.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                settings.startActivity(intent);
                break;
        }
    }
}
