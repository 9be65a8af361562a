/*
 * Builds a share message for the page the ViewPager shows and hands it to ActivityEditShare under
 * the extra key textShare instead of sending it out directly. The text joins two string resources
 * around the entry's subject and, when present, its matn.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityEditShare;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

public class MatnShareClickListener implements View.OnClickListener {
        private final ActivityMatn matn;

        public MatnShareClickListener(ActivityMatn matn) {
            this.matn = matn;
        }

        @Override
        public void onClick(View v) {
            String matnShare;
            // A matn that is null, empty or the literal string "null" counts as absent, so the
            // text ends with the newline and has no matn.
            if (matn.matnList.get(matn.viewPager.getCurrentItem()).matn == null
                    ||
                    matn.matnList.get(matn.viewPager.getCurrentItem()).matn.isEmpty()
                    ||
                    matn.matnList.get(matn.viewPager.getCurrentItem()).matn.equals("null")) {
                // For example, with part1 "Read", subject "Patience", part2 "from the book" and an
                // empty matn, the result is "Read Patience from the book" followed by a newline.
                matnShare = matn.appResources.getString(R.string.start_text_share_part1) + " " +
                        matn.matnList.get(matn.viewPager.getCurrentItem()).subject + " " +
                        matn.appResources.getString(R.string.start_text_share_part2) + "\n";
            } else {
                // The result is part1 + " " + subject + " " + part2 + "\n" + matn.
                matnShare = matn.appResources.getString(R.string.start_text_share_part1) + " " +
                        matn.matnList.get(matn.viewPager.getCurrentItem()).subject + " " +
                        matn.appResources.getString(R.string.start_text_share_part2) + "\n" +
                        matn.matnList.get(matn.viewPager.getCurrentItem()).matn;
            }
            // The extra carries the finished string, so any change to its wording belongs in the
            // two branches above.
            Intent intent = new Intent(matn, ActivityEditShare.class);
            intent.putExtra("textShare", matnShare);
            matn.startActivity(intent);
        }
    }
