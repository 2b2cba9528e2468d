package com.lornerex.autocallrecorder.calls;

import android.view.View;

/**
 * Opens the player for the row's recording. Used by both row kinds of CallLogAdapter.
 */
public final class RecordClickListener implements View.OnClickListener {
    public final CallLogAdapter adapter;
    public final CallRecord record;

    public RecordClickListener(CallLogAdapter adapter, CallRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        adapter.openRecording(record);
    }
}
