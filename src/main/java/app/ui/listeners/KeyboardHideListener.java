/*
 * Hides the soft keyboard during a global layout pass when the window's visible frame is shorter
 * than the root view by more than a quarter of the root's height and the activity has a focused
 * view, whose window token the hide call needs.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityEditShare;

public class KeyboardHideListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ActivityEditShare activity;
    private final View view;

    public KeyboardHideListener(ActivityEditShare activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        Rect boundryRect = new Rect();
        view.getWindowVisibleDisplayFrame(boundryRect);
        // For example, a 2000 px root and a 1400 px frame give 600, above 0.25 × 2000 = 500, so
        // the keyboard is hidden; a 1600 px frame gives 400 and nothing happens.
        int heightDiff = view.getRootView().getHeight() - boundryRect.height();
        if (heightDiff > 0.25 * view.getRootView().getHeight() &&
                activity.getCurrentFocus() != null) {
            // Visible frame shrank by more than a quarter of the root height: hide the soft keyboard
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
