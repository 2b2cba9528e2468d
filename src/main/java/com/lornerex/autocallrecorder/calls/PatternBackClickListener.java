package com.lornerex.autocallrecorder.calls;

import android.view.View;

import com.lornerex.autocallrecorder.activity.PatternLockActivity1;

/**
 * Forwards clicks on the pattern set-up's back card to the activity's onBackClick.
 */
public final class PatternBackClickListener implements View.OnClickListener {
    public final PatternLockActivity1 activity;

    public PatternBackClickListener(PatternLockActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
