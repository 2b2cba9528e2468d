package com.lornerex.autocallrecorder.calls;

import android.view.View;

import com.lornerex.autocallrecorder.activity.SettingActivity;

/**
 * Forwards a click on the selected-calls radio to the activity's onSelectedCallsClick.
 */
public final class SelectedCallsClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SelectedCallsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onSelectedCallsClick(view);
    }
}
