/*
 * Opens ActivitySettings from the search-result screen with a plain Intent that carries no extras,
 * using that activity as both context and starter.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatnForSearchText;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivitySettings;

public class SearchSettingsClickListener implements View.OnClickListener {

        private final ActivityMatnForSearchText text;

        public SearchSettingsClickListener(ActivityMatnForSearchText text) {
            this.text = text;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(text, ActivitySettings.class);
            text.startActivity(intent);
        }
    }
