/*
 * Works through ActivityMatn's viewPager, matnList and bookmarkManager, and sets the icon of the
 * static ActivityMatn.bookMarkButton after a change.
 */
package app.ui.listeners;

import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

/**
 * Toggles the bookmark for the page currently shown, keyed by that item's id.
 */
public class MatnBookmarkClickListener implements View.OnClickListener {
        private final ActivityMatn matn;

        public MatnBookmarkClickListener(ActivityMatn matn) {
            this.matn = matn;
        }

        @Override
        public void onClick(View v) {
            // The pager's current index selects the entry in matnList, so list order has to match
            // page order.
            int position = matn.viewPager.getCurrentItem();
            try {
                if (matn.bookmarkManager.hasMarker(matn.matnList.get(position).id)) {
                    // The icon switches only when deleteMarker or insertMarker returns true; on
                    // false the button keeps its old icon.
                    if (matn.bookmarkManager.deleteMarker(matn.matnList.get(position).id)) {
                        ActivityMatn.bookMarkButton.setImageResource(R.drawable.ic_bookmark_1);
                    }
                } else {
                    if (matn.bookmarkManager.insertMarker(matn.matnList.get(position).id,
                            matn.matnList.get(position).subject)) {
                        ActivityMatn.bookMarkButton.setImageResource(R.drawable.ic_bookmark_1_on);
                    }
                }
            } catch (Exception e) {
                // Any exception from the lookup or the manager is printed and the icon is left as
                // it was.
                e.printStackTrace();
            }
        }
    }
