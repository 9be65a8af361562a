/*
 * Pauses, stops and rewinds ClipFragment's player whenever a back key event reaches the fragment's
 * root view.
 */
package app.fragments;

import android.view.KeyEvent;
import android.view.View;

public class PlayerKeyListener implements View.OnKeyListener
{
    public final ClipFragment fragment;

    public PlayerKeyListener(ClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (fragment.player != null)
            {
                fragment.player.setPlayWhenReady(false);
                fragment.player.stop();
                // Rewinding to 0 makes later playback start over. Returning false lets back
                // navigation proceed as usual.
                fragment.player.seekTo(fragment.player.getCurrentWindowIndex(), 0L);
            }
        }
        return false;
    }
}
