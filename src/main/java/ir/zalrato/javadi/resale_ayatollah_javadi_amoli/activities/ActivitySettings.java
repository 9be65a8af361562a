/*
 * Settings screen for reading font, text size and interface language. Choices are kept in two
 * SharedPreferences files: "settingText" holds the keys "font" and "sizeText", and
 * "settingLanguage" holds "Locale.Helper.Selected.Language". onCreate reads the saved values,
 * fills the font spinner with names for the current language, selects the saved font and previews
 * it on a sample line. Picking a spinner entry maps its display name to an asset file name,
 * commits it and reloads tf. Moving the seek bar commits a size of progress plus 12. Language
 * changes are passed to LanguageSwitchListener, which receives this activity.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.LanguageSwitchListener;
import app.ui.LocaleHelper;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;
import java.util.Locale;

public class ActivitySettings extends AppCompatActivity {

    public TextView txtTypeFont;
    public TextView txtSizeFont;
    public TextView txtSampleFont;
    public TextView txtSelectLanguge;
    public SeekBar sbChangeSize;
    public Spinner sonFontChosser;
    public RadioGroup rgSelectLanguage;
    public RadioButton rbPersianFont;
    public RadioButton rbArabicFont;

    /**
     * fontNameShow holds the display name shown in the spinner; fontName holds the asset file name
     * under fonts/.
     */
    public String fontNameShow;
    public String fontName;

    public int sizeText;
    public SharedPreferences pre;
    public SharedPreferences.Editor sharedEditor;
    /**
     * Set only by loadTypeface and read right after each call, both in onCreate and in the spinner
     * listener.
     */
    public Typeface tf;

    public ArrayList<String> arrayFont;
    public ArrayAdapter<String> adapterFontChoser;

    public Context context;
    public SharedPreferences preferences;
    public Resources resources;
    public String languageToLoad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        LocaleHelper localeHelper = new LocaleHelper();
        // Only the labels use this context's resources. The font names added to the spinner use
        // the activity's own getString.
        context = localeHelper.loadSavedLanguage(this);
        resources = context.getResources();


        txtTypeFont = findViewById(R.id.txt_activitySettings_typeFont);
        txtSizeFont = findViewById(R.id.txt_activitySettings_sizeFont);
        txtSampleFont = findViewById(R.id.txt_activitySettings_sampleFont);
        txtSelectLanguge = findViewById(R.id.txt_activitySettings_selectLanguage);
        sbChangeSize = findViewById(R.id.sb_activitySettings_changeSize);
        sonFontChosser = findViewById(R.id.son_activitySettings_fontChosser);
        rgSelectLanguage = findViewById(R.id.rg_activitySettings_selectLanguage);
        rbPersianFont = findViewById(R.id.rb_activitySettings_radioButtonPersian);
        rbArabicFont = findViewById(R.id.rb_activitySettings_radioButtonArabic);

        arrayFont = new ArrayList<String>();


        pre = getSharedPreferences("settingText", MODE_PRIVATE);

        preferences = getSharedPreferences("settingLanguage", MODE_PRIVATE);
        languageToLoad = preferences.getString("Locale.Helper.Selected.Language", Locale.getDefault().getLanguage());

        // Defaults to 25 when no size has been saved yet.
        sizeText = pre.getInt("sizeText", 25);

        // The default font depends on the language: "ar" gives adobe_arabic_regular.ttf and
        // anything else gives iransans.ttf. A saved font is used whatever the language.
        if (languageToLoad.equals("ar")) {
            fontName = pre.getString("font", "adobe_arabic_regular.ttf");
        } else
            fontName = pre.getString("font", "iransans.ttf");


        txtTypeFont.setText(resources.getString(R.string.type_font));
        txtSampleFont.setText(resources.getString(R.string.sample_text));
        txtSizeFont.setText(resources.getString(R.string.size_text) + sizeText);


        txtSelectLanguge.setText(resources.getString(R.string.select_language));
        rbPersianFont.setText(resources.getString(R.string.persian));
        rbArabicFont.setText(resources.getString(R.string.arabic));

        // The initial check is made before the listener is attached, so setting it does not pass
        // through LanguageSwitchListener.
        if (languageToLoad.equals("ar"))
            rbArabicFont.setChecked(true);
        else
            rbPersianFont.setChecked(true);

        rgSelectLanguage.setOnCheckedChangeListener(new LanguageSwitchListener(ActivitySettings.this));


        // The spinner lists three Arabic-script fonts for "ar" and six fonts otherwise.
        if (languageToLoad.equals("ar")) {

            arrayFont.add(getString(R.string.osmantaha));
            arrayFont.add(getString(R.string.neiriz));
            arrayFont.add(getString(R.string.adobe_arabic_regular));
        } else {
            arrayFont.add(getString(R.string.nazanin));
            arrayFont.add(getString(R.string.behdad));
            arrayFont.add(getString(R.string.sahel));
            arrayFont.add(getString(R.string.vazir));
            arrayFont.add(getString(R.string.mitra));
            arrayFont.add(getString(R.string.iransans));
        }

        // spinner text param
        adapterFontChoser = new ArrayAdapter<String>(ActivitySettings.this, R.layout.custom_spiner, arrayFont);
        // The same custom layout is used for both the closed spinner and its drop-down rows.
        adapterFontChoser.setDropDownViewResource(R.layout.custom_spiner);
        sonFontChosser.setAdapter(adapterFontChoser);

        // Turns the stored file name back into a display name so the spinner can be positioned.
        // For example, "vazir.ttf" gives R.string.vazir. An unlisted file name leaves fontNameShow
        // null.
        switch (fontName) {
            case "adobe_arabic_regular.ttf":
                fontNameShow = getString(R.string.adobe_arabic_regular);
                break;
            case "iransans.ttf":
                fontNameShow = getString(R.string.iransans);
                break;
            case "behdad_regular.ttf":
                fontNameShow = getString(R.string.behdad);
                break;
            case "bahij_nazanin_regular.ttf":
                fontNameShow = getString(R.string.nazanin);
                break;
            case "sahel_bold.ttf":
                fontNameShow = getString(R.string.sahel);
                break;
            case "vazir.ttf":
                fontNameShow = getString(R.string.vazir);
                break;
            case "osman_taha.ttf":
                fontNameShow = getString(R.string.osmantaha);
                break;
            case "neiriz.ttf":
                fontNameShow = getString(R.string.neiriz);
                break;
            case "mitra_bold_mrt1.ttf":
                fontNameShow = getString(R.string.mitra);
                break;
        }

        // ArrayAdapter.getPosition returns -1 when the name is not among this language's entries.
        int posFont = adapterFontChoser.getPosition(fontNameShow);
        sonFontChosser.setSelection(posFont);

        // Previews the saved font before any spinner selection is handled.
        loadTypeface(fontName);
        txtSampleFont.setTypeface(tf);

        sonFontChosser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The display name comes from the adapter and is matched against the literal
                // labels below. These labels must equal the resource strings in arrayFont. A name
                // with no matching case saves nothing and leaves the preview unchanged.
                fontNameShow = parent.getItemAtPosition(position).toString();

                switch (fontNameShow) {

                    // Every case has the same four steps: store the file name, commit, reload tf
                    // and apply it to the sample. This case stores osman_taha.ttf. To round-trip,
                    // its label must equal R.string.osmantaha, which the reverse switch gives for
                    // that file.
                    case "\u0639\u062b\u0645\u0627\u0646 \u0637\u0647":
                        sharedEditor = pre.edit();
                        sharedEditor.putString("font", "osman_taha.ttf");
                        // commit writes to disk on the UI thread before the preview changes. Its
                        // boolean result is not checked.
                        sharedEditor.commit();
                        loadTypeface("osman_taha.ttf");
                        txtSampleFont.setTypeface(tf);
                        break;


                    // Stores iransans.ttf, the same file used as the default for any language
                    // other than "ar".
                    case "\u0633\u0646\u0633":
                        sharedEditor = pre.edit();
                        sharedEditor.putString("font", "iransans.ttf");
                        sharedEditor.commit();

                        loadTypeface("iransans.ttf");
                        txtSampleFont.setTypeface(tf);

                        break;


                    case "\u0628\u0647\u062f\u0627\u062f":
                        sharedEditor = pre.edit();
                        sharedEditor.putString("font", "behdad_regular.ttf");
                        sharedEditor.commit();
                        loadTypeface("behdad_regular.ttf");
                        txtSampleFont.setTypeface(tf);
                        break;


                    case "\u0633\u0627\u062d\u0644":
                        sharedEditor = pre.edit();
                        sharedEditor.putString("font", "sahel_bold.ttf");
                        sharedEditor.commit();
                        loadTypeface("sahel_bold.ttf");
                        txtSampleFont.setTypeface(tf);
                        break;


                    case "\u0648\u0632\u06cc\u0631":
                        sharedEditor = pre.edit();
                        sharedEditor.putString("font", "vazir.ttf");
                        sharedEditor.commit();
                        loadTypeface("vazir.ttf");
                        txtSampleFont.setTypeface(tf);
                        break;


                    // Stores adobe_arabic_regular.ttf, the default font when the language is "ar".
                    case "\u0639\u0631\u0628\u06cc\u06a9":
                        sharedEditor = pre.edit();
                        sharedEditor.putString("font", "adobe_arabic_regular.ttf");
                        sharedEditor.commit();
                        loadTypeface("adobe_arabic_regular.ttf");
                        txtSampleFont.setTypeface(tf);
                        break;


                    case "\u0646\u06cc \u0631\u06cc\u0632":
                        sharedEditor = pre.edit();
                        sharedEditor.putString("font", "neiriz.ttf");
                        sharedEditor.commit();
                        loadTypeface("neiriz.ttf");
                        txtSampleFont.setTypeface(tf);

                        break;

                    // Stores bahij_nazanin_regular.ttf. The reverse switch maps that file to
                    // R.string.nazanin, so this label must match that string.
                    case "\u0646\u0627\u0632\u0646\u06cc\u0646":
                        sharedEditor = pre.edit();
                        sharedEditor.putString("font", "bahij_nazanin_regular.ttf");
                        sharedEditor.commit();
                        loadTypeface("bahij_nazanin_regular.ttf");
                        txtSampleFont.setTypeface(tf);

                        break;

                    case "\u0645\u06cc\u062a\u0631\u0627":
                        sharedEditor = pre.edit();
                        sharedEditor.putString("font", "mitra_bold_mrt1.ttf");
                        sharedEditor.commit();
                        loadTypeface("mitra_bold_mrt1.ttf");
                        txtSampleFont.setTypeface(tf);

                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // setTextSize with a single float argument uses sp, so the saved 25 displays as 25sp.
        txtSampleFont.setTextSize(sizeText);
        txtSizeFont.setText(resources.getString(R.string.size_text) + sizeText);

        // the seek bar starts at text size 12
        sbChangeSize.setMax(100);
        // Progress is size minus 12. A size of 25 gives progress 13, and the 0 to 100 range covers
        // sizes 12 to 112. ProgressBar clamps out-of-range values, so a stored size below 12 shows
        // as 0. The listener is attached afterwards, so this call writes nothing.
        sbChangeSize.setProgress(sizeText - 12);

        sbChangeSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                sharedEditor = pre.edit();
                sharedEditor.putInt("sizeText", progress + 12);
                sharedEditor.commit();
                txtSampleFont.setTextSize(progress + 12);
                txtSizeFont.setText(resources.getString(R.string.size_text) + (progress + 12));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Builds the asset path "fonts/" plus the name, for example "fonts/vazir.ttf", and stores the
     * result in tf instead of returning it. Typeface.createFromAsset throws a RuntimeException
     * when the asset does not exist.
     */
    public final void loadTypeface(String fontName) {
        tf = Typeface.createFromAsset(getAssets(), "fonts/" + fontName);
    }
}
