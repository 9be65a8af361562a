/*
 * Highlights every occurrence of the query in one page's text, lets the text carry one diacritic
 * before each query character after the first, and hands the spanned result back to the UI thread.
 * The search runs on a normalized copy of the text, while the spans go on a SpannableString of the
 * untouched text; both have the same length, so offsets carry over. The task reads isHarakat from
 * the adapter and writes the digit-converted query back to adapter.searchText before matching.
 */
package app.ui.matn;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Runs off the UI thread. It finds matches of adapter.searchText in matnText while
 * skipping Arabic diacritics, then posts the highlighted text to textView on the UI thread.
 */
public class HighlightTask implements Runnable {
    public final SearchMatnAdapter adapter;
    public final TextView textView;
    // The bound page's text, kept here because the adapter's matnText changes with every later bind.
    public final String matnText;

    public HighlightTask(SearchMatnAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
        this.matnText = adapter.matnText;
    }

    @Override
    public void run() {
        // Query digits become Persian digits so they can match text that got the same conversion
        // in the adapter's Arabic-locale bind.
        adapter.searchText = adapter.toPersianDigits(adapter.searchText);
        String s = matnText;

        // unify letter forms so that the search matches regardless of the written variant
        char[] chars1 = {'\u0649', '\u06cc', '\u0625', '\u0622', '\u0623', '\u0643'}, chars2 = {'\u064a', '\u064a', '\u0627', '\u0627', '\u0627', '\u06a9'};

        // Each chars1[i] is replaced by chars2[i]. replace works char for char, so normalizedText
        // keeps matnText's length and every index found in it is valid in matncopy.
        for (int i = 0; i < chars1.length; i++) {
            s = s.replace(chars1[i], chars2[i]);
        }

        String normalizedText = s;
        Log.i("TAG", "matnBaHorofYekDast: " + normalizedText);
        Log.i("TAG", "search: " + adapter.searchText);

        // Requires a non-empty query, because substring(0, 1) throws on an empty string. Only the
        // first character anchors a candidate; the while loop below checks the rest.
        String firstCharachterSearch = adapter.searchText.substring(0, 1);
        // Only gates the loop. A value of -1 here means the first character never appears, and no
        // span is set.
        int firstCharacterLike = normalizedText.indexOf(firstCharachterSearch, 0);

        Log.i("TAG", "firstCharachterSearch: " + firstCharachterSearch);
        SpannableString matncopy = new SpannableString(matnText);

        // Each pass searches from just after the previous hit, so every position holding the first
        // character is tried once, overlapping candidates included.
        for (int i = 0; i < normalizedText.length() && firstCharacterLike != -1; i = firstCharacterLike + 1) {
            firstCharacterLike = normalizedText.indexOf(firstCharachterSearch, i);
            Log.i("TAG", "firstCharacterLike: " + i + " ;" + firstCharacterLike);

            if (firstCharacterLike != -1) {
                // number of diacritics skipped in the text so far
                int nextErab = 0;
                // n indexes the query, and the text position it is compared with is
                // firstCharacterLike + n + nextErab.
                int n = 1;

                while (n < adapter.searchText.length()) {
                    // Stops the candidate when the text ends before the query does.
                    if (firstCharacterLike + n + 1 + nextErab > normalizedText.length()) break;
                    String nextCharachterMatn = normalizedText.substring(firstCharacterLike + n + nextErab, firstCharacterLike + n + 1 + nextErab);
                    String nextCharachterSearch = adapter.searchText.substring(n, n + 1);
                    Log.i("TAG", "nextCharachterMatn: n=" + n + " ;" + nextCharachterMatn);
                    Log.i("TAG", "nextCharachterSearch: n=" + n + " ;" + nextCharachterSearch);

                    // A diacritic at the expected spot is skipped and the next text character is
                    // compared instead; nextErab grows, so later positions and the span end shift
                    // right. Only one diacritic is skipped per query character.
                    if (adapter.isHarakat(nextCharachterMatn)) {
                        nextErab = nextErab + 1;
                        if (firstCharacterLike + n + 1 + nextErab > normalizedText.length()) break;
                        String nextCharachterMatn1 = normalizedText.substring(firstCharacterLike + n + nextErab, firstCharacterLike + n + 1 + nextErab);
                        Log.i("TAG", "nextCharachterMatn: nextErab=" + nextErab + " ;" + nextCharachterMatn1);
                        Log.i("TAG", "n + 1 & searchBedoneErab.length(): " + n + " & " + adapter.searchText.length());

                        if (nextCharachterSearch.equals(nextCharachterMatn1)) {
                            // Worked case: text "xaDb" with D a diacritic, query "ab". The hit is
                            // at 1, n=1 sees D and sets nextErab=1, text index 3 matches 'b', so
                            // the span covers 1 to 1+2+1 = 4.
                            if (n + 1 == adapter.searchText.length()) {
                                Log.i("TAG", "WordtoSpan: recive");
                                matncopy.setSpan(new BackgroundColorSpan(0x8045CBDF), firstCharacterLike, firstCharacterLike + adapter.searchText.length() + nextErab, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } else {
                            Log.i("TAG", "break: ON");
                            break;
                        }
                    } else if (nextCharachterSearch.equals(nextCharachterMatn)) {
                        if (n + 1 == adapter.searchText.length()) {
                            Log.i("TAG", "WordtoSpan: recive");
                            // The end is the start plus the query length plus the skipped
                            // diacritics. The next statement extends it by one when a diacritic
                            // follows the last matched character.
                            int endModifiedIfHaraekaat = firstCharacterLike + adapter.searchText.length() + nextErab;

                            // include a trailing diacritic in the highlight
                            if (endModifiedIfHaraekaat + 1 <= normalizedText.length() && adapter.isHarakat(normalizedText.substring(endModifiedIfHaraekaat, endModifiedIfHaraekaat + 1))) {
                                endModifiedIfHaraekaat = endModifiedIfHaraekaat + 1;
                            }

                            matncopy.setSpan(new BackgroundColorSpan(0x8045CBDF), firstCharacterLike, endModifiedIfHaraekaat, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        Log.i("TAG", "break: ON");
                        break;
                    }

                    n = n + 1;
                }
            }
        }

        ((AppCompatActivity) adapter.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "WordtoSpan: recive");
                // setText must run on the UI thread, so the spanned text is posted through the
                // activity. adapter.context therefore has to be an AppCompatActivity.
                textView.setText(matncopy, TextView.BufferType.SPANNABLE);
            }
        });
    }
}
