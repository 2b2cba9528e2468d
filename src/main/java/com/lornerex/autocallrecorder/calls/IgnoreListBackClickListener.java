/*
 * Click listener that forwards each click, with the clicked view, to the stored activity's
 * onBackClick.
 */
package com.lornerex.autocallrecorder.calls;

import android.view.View;

import com.lornerex.autocallrecorder.activity.IgnoreListActivity;

public final class IgnoreListBackClickListener implements View.OnClickListener {

    public final IgnoreListActivity activity;

    public IgnoreListBackClickListener(IgnoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
