/*
 * Plays back one saved recording whose location and caller details arrive as the "path",
 * "contact_name" and "contact_number" intent extras. It offers play, pause, five-second skips, a
 * seek bar and a share action, while a native ad loads into its own container. onCreate builds the
 * MediaPlayer, starts asynchronous preparation, and hands this activity to the click, prepared and
 * completion listener objects. While playing, progressUpdater is posted on handler every 500 ms
 * and pushes the player position into seekBar, whose change callback refreshes positionText. The
 * lifecycle methods stop that loop and the player when the screen leaves, and onDestroy releases
 * it, so every other method assumes mediaPlayer was created in onCreate and not yet released.
 */
package com.lornerex.autocallrecorder.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.calls.ForwardClickListener;
import com.lornerex.autocallrecorder.calls.NativeAdLoadListener;
import com.lornerex.autocallrecorder.calls.PauseClickListener;
import com.lornerex.autocallrecorder.calls.PlayClickListener;
import com.lornerex.autocallrecorder.calls.PlaybackCompletionListener;
import com.lornerex.autocallrecorder.calls.PlayerPreparedListener;
import com.lornerex.autocallrecorder.calls.RewindClickListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class MusicPlayerActivity extends AppCompatActivity {

    public TextView positionText, durationText;
    public RelativeLayout playButton, pauseButton;
    public SeekBar seekBar;
    public MediaPlayer mediaPlayer;
    public Runnable progressUpdater;
    /**
     * A Handler built with the no-argument constructor binds to the looper of the thread
     * constructing the activity, which is the main thread, so progressUpdater runs where it may
     * touch views.
     */
    public final Handler handler = new Handler();
    public String filePath, contactName, contactNumber;

    public ShimmerFrameLayout shimmerView;
    public MaxNativeAdLoader nativeAdLoader;
    public FrameLayout nativeAdLayout;
    public MaxAd nativeAd;
    public TextView adsLoadingText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_music_player);

        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.positionText = this.findViewById(R.id.tv_position);
        this.durationText = this.findViewById(R.id.tv_duration);
        this.playButton = this.findViewById(R.id.play);
        this.pauseButton = this.findViewById(R.id.pause);
        this.seekBar = this.findViewById(R.id.seekBar);
        ImageView backWord = this.findViewById(R.id.backword);
        ImageView forWord = this.findViewById(R.id.forword);

        this.shimmerView = findViewById(R.id.shimmer_view_container);
        // The shimmer is started before the ad request, and the ad listener below receives this
        // same view along with the loading text and the ad container.
        shimmerView.startShimmer();

        this.adsLoadingText = findViewById(R.id.ads_loading_txt);

        this.nativeAdLayout = findViewById(R.id.native_ad_layout);

        this.nativeAdLoader = new MaxNativeAdLoader("YOUR_NATIVE_AD_UNIT_ID", this);
        nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(nativeAdLoader, shimmerView, adsLoadingText, nativeAdLayout));
        nativeAdLoader.loadAd();

        //gets data from the launching intent
        this.filePath = this.getIntent().getStringExtra("path");
        this.contactName = this.getIntent().getStringExtra("contact_name");
        this.contactNumber = this.getIntent().getStringExtra("contact_number");
        this.getIntent().getStringExtra("date");
        this.getIntent().getStringExtra("time");

        TextView contactNameView = this.findViewById(R.id.contact_name); // Show contact name
        contactNameView.setText(this.contactName);
        TextView contactNumberView = this.findViewById(R.id.contact_number); // Show contact number
        contactNumberView.setText(this.contactNumber);
        try {
            this.mediaPlayer = new MediaPlayer();
            // With no "path" extra the player gets no data source; prepareAsync then throws
            // IllegalStateException, which the empty catch below swallows, so the screen still
            // opens.
            if (this.filePath != null) {
                this.mediaPlayer.setDataSource(this, Uri.parse(this.filePath));
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
        // prepares the player asynchronously
        try {
            // prepareAsync returns at once, and the player is ready only when the prepared
            // listener set below is called.
            this.mediaPlayer.prepareAsync();
        } catch (Exception ignored) {
        }

        // Setting this after prepareAsync still catches the event because MediaPlayer delivers
        // callbacks through the main looper, which cannot run them until onCreate returns.
        this.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        this.progressUpdater = new Runnable() {
            @Override
            public final void run() {
                // Seek bar progress is in milliseconds: this feeds getCurrentPosition in, and
                // onProgressChanged passes progress straight to seekTo.
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                // Reschedules itself every 500 ms; handler.removeCallbacks in onPauseClick, in
                // onPause or on completion stops the loop, and Play starts it again.
                handler.postDelayed(this, 500);
            }
        };

        this.playButton.setOnClickListener(new PlayClickListener(this));
        this.pauseButton.setOnClickListener(new PauseClickListener(this));
        backWord.setOnClickListener(new RewindClickListener(this));
        forWord.setOnClickListener(new ForwardClickListener(this));

        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser separates a drag from the updater's own setProgress calls; without it
                // every 500 ms tick would issue a seekTo to where the player already is.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }

                // Runs on both paths, so the position label follows the updater during playback as
                // well as user drags.
                positionText.setText(formatTime(mediaPlayer.getCurrentPosition()));
            }

            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        mediaPlayer.getAudioSessionId();
    }

    //converts milli secs to time in actual
    //formatted in H:M:S to return result in form of hours, minutes, seconds
    public static String formatTime(long millis) {
        // Splits milliseconds into whole hours, minutes and seconds; the hour part and its colon
        // appear only when hours > 0, and only seconds are padded to two digits. Example:
        // 3,725,000 ms gives 1 h with 125,000 ms left, then 2 min with 5,000 ms left, then 5 s, so
        // "1:2:05"; 65,000 ms gives "1:05".
        int hours = (int) (millis / 3600000);

        long remaining = millis % 3600000;
        // After the modulo, remaining is below 3,600,000, so casting it to int before dividing
        // cannot overflow.
        int minutes = (int) remaining / 60000;

        remaining %= 60000;
        int seconds = (int) remaining / 1000;

        String timeString = (hours > 0 ? hours + ":" : "");

        timeString = (minutes >= 10 ? timeString + minutes : timeString + minutes) + ":";
        timeString += (seconds < 10 ? "0" + seconds : "" + seconds);

        return timeString;
    }

    /**
     * Pauses playback and its progress loop whenever the screen leaves the foreground and shows the
     * Play button so the controls match the paused player.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
        handler.removeCallbacks(this.progressUpdater);

        this.playButton.setVisibility(View.VISIBLE);
        this.pauseButton.setVisibility(View.GONE);

    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }

    }

    /**
     * The player is released with its screen.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.mediaPlayer.release();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    public void onRewindClick(View v) {
        // Skips back 5,000 ms only when the result stays above zero: at 3,000 ms the target is
        // −2,000, and the click does nothing rather than jumping to the start.
        long currentPosition = this.mediaPlayer.getCurrentPosition() - 5000L;
        if (currentPosition > 0) {
            // While paused the updater is stopped, so the label is set here instead of waiting for
            // a tick.
            this.positionText.setText(formatTime(currentPosition));
            this.mediaPlayer.seekTo((int) currentPosition);
        }
    }

    public void onForwardClick(View v) {
        long currentPosition = this.mediaPlayer.getCurrentPosition();
        // Moves ahead only if a full 5,000 ms fits before the end: at 58,000 ms of a 60,000 ms
        // recording nothing happens.
        if (this.mediaPlayer.getCurrentPosition() + 5000 < this.mediaPlayer.getDuration()) {
            long newPosition = currentPosition + 5000;
            this.positionText.setText(formatTime(newPosition));
            int newPositionInt = (int) newPosition;
            // Throws instead of passing a wrapped int to seekTo when the target does not fit in an
            // int.
            if (newPosition != newPositionInt) {
                throw new ArithmeticException();
            }
            this.mediaPlayer.seekTo(newPositionInt);
        }
    }

    public void onPauseClick(View v) {
        this.pauseButton.setVisibility(View.GONE);
        this.playButton.setVisibility(View.VISIBLE);
        this.mediaPlayer.pause();
        handler.removeCallbacks(this.progressUpdater);
    }

    public void onPlayClick(View v) {
        this.playButton.setVisibility(View.GONE);
        this.pauseButton.setVisibility(View.VISIBLE);
        this.mediaPlayer.start();
        // A zero delay runs the first update on the next main-loop pass, after which
        // progressUpdater keeps reposting itself.
        handler.postDelayed(this.progressUpdater, 0);
    }

    public void backTo(View v) {
        this.onBackPressed();
    }

    public void shareAudio(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        String shareAppSms = "Automatically record any phone call you want and choose which calls you want to save, share or ignore.\nTry this best way to record your phone calls.\n\nhttps://play.google.com/store/apps/details?id=com.example.recorderapp";
        share.putExtra(Intent.EXTRA_TEXT, shareAppSms);
        share.putExtra(Intent.EXTRA_SUBJECT, "Call Recorder");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // required in case of passing content URIs
        String filePath = this.filePath;
        // Fails here with NullPointerException when the screen was opened without a "path" extra,
        // before any chooser is shown.
        Objects.requireNonNull(filePath);
        // The authority must match a FileProvider declared for this package, and the file must lie
        // in one of its configured paths, or getUriForFile throws IllegalArgumentException.
        String authority = this.getApplicationContext().getPackageName() + ".provider";
        Uri uri = FileProvider.getUriForFile(this, authority, new File(filePath));
        share.putExtra(Intent.EXTRA_STREAM, uri);
        this.startActivity(Intent.createChooser(share, "Share Sound File"));

    }
}
