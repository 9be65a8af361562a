/*
 * Watches touches on a matn page's ScrollView. On release it saves the scroll offset into
 * ActivityMatn.currentPosition, which HolderScrollRunnable later restores. A short touch with no
 * vertical movement counts as a tap and slides the activity's bottom toolbar out or back in.
 * Timing, y positions and toolbar state are kept on the shared MatnPagerAdapter, so all pages
 * share one toolbar state.
 */
package app.ui.matn;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

public class MatnTouchListener implements View.OnTouchListener {
    public final MatnPagerAdapter adapter;

    public final MatnPagerAdapter.MatnViewHolder holder;

    public MatnTouchListener(
            MatnPagerAdapter adapter,
            MatnPagerAdapter.MatnViewHolder holder
    ) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only DOWN and UP are handled; MOVE and other actions change nothing.
        switch (event.getAction()) {

            // on Pageview Scroll actions
            case MotionEvent.ACTION_DOWN:
                adapter.downY = event.getY();
                adapter.lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Saved on every release, whether a scroll or a tap, so the offset is current even
                // when no tap is found.
                ActivityMatn.currentPosition = holder.scrollView.getScrollY();
                Log.i("TAG", "onTouchLastScroll: " + ActivityMatn.currentPosition);
                adapter.upY = event.getY();
                long tapTime = System.currentTimeMillis() - adapter.lastTouchTime;
                // A tap needs both a short duration and the exact same y. For example, DOWN at
                // y=300.0 and UP at y=300.0 after 120 ms toggles the toolbar; any drift in y, even
                // a fraction, does not.
                if (tapTime < adapter.tapTimeout && adapter.downY == adapter.upY) {

                    // hide/show bottomToolbar action
                    if (adapter.toolbarState.equals("on")) {

                        adapter.toolbarState = "off";
                        // Slides the toolbar down by its own height over 500 ms and only then
                        // makes it INVISIBLE, so the slide can be seen.
                        ActivityMatn.toolbarPage.animate().translationY(ActivityMatn.toolbarPage.getHeight()).setDuration(500).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ActivityMatn.toolbarPage.setVisibility(View.INVISIBLE);
                            }
                        });


                    } else {
                        adapter.toolbarState = "on";
                        // Made visible first so the slide back to translation 0 can be seen.
                        ActivityMatn.toolbarPage.setVisibility(View.VISIBLE);
                        ActivityMatn.toolbarPage.animate().translationY(0);

                    }

                }
                break;

        }

        // Returning false leaves the event to the ScrollView, so scrolling keeps working.
        return false;
    }
}
