/*
 * Scrolls a search-result page to the vertical offset in the static
 * ActivityMatnForSearchText.currentPosition, which SearchTouchListener updates on each touch
 * release; the horizontal offset is always 0.
 */
package app.ui.matn;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatnForSearchText;

public class SearchScrollRunnable implements Runnable {
    public final SearchMatnAdapter.SearchViewHolder holder;

    public SearchScrollRunnable(
            SearchMatnAdapter adapter,
            SearchMatnAdapter.SearchViewHolder holder
    ) {

        this.holder = holder;
    }

    @Override
    public void run() {
        // ScrollView.scrollTo clamps the offset to the content, so an offset saved on a longer
        // page scrolls a shorter one only to its end.
        holder.scrollView.scrollTo(0, ActivityMatnForSearchText.currentPosition);

    }
}
