package com.lornerex.autocallrecorder.calls;

import android.view.View;

import com.lornerex.autocallrecorder.activity.SelectedListActivity;

/**
 * Forwards clicks to the activity's onBackClicked, which returns the list's result.
 */
public final class BackClickListener implements View.OnClickListener {
    public final SelectedListActivity activity;

    public BackClickListener(SelectedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClicked(view);
    }
}
