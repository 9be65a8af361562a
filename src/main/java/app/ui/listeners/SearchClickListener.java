/*
 * Runs a search from the query box when the button is clicked, keeping results, adapters and the
 * query in ActivitySearch's fields, which SearchEditorActionListener also writes when the
 * keyboard's search action fires. Input under two characters shows a toast, empties any earlier
 * results and shows the typing prompt. Otherwise the checked radio button picks a list search
 * shown by FehrestAdapter or a text search shown by SearchSentenceAdapter, and a languageCode of
 * "ar" selects the Arabic search methods with normalizeSearchText instead of normalizeDigits.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.matn.FehrestAdapter;
import app.ui.matn.SearchSentenceAdapter;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivitySearch;

public class SearchClickListener implements View.OnClickListener {

        private final ActivitySearch search;

        public SearchClickListener(ActivitySearch search) {
            this.search = search;
        }

        @Override
        public void onClick(View v) {
            // Length counts characters as typed, before any normalizing, so "a" is refused and
            // "ab" is searched.
            if (search.searchEditText.getText().length() < 2) {
                search.searchHelper.showToast(search, search.resources.getString(R.string.toast_limit_2_character_type));
                // Clearing the old lists and notifying their adapters empties what the results
                // list still shows; the size checks skip the notify when a list was already empty.
                if (search.listItems.size() > 0) {
                    search.listItems.clear();
                    search.listAdapter.notifyDataSetChanged();
                }
                if (search.textItems.size() > 0) {
                    search.textItems.clear();
                    search.textAdapter.notifyDataSetChanged();
                }
                search.explanationText.setText(search.resources.getString(R.string.activity_search_please_type));
            } else {
                // When neither radio button is checked, a query of two or more characters changes
                // nothing on screen.
                if (search.listRadioButton.isChecked()) {
                    try {
                        if (search.languageCode.equals("ar")) {
                            search.listItems = search.searchController.searchListArabic(search.normalizeSearchText(String.valueOf(search.searchEditText.getText())));
                        } else {
                            search.listItems = search.searchController.searchList(search.normalizeDigits(String.valueOf(search.searchEditText.getText())));
                        }
                    } catch (Exception e) {
                    }

                    // With 7 matches the label reads part1, a space, 7, a space and part2.
                    search.explanationText.setText(search.resources.getString(R.string.activity_search_number_find_part1) + " " +
                            String.valueOf(search.listItems.size()) + " " + search.resources.getString(R.string.activity_search_number_find_part2));
                    // A new adapter wraps the fresh results on every search, and a vertical,
                    // non-reversed layout manager is set again before it is bound.
                    search.listAdapter = new FehrestAdapter(search, search.listItems);
                    search.resultsList.setLayoutManager(new LinearLayoutManager(
                            search.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                    search.resultsList.setAdapter(search.listAdapter);
                } else if (search.textRadioButton.isChecked()) {
                    try {
                        if (search.languageCode.equals("ar")) {
                            // The normalized query is kept in search.query and handed to
                            // SearchSentenceAdapter together with the results.
                            search.query = search.normalizeSearchText(String.valueOf(search.searchEditText.getText()));
                            search.textItems = search.searchController.searchTextArabic(search.query);
                        } else {
                            search.query = search.normalizeDigits(String.valueOf(search.searchEditText.getText()));
                            search.textItems = search.searchController.searchText(search.query);
                        }
                    } catch (Exception e) {
                    }

                    search.explanationText.setText(search.resources.getString(R.string.activity_search_number_find_part1) + " " +
                            String.valueOf(search.textItems.size()) + " " + search.resources.getString(R.string.activity_search_number_find_part2));
                    search.textAdapter = new SearchSentenceAdapter(search, search.textItems, search.query);
                    search.resultsList.setLayoutManager(new LinearLayoutManager(
                            search.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                    search.resultsList.setAdapter(search.textAdapter);
                }
            }
        }
    }
