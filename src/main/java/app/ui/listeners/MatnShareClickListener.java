package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityEditShare;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

/**
 * Builds share text for the page currently shown and passes it to ActivityEditShare under
 * "textShare".
 */
public class MatnShareClickListener implements View.OnClickListener {
        private final ActivityMatn matn;

        public MatnShareClickListener(ActivityMatn matn) {
            this.matn = matn;
        }

        @Override
        public void onClick(View v) {
            String matnShare;
            // A label that is null, empty or the literal string "null" counts as absent, so the
            // text ends with the newline and has no label.
            if (matn.matnList.get(matn.viewPager.getCurrentItem()).label == null
                    ||
                    matn.matnList.get(matn.viewPager.getCurrentItem()).label.isEmpty()
                    ||
                    matn.matnList.get(matn.viewPager.getCurrentItem()).label.equals("null")) {
                matnShare = matn.appResources.getString(R.string.start_text_share_part1) + " " +
                        matn.matnList.get(matn.viewPager.getCurrentItem()).text + " " +
                        matn.appResources.getString(R.string.start_text_share_part2) + "\n";
            } else {
                // The result is part1 + " " + text + " " + part2 + "\n" + label.
                matnShare = matn.appResources.getString(R.string.start_text_share_part1) + " " +
                        matn.matnList.get(matn.viewPager.getCurrentItem()).text + " " +
                        matn.appResources.getString(R.string.start_text_share_part2) + "\n" +
                        matn.matnList.get(matn.viewPager.getCurrentItem()).label;
            }
            Intent intent = new Intent(matn, ActivityEditShare.class);
            intent.putExtra("textShare", matnShare);
            matn.startActivity(intent);
        }
    }
