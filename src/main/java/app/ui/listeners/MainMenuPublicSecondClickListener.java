/*
 * Cancels the given dialog and opens ActivityPublic from the main menu with the int extra
 * whereFragment set to 2, the one value that sets it apart from MainMenuPublicClickListener, which
 * passes 1.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMainMenu;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityPublic;

public class MainMenuPublicSecondClickListener implements View.OnClickListener {

        private final ActivityMainMenu menu;
        private final Dialog dialog;

        public MainMenuPublicSecondClickListener(ActivityMainMenu menu, Dialog dialog) {
            this.menu = menu;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.cancel();
            // The menu activity serves as the Intent's context and also starts the new screen.
            Intent intent = new Intent(menu, ActivityPublic.class);
            intent.putExtra("whereFragment",2);
            menu.startActivity(intent);
        }
    }
