package com.lornerex.autocallrecorder.calls;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lornerex.autocallrecorder.R;

/**
 * Handles popup_menuf of a favourite row: "Remove from Favourite" deletes that favourite from
 * favouriteCalls and from the shown list.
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
        if (item.getItemId() != R.id.remove_favourite) {
            return false;
        }
        CallRecord record = (CallRecord) adapter.items.remove(position);
        try (CallDatabaseHelper helper = new CallDatabaseHelper(adapter.context)) {
            helper.getWritableDatabase().execSQL(
                    "DELETE FROM favouriteCalls WHERE number = ? AND date = ? AND time = ? AND type = ?",
                    new Object[]{record.number, record.date, record.time, record.callType});
        }
        adapter.notifyDataSetChanged();
        return true;
    }
}
