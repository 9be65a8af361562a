/*
 * Binds one search-hit page per position. Text size and font come from the "settingText"
 * preferences, the title and body are converted per locale, the bookmark icon follows the page the
 * pager shows, and query matches get a background highlight. Under the "ar" locale, matching runs
 * in a HighlightTask thread that skips diacritics. Otherwise it runs inline and widens each match
 * to the whole space-delimited word. The current page's matnText and the query sit in shared
 * fields, and the task and the scroll and touch helpers get them through this adapter.
 */
package app.ui.matn;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Payload;
import app.resale.db.MarkerNoteDao;

import android.view.LayoutInflater;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatnForSearchText;

import java.util.ArrayList;

import app.ui.LocaleHelper;

/**
 * Pages of full text for search results. Each bind applies the font settings, fills the title and
 * body, sets the bookmark icon for the shown page and highlights the query.
 */
public class SearchMatnAdapter extends RecyclerView.Adapter<SearchMatnAdapter.SearchViewHolder> {

    public ArrayList<Payload> items;
    public Context context;
    /**
     * Opened with the context in the constructor and queried by page id to choose the bookmark
     * icon.
     */
    public MarkerNoteDao bookmarkStore;
    /**
     * searchText is shared with HighlightTask, which runs on another thread; the task copies
     * matnText when it is made, because every bind overwrites it.
     */
    public String matnText, searchText, normalizedText, fontName;
    public int textSize;
    /**
     * Re-read on every bind, so a changed font or size shows on the next bound page.
     */
    public SharedPreferences pref;
    public String titr_text, toolbarState = "on";

    // gesture
    public long lastTouchTime = 0;
    public float downY = 0, upY = 0;

    public int tapTimeout = 200;
    
    /**
     * array is kept as given. searchText is the raw query and gets converted in place on later
     * binds.
     */
    public SearchMatnAdapter(Context context, ArrayList<Payload> array, String searchText) {
        this.context = context;
        items = new ArrayList<>();
        items = array;
        this.bookmarkStore = new MarkerNoteDao(context);
        this.searchText = searchText;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_view_pager, viewGroup, false);
        return new SearchViewHolder(view);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView matnView, titleView;
        public ScrollView scrollView;

        public SearchViewHolder(View rowView) {
            super(rowView);
            this.matnView = rowView.findViewById(R.id.txt_customViewPager_matn);
            this.titleView = rowView.findViewById(R.id.txt_customViewPager_Titr);
            this.scrollView = rowView.findViewById(R.id.sv_customViewPager_scroll);

        }
    }

    @Override
    public void onBindViewHolder(SearchViewHolder mainHolder, int i) {
        //initialize variables
        pref = context.getSharedPreferences("settingText", Context.MODE_PRIVATE);
        // Default font when none is saved: one asset for the Arabic locale, another for every
        // other locale.
        String MY_FONT = LocaleHelper.selectedLanguage.equals("ar") ? "adobe_arabic_regular.ttf" : "iransans.ttf";
        fontName = pref.getString("font", MY_FONT);
        textSize = pref.getInt("sizeText", 25);

        // fontName must name a file under assets/fonts, because createFromAsset throws when the
        // asset is missing.
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        mainHolder.matnView.setTypeface(myFont);
        mainHolder.matnView.setTextSize(textSize);

        Payload item = items.get(i);
        // The Arabic locale converts only digits. Other locales also change the Arabic yeh to the
        // Persian one, the same conversion the query gets below.
        if (LocaleHelper.selectedLanguage.equals("ar")) {
            matnText = toPersianDigits(String.valueOf(item.matn));//matn
            titr_text = toPersianDigits(String.valueOf(item.subject));//titr
        } else {
            matnText = toPersianLetters(String.valueOf(item.matn));//matn
            titr_text = toPersianLetters(String.valueOf(item.subject));//titr
        }
        mainHolder.titleView.setText(titr_text);
        // String.valueOf(null) yields "null", so a missing matn arrives as that literal. In that
        // case the title is shown centered in its place.
        if (matnText == null || matnText.isEmpty() || matnText.equals("null")) {
            mainHolder.matnView.setGravity(Gravity.CENTER);
            mainHolder.matnView.setText(titr_text);
        } else {
            mainHolder.matnView.setGravity(Gravity.START);
            mainHolder.matnView.setText(matnText);
        }

        //update bookmark if available, for the shown page only
        if (i == ((ActivityMatnForSearchText) context).viewPager.getCurrentItem()) {
            try {
                // A failing lookup is printed and leaves the icon as it was.
                if (bookmarkStore.hasMarker(items.get(i).id))
                    ActivityMatnForSearchText.bookMarkButton.setImageResource(R.drawable.ic_bookmark_1_on);
                else
                    ActivityMatnForSearchText.bookMarkButton.setImageResource(R.drawable.ic_bookmark_1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // highlight the search text
        if (matnText != null && !matnText.isEmpty() && !matnText.equals("null"))
            if (LocaleHelper.selectedLanguage.equals("ar")) {

                // The task copies matnText now, before the next bind overwrites it. It later posts
                // its result to this same view, replacing the plain text set above.
                new Thread(new HighlightTask(this, mainHolder.matnView)).start();

            } else {


                TextView tv = mainHolder.matnView;
                // The query gets the same digit and yeh conversion as matnText so both sides
                // match. Repeating the conversion on later binds changes nothing.
                searchText = toPersianLetters(searchText);
                String text = matnText;

                // An empty or all-space query shows the plain text with no spans.
                if (searchText.trim().length() >= 1) {
                    int startPos = 0;
                    int index = matnText.indexOf(searchText, startPos);

                    SpannableString str = new SpannableString(matnText);

                    while (startPos < text.length() && index != -1) {
                        index = text.indexOf(searchText, startPos);
                        if (index == -1) break;
                        // The span ends at the next space after the match, or at the match end
                        // when no space follows, so the rest of the word is highlighted too.
                        int last = text.indexOf(" ", index + searchText.length());
                        if (last == -1) {
                            last = index + searchText.length();
                        }
                        // Worked case: text "ab cdxef g" with query "dx" gives index 4 and last 8.
                        // The loop below walks back from index 3 to the space at 2 and ends with j
                        // = 2, so first = 4 - 2 + 1 = 3 and the span is "cdxef".
                        int first = index - 1;
                        String r = "0";
                        int j = 1;
                        int k = 0;
                        if (first != -1) {
                            r = text.substring(first, index);
                            // counter: walk back to the start of the word
                            while (true) {
                                if (r.equals(" ")) {
                                    j = k;
                                    break;
                                }
                                // Reaching the start of the text without finding a space stops the
                                // walk, and the word then starts at 0, as first + 1 below gives.
                                if (index - j == -1) break;
                                r = text.substring(index - j, index - j + 1);
                                k = j;
                                j++;
                            }
                            first = index - j;

                            // j is 0 only when the character just before the match is a space, and
                            // then first is already the match start.
                            if (j != 0) first++;

                        } else {
                            // A match at index 0 starts its span at 0.
                            first = 0;
                        }
                        str.setSpan(new BackgroundColorSpan(0x8045CBDF), first, last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The search resumes one past the match start, so overlapping matches in
                        // the same word set further spans over the same range.
                        startPos = index + 1;
                    }
                    tv.setText(str, TextView.BufferType.SPANNABLE);
                } else {
                    tv.setText(text);
                }
            }

        // Posted, so the helper runs on a later turn of the UI thread, after this bind returns.
        mainHolder.scrollView.post(new SearchScrollRunnable(SearchMatnAdapter.this, mainHolder));

        // touch handling on the text page
        mainHolder.scrollView.setOnTouchListener(new SearchTouchListener(this, mainHolder));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces ASCII digits 0–9 with Persian digits one at a time and keeps all other characters,
     * so "p12" gives "p۱۲".
     */
    public String toPersianDigits(String input) {
        char[] a = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'},
                b = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        for (int k = 0; k < a.length; k++) {
            input = input.replace(a[k], b[k]);
        }
        return input;
    }

    /**
     * True only for a one-character string equal to one of seven code points. A longer string or
     * any other character gives false.
     */
    public Boolean isHarakat(String charachter) {
        if (charachter.equals("\u064e") || charachter.equals("\u064f") || charachter.equals("\u0650") || charachter.equals("\u064b") || charachter.equals("\u064c") || charachter.equals("\u064d") || charachter.equals("\u0651")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does the same as toPersianDigits and also turns the Arabic yeh ي into the Persian ی.
     */
    public String toPersianLetters(String input) {
        char[] a = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'ي'},
                b = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹', 'ی'};
        for (int k = 0; k < a.length; k++) {
            input = input.replace(a[k], b[k]);
        }
        return input;
    }
}
