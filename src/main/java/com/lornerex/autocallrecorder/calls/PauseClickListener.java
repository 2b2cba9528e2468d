/*
 * Hands a pause-button click on to the player activity it was built with.
 */
package com.lornerex.autocallrecorder.calls;

import android.view.View;

import com.lornerex.autocallrecorder.activity.MusicPlayerActivity;

/**
 * Pauses playback through the player's own handler.
 */
public final class PauseClickListener implements View.OnClickListener {
    public final MusicPlayerActivity activity;

    public PauseClickListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed on unchanged, so the activity's handler sees which button
        // fired.
        activity.onPauseClick(view);
    }
}
