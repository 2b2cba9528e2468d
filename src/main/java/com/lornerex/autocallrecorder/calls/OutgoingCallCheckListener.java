/*
 * Persists the outgoing-call recording switch through AppPrefsHelper whenever the switch's checked
 * state changes.
 */
package com.lornerex.autocallrecorder.calls;

import android.widget.CompoundButton;

import com.lornerex.autocallrecorder.activity.SettingActivity;

/**
 * Stores whether outgoing calls are recorded each time its switch changes.
 */
public final class OutgoingCallCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public OutgoingCallCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The activity serves as the Context for the write. The listener also fires when code
        // calls setChecked with a new state, so that change is stored too.
        AppPrefsHelper.setOutgoingCalls(this.activity, isChecked);
    }
}
