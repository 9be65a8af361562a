/*
 * Opens ActivityNote for the matn page now on screen, passing that matnList entry under the extra
 * key detialMatn.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityNote;

public class MatnNoteClickListener implements View.OnClickListener {
        private final ActivityMatn matn;

        public MatnNoteClickListener(ActivityMatn matn) {
            this.matn = matn;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(matn, ActivityNote.class);
            // The pager's current index picks the entry, so matnList order has to match page
            // order.
            intent.putExtra("detialMatn", matn.matnList.get(matn.viewPager.getCurrentItem()));
            matn.startActivity(intent);
        }
    }
