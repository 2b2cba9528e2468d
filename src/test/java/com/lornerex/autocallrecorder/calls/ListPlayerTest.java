/*
 * Drives MusicPlayerActivity under Robolectric's media player shadow with a 20 s track: opening it
 * from an incoming row, play and pause, 5 s steps back and forward, completion, dragging the seek
 * bar, sharing, going back and release on close. The player helper registers the track before the
 * activity is built, because the shadow gives a duration only to data sources added to it. Each
 * step that posts work is followed by idling the main looper so the checks see its effect.
 */
package com.lornerex.autocallrecorder.calls;

import static com.lornerex.autocallrecorder.activity.MainScreensTest.idle;
import static com.lornerex.autocallrecorder.activity.MainScreensTest.openMain;
import static com.lornerex.autocallrecorder.calls.ListScreensTest.ctx;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.activity.DrawerActivity;
import com.lornerex.autocallrecorder.activity.MusicPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The player, opened from a row of the main screen's incoming list.
 */
@RunWith(RobolectricTestRunner.class)
public class ListPlayerTest {

    /** Registers a 20 s recording at the intent's path, then opens the player and lets it prepare. */
    static ActivityController<MusicPlayerActivity> player(Intent open) {
        // The data source is built from the same path extra the activity plays, so the shadow
        // matches it; MediaInfo gives a 20000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx(), Uri.parse(open.getStringExtra("path"))),
                new ShadowMediaPlayer.MediaInfo(20000, 0));
        ActivityController<MusicPlayerActivity> player = Robolectric.buildActivity(MusicPlayerActivity.class, open).setup();
        // Runs the prepared callback, which sets the seek bar maximum and the duration label.
        ShadowLooper.idleMainLooper();
        return player;
    }

    @Test
    public void playerPlaysPausesStepsCompletesSharesAndGoesBack() {
        ListScreensTest.row("incomingCalls", "111", "2024-01-01", "10:00:00", "Ann");
        DrawerActivity main = openMain(true).get();
        ListScreensTest.rowView(ListScreensTest.page(main, 0, IncomingCallsFragment.class), 0)
                .findViewById(R.id.rel_rec).performClick();
        // The row click started the player; its intent carries the path, name and number extras
        // read below.
        MusicPlayerActivity player = player(shadowOf(main).getNextStartedActivity()).get();
        assertEquals("Ann", ((TextView) player.findViewById(R.id.contact_name)).getText().toString());
        assertEquals("111", ((TextView) player.findViewById(R.id.contact_number)).getText().toString());
        // 20000 ms becomes "0:20": minutes, then seconds padded to two digits.
        assertEquals(20000, player.seekBar.getMax());
        assertEquals("0:20", player.durationText.getText().toString());

        player.findViewById(R.id.play).performClick();
        assertEquals(View.GONE, player.playButton.getVisibility());
        assertEquals(View.VISIBLE, player.pauseButton.getVisibility());
        // 8 s of playback pass; by then the 500 ms progress loop has put 8000 on the bar and
        // "0:08" on the label.
        idle(8000);
        assertEquals(8000, player.seekBar.getProgress());
        assertEquals("0:08", player.positionText.getText().toString());
        // A back step moves 5 s: 8000 - 5000 = 3000; the forward step then returns to 8000.
        player.findViewById(R.id.backword).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3000, player.mediaPlayer.getCurrentPosition());
        assertEquals("0:03", player.positionText.getText().toString());
        player.findViewById(R.id.forword).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(8000, player.mediaPlayer.getCurrentPosition());
        player.findViewById(R.id.pause).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.playButton.getVisibility());
        assertEquals(View.GONE, player.pauseButton.getVisibility());

        player.findViewById(R.id.play).performClick();
        // Resumed at 8000, 13 s more passes the 20000 ms end, so completion restores Play and
        // removes the progress loop.
        idle(13000);
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, player.playButton.getVisibility());
        assertEquals(View.GONE, player.pauseButton.getVisibility());
        assertFalse(player.handler.hasCallbacks(player.progressUpdater));
        // A drag of the thumb from the start to the end seeks the player along; the label shows the
        // player's position as the thumb moves on (a seek lands on the next loop).
        float end = player.seekBar.getWidth(), y = player.seekBar.getHeight() / 2f;
        // Touching down at x = 0 seeks to 0.
        player.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(0, player.mediaPlayer.getCurrentPosition());
        player.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, end, y, 0));
        assertEquals("0:00", player.positionText.getText().toString());
        player.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, end, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(20000, player.mediaPlayer.getCurrentPosition());

        // The content URI reuses the recording path under the provider, with the space in "Call
        // Recorder" encoded as %20 and the time 10:00:00 turned into REC_100000; the started
        // intent carries the share intent in EXTRA_INTENT, as a chooser does.
        player.findViewById(R.id.shareAudio).performClick();
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.lornerex.autocallrecorder.provider/recordings/Call%20Recorder/incoming/2024-01-01/REC_100000.mp3",
                String.valueOf(share.getParcelableExtra(Intent.EXTRA_STREAM)));
        player.findViewById(R.id.backTo).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void stepsStayInsideTheTrackLeavingStopsItAndTimesAreFormatted() {
        // A bare intent with only a path, so no row or name extras are involved.
        ActivityController<MusicPlayerActivity> screen = player(new Intent(ctx(), MusicPlayerActivity.class)
                .putExtra("path", ctx().getExternalFilesDir(null) + "/a.mp3"));
        MusicPlayerActivity player = screen.get();
        player.findViewById(R.id.play).performClick();
        idle(3000);
        // At 3000 a back step would reach -2000, so the position stays at 3000.
        player.findViewById(R.id.backword).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3000, player.mediaPlayer.getCurrentPosition());
        // At 16000 a forward step would reach 21000, past the 20000 ms track, so it also stays
        // put.
        player.mediaPlayer.seekTo(16000);
        ShadowLooper.idleMainLooper();
        player.findViewById(R.id.forword).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(16000, player.mediaPlayer.getCurrentPosition());
        // Leaving the screen while playing stops the progress loop; closing it releases the player.
        screen.pause();
        assertFalse(player.handler.hasCallbacks(player.progressUpdater));
        screen.stop().destroy();
        // END is the shadow's state after the player is released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
        assertEquals("0:00", MusicPlayerActivity.formatTime(0));
        // 3725000 ms is 3725 s = 1 h 2 min 5 s; only the seconds are padded.
        assertEquals("1:2:05", MusicPlayerActivity.formatTime(3725000));
    }
}
