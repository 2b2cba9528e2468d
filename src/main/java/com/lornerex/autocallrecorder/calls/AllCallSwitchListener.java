/*
 * Connects the settings screen's master switch to SettingActivity. Only the new checked state is
 * passed on; the button itself is dropped.
 */
package com.lornerex.autocallrecorder.calls;

import android.widget.CompoundButton;

import com.lornerex.autocallrecorder.activity.SettingActivity;

/**
 * Forwards the master switch's change to the activity's onAllCallSwitch.
 */
public final class AllCallSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public AllCallSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Runs on every change of the checked state, whether the user flipped the switch or code
        // called setChecked.
        this.activity.onAllCallSwitch(isChecked);
    }
}
