package com.lornerex.autocallrecorder.calls;

import android.view.View;

import com.lornerex.autocallrecorder.activity.SettingActivity;

/**
 * Forwards a click on the ignore-contacts radio to the activity's onIgnoreContactClick.
 */
public final class IgnoreContactClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public IgnoreContactClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onIgnoreContactClick(view);
    }
}
