/*
 * Works through ActivityMatnForSearchText's viewPager, matnList and bookmarkManager and sets the
 * icon of its static bookMarkButton after a change, following the same steps as
 * MatnBookmarkClickListener on the search-result screen.
 */
package app.ui.listeners;

import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatnForSearchText;

/**
 * Toggles the bookmark for the search-result page currently shown, keyed by that item's id.
 */
public class SearchBookmarkClickListener implements View.OnClickListener {

        private final ActivityMatnForSearchText text;

        public SearchBookmarkClickListener(ActivityMatnForSearchText text) {
            this.text = text;
        }

        @Override
        public void onClick(View v) {
            // The pager's current index selects the entry in matnList, so list order has to match
            // page order.
            int position = text.viewPager.getCurrentItem();
            try {
                if (text.bookmarkManager.hasMarker(text.matnList.get(position).id)) {
                    // The icon switches only when deleteMarker or insertMarker returns true; on
                    // false the button keeps its old icon.
                    if (text.bookmarkManager.deleteMarker(text.matnList.get(position).id)) {
                        ActivityMatnForSearchText.bookMarkButton.setImageResource(R.drawable.ic_bookmark_1);
                    }
                } else {
                    if (text.bookmarkManager.insertMarker(text.matnList.get(position).id,
                            text.matnList.get(position).subject)) {
                        ActivityMatnForSearchText.bookMarkButton.setImageResource(R.drawable.ic_bookmark_1_on);
                    }
                }
            } catch (Exception e) {
                // Any exception from the lookup or the manager is printed and the icon is left as
                // it was.
                e.printStackTrace();
            }
        }
    }
