package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityEditShare;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatnForSearchText;

/**
 * Builds share text for the search-result page currently shown and passes it to ActivityEditShare
 * under "textShare".
 */
public class SearchShareClickListener implements View.OnClickListener {
        private final ActivityMatnForSearchText text;

        public SearchShareClickListener(ActivityMatnForSearchText text) {
            this.text = text;
        }

        @Override
        public void onClick(View v) {
            String matnShare;
            // A label that is null, empty or the literal string "null" counts as absent, so the
            // text ends with the newline and has no label.
            if (text.matnList.get(text.viewPager.getCurrentItem()).label == null
                    ||
                    text.matnList.get(text.viewPager.getCurrentItem()).label.isEmpty()
                    ||
                    text.matnList.get(text.viewPager.getCurrentItem()).label.equals("null")) {
                matnShare = text.appResources.getString(R.string.start_text_share_part1) + " " +
                        text.matnList.get(text.viewPager.getCurrentItem()).text + " " +
                        text.appResources.getString(R.string.start_text_share_part2) + "\n";
            } else {
                // The result is part1 + " " + text + " " + part2 + "\n" + label.
                matnShare = text.appResources.getString(R.string.start_text_share_part1) + " " +
                        text.matnList.get(text.viewPager.getCurrentItem()).text + " " +
                        text.appResources.getString(R.string.start_text_share_part2) + "\n" +
                        text.matnList.get(text.viewPager.getCurrentItem()).label;
            }
            Intent intent = new Intent(text, ActivityEditShare.class);
            intent.putExtra("textShare", matnShare);
            text.startActivity(intent);
        }
    }
