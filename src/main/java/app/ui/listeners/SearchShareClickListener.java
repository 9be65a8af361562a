/*
 * Builds a share message for the search-result page the ViewPager shows and hands it to
 * ActivityEditShare under the extra key textShare instead of sending it out directly. The text
 * joins two string resources around the entry's subject and, when present, its matn, as
 * MatnShareClickListener does.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityEditShare;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatnForSearchText;

public class SearchShareClickListener implements View.OnClickListener {
        private final ActivityMatnForSearchText text;

        public SearchShareClickListener(ActivityMatnForSearchText text) {
            this.text = text;
        }

        @Override
        public void onClick(View v) {
            String matnShare;
            // A matn that is null, empty or the literal string "null" counts as absent, so the
            // text ends with the newline and has no matn.
            if (text.matnList.get(text.viewPager.getCurrentItem()).matn == null
                    ||
                    text.matnList.get(text.viewPager.getCurrentItem()).matn.isEmpty()
                    ||
                    text.matnList.get(text.viewPager.getCurrentItem()).matn.equals("null")) {
                // For example, with part1 "Read", subject "Patience", part2 "from the book" and
                // matn "null", the result is "Read Patience from the book" followed by a newline.
                matnShare = text.appResources.getString(R.string.start_text_share_part1) + " " +
                        text.matnList.get(text.viewPager.getCurrentItem()).subject + " " +
                        text.appResources.getString(R.string.start_text_share_part2) + "\n";
            } else {
                // The result is part1 + " " + subject + " " + part2 + "\n" + matn.
                matnShare = text.appResources.getString(R.string.start_text_share_part1) + " " +
                        text.matnList.get(text.viewPager.getCurrentItem()).subject + " " +
                        text.appResources.getString(R.string.start_text_share_part2) + "\n" +
                        text.matnList.get(text.viewPager.getCurrentItem()).matn;
            }
            // The extra carries the finished string, so any change to its wording belongs in the
            // two branches above.
            Intent intent = new Intent(text, ActivityEditShare.class);
            intent.putExtra("textShare", matnShare);
            text.startActivity(intent);
        }
    }
