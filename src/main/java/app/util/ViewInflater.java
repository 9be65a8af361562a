package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small shared helpers: the row inflation used by the adapters and the start of a built string.
 */
public class ViewInflater {

    /**
     * Inflates layout with the inflater of the parent's context. With attach false, root only
     * supplies the layout parameters.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /**
     * A StringBuilder that already holds text, so callers can append to it.
     */
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }
}
