package com.lornerex.autocallrecorder.calls;

import android.widget.CompoundButton;

import com.lornerex.autocallrecorder.activity.SettingActivity;

/**
 * The master switch: on, the incoming and outgoing switches can be used and store their state;
 * off, they are unchecked, locked and both directions are stored as off. Same two branches as
 * SettingActivity.onCreate.
 */
public final class AllCallSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public AllCallSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SettingActivity activity = this.activity;
        if (isChecked) {
            activity.outgoingCallSwitch.setClickable(true);
            activity.incomingCallSwitch.setClickable(true);
            activity.outgoingCallSwitch.setOnCheckedChangeListener(new OutgoingCallCheckListener(activity));
            activity.incomingCallSwitch.setOnCheckedChangeListener(new IncomingCallCheckListener(activity));
        } else {
            activity.outgoingCallSwitch.setClickable(false);
            activity.incomingCallSwitch.setClickable(false);
            activity.outgoingCallSwitch.setChecked(false);
            activity.incomingCallSwitch.setChecked(false);
            AppPrefsHelper.setOutgoingCalls(activity, false);
            AppPrefsHelper.setIncomingCalls(activity, false);
        }
    }
}
