/*
 * Restores a matn page's vertical scroll to the static ActivityMatn.currentPosition.
 * MatnPagerAdapter posts it to the page's ScrollView, so it runs after layout, when the content
 * height is known.
 */
package app.ui.matn;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

public class HolderScrollRunnable implements Runnable {
    public final MatnPagerAdapter.MatnViewHolder holder;

    public HolderScrollRunnable(
            MatnPagerAdapter adapter,
            MatnPagerAdapter.MatnViewHolder holder
    ) {

        this.holder = holder;
    }

    @Override
    public void run() {
        // Every bound page gets the same offset, the one MatnTouchListener last saved on a touch
        // release.
        holder.scrollView.scrollTo(0, ActivityMatn.currentPosition);

    }
}
