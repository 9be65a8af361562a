/*
 * Runs the app's main menu, where each navigation button starts another activity or opens a
 * dialog, and two buttons switch the display language. In onCreate the saved language is loaded
 * into a separate Context first. Every label and dialog text is then read from that context's
 * resources, so the menu follows the saved language rather than the device default. A first-time
 * language dialog appears while the "settingLanguage" preferences hold 0 for "statusFirstTime",
 * and an update check runs only when a network is connected. Back presses go through a flag that a
 * delayed Handler task clears after two seconds.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.LocaleHelper;
import app.ui.UpdateChecker;
import app.ui.listeners.MainMenuPublicClickListener;
import app.ui.listeners.MainMenuPublicSecondClickListener;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

public class ActivityMainMenu extends AppCompatActivity {

    /**
     * Bound in onCreate. The seven navigation buttons also get the press color from
     * applyTouchColor, but the two language buttons do not.
     */
    public AppCompatButton buttonConnectToSite,
            buttonFehrest,
            buttonSearch,
            buttonBiography,
            buttonNeshanehaList,
            buttonNoteList,
            buttonAboutWe,
            buttonPersian,
            buttonArabic;

    /**
     * This is the Context returned by LocaleHelper.loadSavedLanguage in onCreate, and appResources
     * is its Resources. It supplies every string this screen shows, including the exit toast, so
     * both stay null until onCreate has run.
     */
    public Context appContext;
    public Resources appResources;

    /**
     * True for two seconds after a first back press. A second press in that window exits instead
     * of showing the toast again.
     */
    public boolean backPressedOnce = false;

    public static final int defaultPosition = 0;

    /**
     * Exiting takes two back presses within two seconds. For example, a press at 0 s shows the
     * toast and sets the flag, and a press at 1.5 s calls ExitHelper.exitApp(). A press at 2.5 s
     * instead finds the flag cleared and shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            ExitHelper.exitApp();
        } else {
            backPressedOnce = true;
            String backAgainAboutToast = appResources.getString(R.string.toast_for_exit_again_back);

            // Inflate the custom layout
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast_root,
                    findViewById(R.id.leanearLayOutToast));

            // Set the text in the TextView from the custom layout
            TextView txtvw = layout.findViewById(R.id.textViewToast);
            txtvw.setText(backAgainAboutToast);

            // Create and show the custom toast
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();

            // Clears the flag 2000 ms later on the Handler of the calling main thread, so the
            // window is measured from the first press. Each first press posts its own task.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // This gives a Context whose resources resolve strings in the saved language.
        // setContentView has already inflated the layout, so the button texts are replaced from
        // these resources below.
        appContext = new LocaleHelper().loadSavedLanguage(this);
        appResources = appContext.getResources();

        buttonFehrest = findViewById(R.id.btn_activityMainMenu_iconFehrest);
        buttonSearch = findViewById(R.id.btn_activityMainMenu_iconSearch);
        buttonConnectToSite = findViewById(R.id.btn_activityMainMenu_iconConnectToSite);
        buttonBiography = findViewById(R.id.btn_activityMainMenu_iconBiography);
        buttonNeshanehaList = findViewById(R.id.btn_activityMainMenu_iconListeNeshaneha);
        buttonNoteList = findViewById(R.id.btn_activityMainMenu_iconListeNote);
        buttonAboutWe = findViewById(R.id.btn_activityMainMenu_iconAboutWe);

        //=========  language

        LinearLayout linearSelectLanguage = findViewById(R.id.lnr_activityMainMenu_selectLanguage);

        buttonPersian = findViewById(R.id.btn_activityMainMenu_radioButtonPersian);
        buttonArabic = findViewById(R.id.btn_activityMainMenu_radioButtonArabic);

        // This separate LocaleHelper gets its preferences and editor assigned by hand before
        // showLanguageDialog is called. A missing "statusFirstTime" reads as 0, so a fresh install
        // gets the "FirstTime" dialog.
        LocaleHelper localeHelper = new LocaleHelper();
        localeHelper.preferences = this.getSharedPreferences("settingLanguage", MODE_PRIVATE);
        localeHelper.editor = localeHelper.preferences.edit();
        if (localeHelper.preferences.getInt("statusFirstTime", 0) == 0) {
            localeHelper.showLanguageDialog(this, "FirstTime");
        }

        // LocaleHelper.selectedLanguage is static and must be non-null here. Only "ar" highlights
        // the Arabic button; any other value highlights Persian.
        if (LocaleHelper.selectedLanguage.equals("ar")) {
            buttonArabic.setBackgroundResource(R.drawable.shape_button_language_page_main_on);
            buttonPersian.setBackgroundResource(R.drawable.shape_button_language_page_main_off);
        } else {
            buttonPersian.setBackgroundResource(R.drawable.shape_button_language_page_main_on);
            buttonArabic.setBackgroundResource(R.drawable.shape_button_language_page_main_off);
        }

        buttonFehrest.setText(appResources.getString(R.string.button_fehrest));
        buttonSearch.setText(appResources.getString(R.string.button_search));
        buttonConnectToSite.setText(appResources.getString(R.string.button_connect_to_site));
        buttonBiography.setText(appResources.getString(R.string.button_biography));
        buttonNeshanehaList.setText(appResources.getString(R.string.button_liste_neshaneha));
        buttonNoteList.setText(appResources.getString(R.string.button_liste_note));
        buttonAboutWe.setText(appResources.getString(R.string.button_abuot_we));


        buttonFehrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMainMenu.this, ActivityFehrest.class);
                startActivity(intent);
            }
        });

        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMainMenu.this, ActivitySearch.class);
                startActivity(intent);
            }
        });

        buttonConnectToSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMainMenu.this, ActivityConnectToSite.class);
                startActivity(intent);
            }
        });


        // Builds a new dialog on every click, with no title bar and a transparent window
        // background, so only the layout's own background shows.
        buttonBiography.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialogZendegi = new Dialog(ActivityMainMenu.this);

                dialogZendegi.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogZendegi.setContentView(R.layout.dialog_zendegi_name);
                dialogZendegi.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                TextView matnZendegiName = dialogZendegi.findViewById(R.id.txt_dialogZendegiName_matnZendegiName),
                        clipZendegiName = dialogZendegi.findViewById(R.id.txt_dialogZendegiName_clipZendegiName);

                clipZendegiName.setText(appResources.getString(R.string.clip_farzi_az_zendeginame));
                matnZendegiName.setText(appResources.getString(R.string.farzi_az_zendeginame));

                // Both texts are clickable, and each listener receives this activity and the
                // dialog it belongs to.
                matnZendegiName.setOnClickListener(new MainMenuPublicClickListener(ActivityMainMenu.this, dialogZendegi));
                clipZendegiName.setOnClickListener(new MainMenuPublicSecondClickListener(ActivityMainMenu.this, dialogZendegi));

                dialogZendegi.show();
            }
        });


        // Both list buttons open the same ActivityPublic and differ only in the "whereFragment"
        // extra: 3 here and 4 for the note list.
        buttonNeshanehaList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMainMenu.this, ActivityPublic.class);
                intent.putExtra("whereFragment", 3);
                startActivity(intent);
            }
        });


        buttonNoteList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMainMenu.this, ActivityPublic.class);
                intent.putExtra("whereFragment", 4);
                startActivity(intent);
            }
        });


        buttonAboutWe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialogAboutWe = new Dialog(ActivityMainMenu.this);

                dialogAboutWe.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogAboutWe.setContentView(R.layout.dialog_about_we);
                dialogAboutWe.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // These locals shadow the fields and reload the saved language at click time, so
                // the dialog uses whatever language is saved when it opens.
                Context appContext = new LocaleHelper().loadSavedLanguage(ActivityMainMenu.this);
                Resources appResources = appContext.getResources();

                ImageView icNashreEsra = dialogAboutWe.findViewById(R.id.img_dialogAboutWe_icNashreEsra);
                TextView textAboutWe = dialogAboutWe.findViewById(R.id.txt_dialogAboutWe_textAboutWe),
                        titleDialog = dialogAboutWe.findViewById(R.id.txt_dialogAboutWe_titleDialog);

                titleDialog.setText(appResources.getString(R.string.button_abuot_we));
                textAboutWe.setText(appResources.getString(R.string.matn_about_we));

                icNashreEsra.setImageResource(R.drawable.ic_nashre_esra);

                // setJustificationMode exists only from API 26 (Android O), so older devices show
                // the text with default alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    textAboutWe.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                }

                dialogAboutWe.show();
            }
        });


        // A language button acts only when pressed for the language that is not selected. Persian
        // opens the dialog only while "ar" is active, and Arabic only while it is not, so pressing
        // the active language does nothing.
        buttonPersian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocaleHelper.selectedLanguage.equals("ar")) {
                    new LocaleHelper().showLanguageDialog(ActivityMainMenu.this, "Dialog");
                }
            }
        });

        buttonArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LocaleHelper.selectedLanguage.equals("ar")) {
                    new LocaleHelper().showLanguageDialog(ActivityMainMenu.this, "Dialog");
                }
            }
        });

        applyTouchColor(buttonConnectToSite);
        applyTouchColor(buttonFehrest);
        applyTouchColor(buttonSearch);
        applyTouchColor(buttonBiography);
        applyTouchColor(buttonNeshanehaList);
        applyTouchColor(buttonNoteList);
        applyTouchColor(buttonAboutWe);
        // The update check needs this app's version code and starts only if isNetworkConnected
        // reports a connection. A missing package or any other exception is printed, and the menu
        // carries on without a check.
        try {
            if (isNetworkConnected()) {
                PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
                int versionCode = pInfo.versionCode;
                new UpdateChecker(this, versionCode).execute();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches the button's text color on press and switches it back on release. Returning false
     * leaves the touch unconsumed, so the click listener still runs. ACTION_CANCEL and every other
     * action fall to default, which keeps the current color.
     */
    public final void applyTouchColor(AppCompatButton btn) {
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btn.setTextColor(Color.parseColor("#fff224"));
                        break;
                    case MotionEvent.ACTION_UP:
                        btn.setTextColor(Color.parseColor("#ede0b1"));
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Checks Wi-Fi, then mobile, then the active network, and returns true at the first one that
     * reports connected. getNetworkInfo returns null for a type the device lacks, and the null
     * checks treat that as not connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isConnected()) {
            return true;
        }
        NetworkInfo mMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mMobile != null && mMobile.isConnected()) {
            return true;
        }
        NetworkInfo aN = cm.getActiveNetworkInfo();
        return aN != null && aN.isConnected();
    }
}
