package com.lornerex.autocallrecorder.calls;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Handles popup_menuf of a favourite row: "Remove from Favourite" deletes that favourite from
 * favouriteCalls, from the shown list and from the list the search filters.
 */
public final class RecordMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final CallRecordAdapter adapter;
    public final int position;

    public RecordMenuClickListener(CallRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        CallRecord record = (CallRecord) adapter.items.remove(position);
        // The search snapshot loses it too, so clearing a search doesn't bring it back.
        adapter.filterSource.remove(record);
        try (CallDatabaseHelper helper = new CallDatabaseHelper(adapter.context)) {
            helper.getWritableDatabase().execSQL(
                    "DELETE FROM favouriteCalls WHERE number = ? AND date = ? AND time = ? AND type = ?",
                    new Object[]{record.number, record.date, record.time, record.callType});
        }
        adapter.notifyDataSetChanged();
        return true;
    }
}
