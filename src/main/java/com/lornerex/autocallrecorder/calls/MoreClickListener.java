package com.lornerex.autocallrecorder.calls;

import android.view.View;

/**
 * Opens the row's popup menu at the more button. The position is read at click time, so it is the
 * row's current one. Used by both row kinds of CallLogAdapter.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final CallLogAdapter adapter;
    public final CallLogAdapter.RecordViewHolder holder;

    public MoreClickListener(CallLogAdapter adapter, CallLogAdapter.RecordViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.showPopupMenu(holder.getAdapterPosition(), view);
    }
}
