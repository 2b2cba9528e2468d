package com.lornerex.autocallrecorder.calls;

import android.media.MediaPlayer;

import com.lornerex.autocallrecorder.activity.MusicPlayerActivity;

/**
 * Once the recording is prepared its duration is known: the seek bar gets it as its maximum (in
 * milliseconds, like the progress) and the duration label shows it.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicPlayerActivity activity;

    public PlayerPreparedListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int duration = mediaPlayer.getDuration();
        activity.seekBar.setMax(duration);
        activity.durationText.setText(MusicPlayerActivity.formatTime(duration));
    }
}
