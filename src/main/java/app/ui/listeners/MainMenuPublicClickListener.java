/*
 * Cancels the given dialog and then opens ActivityPublic from the main menu with the int extra
 * whereFragment set to 1; MainMenuPublicSecondClickListener differs only by passing 2.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMainMenu;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityPublic;

public class MainMenuPublicClickListener implements View.OnClickListener {
    private final ActivityMainMenu menu;
    private final Dialog dialog;

        public MainMenuPublicClickListener(ActivityMainMenu menu, Dialog dialog) {
            this.menu = menu;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // cancel, unlike dismiss, also runs any cancel listener set on the dialog before it
            // closes.
            dialog.cancel();
            Intent intent = new Intent(menu,ActivityPublic.class);
            intent.putExtra("whereFragment",1);
            menu.startActivity(intent);
        }
    }
