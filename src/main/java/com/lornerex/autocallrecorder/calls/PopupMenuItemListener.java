package com.lornerex.autocallrecorder.calls;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Handles pop_up_menu of an incoming (RecordListAdapter) or outgoing (CallLogAdapter) row: "Add to
 * Favourite" copies the row into favouriteCalls with its direction, which CallRecordAdapter uses
 * to find the recording's folder.
 */
public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final Context context;
    public final CallRecord record;
    public final String type;

    public PopupMenuItemListener(RecordListAdapter adapter, int position) {
        this(adapter.context, (CallRecord) adapter.items.get(position), "incoming");
    }

    public PopupMenuItemListener(CallLogAdapter adapter, int position) {
        this(adapter.context, (CallRecord) adapter.items.get(position), "outgoing");
    }

    private PopupMenuItemListener(Context context, CallRecord record, String type) {
        this.context = context;
        this.record = record;
        this.type = type;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        try (CallDatabaseHelper helper = new CallDatabaseHelper(context)) {
            helper.getWritableDatabase().execSQL(
                    "INSERT INTO favouriteCalls (number, date, time, name, type) VALUES (?, ?, ?, ?, ?)",
                    new Object[]{record.number, record.date, record.time, record.name, type});
        }
        return true;
    }
}
