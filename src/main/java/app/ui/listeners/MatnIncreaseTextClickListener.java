/*
 * Raises the stored reading text size by one and rebuilds the matn pages, sharing textSettings,
 * textSize, viewPager and pagerAdapter with ActivityMatn and MatnDecreaseTextClickListener.
 */
package app.ui.listeners;

import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

public class MatnIncreaseTextClickListener implements View.OnClickListener {

        private final ActivityMatn matn;

        public MatnIncreaseTextClickListener(ActivityMatn matn) {
            this.matn = matn;
        }

        @Override
        public void onClick(View v) {
            // An absent sizeText reads as 25, so the first click stores 26; when the stored value
            // is exactly 112 the click does nothing.
            if (matn.textSettings.getInt("sizeText", 25) != 112) {
                matn.textSize = matn.textSettings.getInt("sizeText", 25) + 1;
                matn.settingsEditor = matn.textSettings.edit();
                matn.settingsEditor.putInt("sizeText", matn.textSize);
                matn.settingsEditor.commit();
                // The index is read before the adapter is set again and restored afterwards
                // without animation, so the reader stays on the same page.
                matn.currentPage = matn.viewPager.getCurrentItem();
                matn.viewPager.setAdapter(matn.pagerAdapter);
                matn.viewPager.setCurrentItem(matn.currentPage, false);
            }
        }
    }
