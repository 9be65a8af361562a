/*
 * Handles touches the same way as for matn pages, but on the search-result screen. On release it
 * saves the ScrollView's offset into ActivityMatnForSearchText.currentPosition for
 * SearchScrollRunnable. A short touch with no vertical movement slides that screen's bottom
 * toolbar away or back. Timing, y positions and toolbar state are read from and written to the
 * SearchMatnAdapter, so all its pages share them.
 */
package app.ui.matn;

import android.view.MotionEvent;
import android.view.View;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatnForSearchText;

public class SearchTouchListener implements View.OnTouchListener {
    public final SearchMatnAdapter adapter;

    public final SearchMatnAdapter.SearchViewHolder holder;

    public SearchTouchListener(
            SearchMatnAdapter adapter,
            SearchMatnAdapter.SearchViewHolder holder
    ) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only DOWN and UP are handled; other actions change nothing.
        switch (event.getAction()) {
            // on Pageview Scroll actions
            case MotionEvent.ACTION_DOWN:
                adapter.downY = event.getY();
                adapter.lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:

                // Saved on every release, scroll or tap, so the latest offset is kept even when no
                // tap is detected.
                ActivityMatnForSearchText.currentPosition = holder.scrollView.getScrollY();
                adapter.upY = event.getY();
                long tapTime = System.currentTimeMillis() - adapter.lastTouchTime;
                // Both tests must pass: a touch held past tapTimeout fails even with equal y, and
                // a touch whose y moved by any amount fails however quick it was.
                if (tapTime < adapter.tapTimeout && adapter.downY == adapter.upY) {

                    // hide/show bottomToolbar action
                    if (adapter.toolbarState.equals("on")) {

                        adapter.toolbarState = "off";
                        // Slides the toolbar down by its own height over 500 ms, then hides it
                        // once the animation ends.
                        ActivityMatnForSearchText.toolbarPage.animate().translationY(ActivityMatnForSearchText.toolbarPage.getHeight()).setDuration(500).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ActivityMatnForSearchText.toolbarPage.setVisibility(View.INVISIBLE);
                            }
                        });


                    } else {
                        adapter.toolbarState = "on";
                        // Made visible before the slide back to 0 so the movement can be seen.
                        ActivityMatnForSearchText.toolbarPage.setVisibility(View.VISIBLE);
                        ActivityMatnForSearchText.toolbarPage.animate().translationY(0);

                    }

                }
                break;

        }

        // Returning false lets the ScrollView still handle the event and scroll.
        return false;
    }
}
