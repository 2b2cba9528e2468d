package com.lornerex.autocallrecorder.calls;

import android.view.View;

import com.lornerex.autocallrecorder.activity.SettingActivity;

/**
 * Forwards a click on the all-calls radio to the activity's onAllCallsClick.
 */
public final class AllCallsClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public AllCallsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onAllCallsClick(view);
    }
}
