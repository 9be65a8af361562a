/*
 * Opens ActivityNote for the search-result page now on screen, passing that matnList entry under
 * the extra key detialMatn.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatnForSearchText;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityNote;

public class SearchNoteClickListener implements View.OnClickListener {

        private final ActivityMatnForSearchText text;

        public SearchNoteClickListener(ActivityMatnForSearchText text) {
            this.text = text;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(text, ActivityNote.class);
            // The pager's current index picks the entry, so matnList order has to match page
            // order.
            intent.putExtra("detialMatn", text.matnList.get(text.viewPager.getCurrentItem()));
            text.startActivity(intent);
        }
    }
