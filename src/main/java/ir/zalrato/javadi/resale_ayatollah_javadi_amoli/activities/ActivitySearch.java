/*
 * Builds the search screen: a query field, a search icon, two radio buttons labelled list and
 * text, and a result list, with labels taken from the resources of the saved language. Key and
 * click handling go to SearchEditorActionListener and SearchClickListener, which are given this
 * activity, whose views, MatnRepository, adapters and result lists are all public fields. Two
 * helpers rewrite query text character by character into a normalized form.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.SearchEditorActionListener;
import app.ui.listeners.SearchClickListener;
import app.ui.matn.FehrestAdapter;
import app.ui.matn.SearchSentenceAdapter;
import app.ui.matn.ToastHelper;
import app.resale.db.MatnRepository;
import app.model.Payload;
import app.model.Option;
import app.ui.LocaleHelper;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;
import java.util.Locale;

public class ActivitySearch extends AppCompatActivity {
    public EditText searchEditText;
    public RadioButton listRadioButton;
    public RadioButton textRadioButton;
    public String query;

    public MatnRepository searchController;
    public ToastHelper searchHelper;
    public FehrestAdapter listAdapter;
    public ImageView icSearch;
    public SearchSentenceAdapter textAdapter;
    public TextView explanationText;
    public RecyclerView resultsList;
    public ArrayList<Option> listItems;
    public ArrayList<Payload> textItems;

    public Context context;
    public Resources resources;
    public SharedPreferences preferences;
    public String languageCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout holds an
        // editable field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_search);

        LocaleHelper localeHelper = new LocaleHelper();
        // The labels set below are read from the resources of the context this helper returns, not
        // from the activity's own resources.
        context = localeHelper.loadSavedLanguage(this);
        resources = context.getResources();

        preferences = context.getSharedPreferences("settingLanguage", MODE_PRIVATE);
        // Falls back to the device's language when no language has been stored under this key in
        // "settingLanguage".
        languageCode = preferences.getString("Locale.Helper.Selected.Language", Locale.getDefault().getLanguage());

        searchEditText = findViewById(R.id.sv_activitySearch_searchtext);
        icSearch = findViewById(R.id.img_activitySearch_icSearchText);
        listRadioButton = findViewById(R.id.rb_activitySearch_radioButtonFehrest);
        textRadioButton = findViewById(R.id.rb_activitySearch_radioButtonMatn);
        explanationText = findViewById(R.id.txt_activitySearch_txtExplanationSearch);
        resultsList = findViewById(R.id.rcl_activitySearch_listeSearch);
        searchController = new MatnRepository(ActivitySearch.this);
        listItems = new ArrayList<>();
        textItems = new ArrayList<>();
        searchHelper = new ToastHelper();

        searchEditText.setHint(resources.getString(R.string.search));
        listRadioButton.setText(resources.getString(R.string.list));
        textRadioButton.setText(resources.getString(R.string.text));
        explanationText.setText(resources.getString(R.string.activity_search_please_type));

        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(ActivitySearch.this));
        icSearch.setOnClickListener(new SearchClickListener(ActivitySearch.this));
    }

    public String normalizeSearchText(String query) {
        String normalizedText = query;

        // Persian digits to Latin digits, then letter variants unified
        char[] original = {'\u06f0', '\u06f1', '\u06f2', '\u06f3', '\u06f4', '\u06f5', '\u06f6', '\u06f7', '\u06f8', '\u06f9',
                '\u06cc', '\u0649', '\u0643', '\u0625', '\u0622', '\u0623'};
        // Paired with original by index, so both arrays must keep the same length and order.
        // Several sources share one target, so the mapping cannot be reversed.
        char[] normalized = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '\u064a', '\u064a', '\u06a9', '\u0627',
                '\u0627', '\u0627'};
        for (int i = 0; i < original.length; i++) {
            normalizedText = normalizedText.replace(original[i], normalized[i]);
        }
        // strip Arabic diacritics
        normalizedText = normalizedText.replaceAll("[\u064b\u064c\u064d\u064e\u064f\u0650\u0651\u0652]", "");

        return normalizedText;
    }

    /**
     * Uses the same first eleven pairs as normalizeSearchText, but without the other letter
     * variants and without removing marks. The two methods therefore give different results on
     * text containing those characters.
     */
    public String normalizeDigits(String query) {

        String normalizedText = query;

        char[] original = {'\u06f0', '\u06f1', '\u06f2', '\u06f3', '\u06f4', '\u06f5', '\u06f6', '\u06f7', '\u06f8', '\u06f9',
                '\u06cc'};
        char[] normalized = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '\u064a'};
        for (int i = 0; i < original.length; i++) {
            normalizedText = normalizedText.replace(original[i], normalized[i]);
        }
        return normalizedText;
    }
}
