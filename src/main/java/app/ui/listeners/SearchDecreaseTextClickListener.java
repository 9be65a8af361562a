/*
 * Lowers the stored reading text size by one and rebuilds the search-result pages, sharing
 * textSettings, textSize, viewPager and pagerAdapter with ActivityMatnForSearchText and
 * SearchIncreaseTextClickListener.
 */
package app.ui.listeners;

import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatnForSearchText;

public class SearchDecreaseTextClickListener implements View.OnClickListener {

        private final ActivityMatnForSearchText text;

        public SearchDecreaseTextClickListener(ActivityMatnForSearchText text) {
            this.text = text;
        }

        @Override
        public void onClick(View v) {
            // An absent sizeText reads as 25, so the first click stores 24; when the stored value
            // is exactly 12 the click does nothing.
            if (text.textSettings.getInt("sizeText", 25) != 12) {
                text.textSize = text.textSettings.getInt("sizeText", 25) - 1;
                text.settingsEditor = text.textSettings.edit();
                text.settingsEditor.putInt("sizeText", text.textSize);
                text.settingsEditor.commit();
                // The index is read before the adapter is set again and restored afterwards
                // without animation, so the reader stays on the same page.
                text.currentPage = text.viewPager.getCurrentItem();
                text.viewPager.setAdapter(text.pagerAdapter);
                text.viewPager.setCurrentItem(text.currentPage, false);
            }
        }
    }
