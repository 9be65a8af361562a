/*
 * Opens ActivitySettings from the matn screen with a plain Intent that carries no extras, using
 * the matn activity as both context and starter.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivitySettings;

public class MatnSettingsClickListener implements View.OnClickListener {
        private final ActivityMatn matn;

        public MatnSettingsClickListener(ActivityMatn matn) {
            this.matn = matn;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(matn, ActivitySettings.class);
            matn.startActivity(intent);
        }
    }
