package com.lornerex.autocallrecorder.calls;

import android.view.View;

import com.lornerex.autocallrecorder.activity.SettingActivity;

/**
 * Forwards a click on the unknown-contacts radio to the activity's onUnknownContactClick.
 */
public final class UnknownContactClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public UnknownContactClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onUnknownContactClick(view);
    }
}
