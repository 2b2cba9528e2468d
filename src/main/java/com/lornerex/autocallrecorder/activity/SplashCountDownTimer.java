package com.lornerex.autocallrecorder.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public final class SplashCountDownTimer extends CountDownTimer {
    public final SplashActivity splashActivity;

    public SplashCountDownTimer(SplashActivity splashActivity, long s) {
        // The tick interval is 1000 ms, so with 3000 ms onTick runs about once a second and
        // onFinish after three seconds.
        super(s, 1000);
        this.splashActivity = splashActivity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onTick(long millisUntilFinished) {
        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        int defaultValue = SplashActivity.defaultValue;
        splashActivity.getClass();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onFinish() {
        int defaultValue = SplashActivity.defaultValue;
        splashActivity.getClass();
        ApplovinAppOpenManager.AppOpenAdCallback openAdCallback = new ApplovinAppOpenManager.AppOpenAdCallback() {
            @Override
            public void onAdFinished() {
                SplashActivity splashScreenActivity = splashActivity;
                int defaultValue = SplashActivity.defaultValue;
                splashScreenActivity.getClass();
                // A lock set in settings is asked for before the main screen.
                String lock = splashScreenActivity.getSharedPreferences("settings_pref", Context.MODE_PRIVATE).getString("lock", "");
                Class<?> next = lock.equals("pin") ? PinLockViewActivity1.class
                        : lock.equals("pattern") ? PatternLockActivity1.class : DrawerActivity.class;
                splashScreenActivity.startActivity(new Intent(splashScreenActivity, next));
                splashScreenActivity.finish();
            }
        };
        // A missing or not-yet-loaded ad never holds the user on the splash; navigation happens at
        // once.
        if (ApplovinAppOpenManager.appOpenAd == null || !ApplovinAppOpenManager.appOpenAd.isReady()) {
            openAdCallback.onAdFinished();
        } else {
            ApplovinAppOpenManager.appOpenAd.showAd();
            ApplovinAppOpenManager.appOpenAd.setListener(new AppOpenAdListener(openAdCallback));
        }
    }
}
