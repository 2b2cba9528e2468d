/*
 * Shows the splash layout, creates the app-open ad manager and starts a countdown of
 * splashDuration milliseconds. SplashCountDownTimer decides what opens when it ends, and onDestroy
 * cancels it.
 */
package com.lornerex.autocallrecorder.activity;

import android.os.Bundle;

import android.view.WindowManager;
import androidx.appcompat.app.AppCompatActivity;

import com.lornerex.autocallrecorder.R;

public class SplashActivity extends AppCompatActivity {
    public final long splashDuration = 3000;
    public SplashCountDownTimer timer;

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The instance is not kept; the timer later reads ApplovinAppOpenManager.appOpenAd
        // statically.
        new ApplovinAppOpenManager(this);
        timer = new SplashCountDownTimer(this, splashDuration);
        timer.start();
    }

    /**
     * A splash left before its time opens nothing afterwards.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
