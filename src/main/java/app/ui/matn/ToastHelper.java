/*
 * Shows a short toast whose view is the custom_toast_root layout, with the message placed in its
 * textViewToast. When the activity has a view with id leanearLayOutToast, inflate attaches the
 * layout to that view and returns that view, which becomes the toast's view. Otherwise the new
 * layout itself is used.
 */
package app.ui.matn;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

public class ToastHelper {
    public void showToast(Activity activity, String message) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View customView = layoutInflater.inflate(R.layout.custom_toast_root, activity.findViewById(R.id.leanearLayOutToast));
        TextView textViewToast = customView.findViewById(R.id.textViewToast);
        textViewToast.setText(message);
        // The toast is created on the application context, and the inflated view is set on it
        // before show.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(customView);
        toast.show();
    }
}
