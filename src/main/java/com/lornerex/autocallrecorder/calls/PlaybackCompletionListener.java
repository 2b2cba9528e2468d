package com.lornerex.autocallrecorder.calls;

import android.media.MediaPlayer;
import android.view.View;

import com.lornerex.autocallrecorder.activity.MusicPlayerActivity;

/**
 * At the end of the recording the controls go back to Play and the 500 ms progress loop stops.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPlayerActivity activity;

    public PlaybackCompletionListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        activity.playButton.setVisibility(View.VISIBLE);
        activity.pauseButton.setVisibility(View.GONE);
        activity.handler.removeCallbacks(activity.progressUpdater);
    }
}
