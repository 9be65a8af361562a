/*
 * Deletes one bookmark when its row's delete icon is tapped: the marker's code is removed through
 * MarkerNoteDao, then the adapter's whole list is reloaded from the store and redrawn.
 */
package app.ui.matn;

import android.view.View;

import app.model.Marker;
import app.resale.db.MarkerNoteDao;

public class BookmarkClickListener implements View.OnClickListener {
    public final NeshanehaAdapter adapter;
    public final Marker item;
    public BookmarkClickListener(NeshanehaAdapter adapter, Marker note){
        this.adapter = adapter;
        item = note;
    }
    @Override
    public void onClick(View view) {
        MarkerNoteDao dbHelper = new MarkerNoteDao(adapter.context);
        try {
            boolean success = dbHelper.deleteMarker(item.code);
            if (success) {
                // حذف با موفقیت انجام شد
                adapter.items = dbHelper.getAllMarkers();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // خطا در حذف
        }

    }
}
