/*
 * Counts down the splash and, at the end, shows the shared app-open ad when one exists and is
 * ready, otherwise goes straight on. Either way the callback opens the next screen from the stored
 * "lock" value and finishes the splash; with an ad shown, AppOpenAdListener runs it once the ad
 * closes or fails.
 */
package com.lornerex.autocallrecorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

public final class SplashCountDownTimer extends CountDownTimer {
    public final SplashActivity splashActivity;

    public SplashCountDownTimer(SplashActivity splashActivity, long millisInFuture) {
        // Ticks every 1000 ms, but onTick does nothing; only onFinish acts.
        super(millisInFuture, 1000);
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        ApplovinAppOpenManager.AppOpenAdCallback openAdCallback = new ApplovinAppOpenManager.AppOpenAdCallback() {
            @Override
            public void onAdFinished() {
                // A lock set in settings is asked for before the main screen.
                String lock = splashActivity.getSharedPreferences("settings_pref", Context.MODE_PRIVATE).getString("lock", "");
                // For example "pin" opens PinLockViewActivity1, "pattern" opens
                // PatternLockActivity1, and the empty default or any other value opens
                // DrawerActivity.
                Class<?> next = lock.equals("pin") ? PinLockViewActivity1.class
                        : lock.equals("pattern") ? PatternLockActivity1.class : DrawerActivity.class;
                splashActivity.startActivity(new Intent(splashActivity, next));
                splashActivity.finish();
            }
        };
        // Null covers no ad object existing yet, and not ready covers an ad that has not loaded,
        // so the splash moves on without waiting for the ad.
        if (ApplovinAppOpenManager.appOpenAd == null || !ApplovinAppOpenManager.appOpenAd.isReady()) {
            openAdCallback.onAdFinished();
        } else {
            ApplovinAppOpenManager.appOpenAd.showAd();
            ApplovinAppOpenManager.appOpenAd.setListener(new AppOpenAdListener(openAdCallback));
        }
    }
}
