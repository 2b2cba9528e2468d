/*
 * Relays the end of an app-open ad to a callback so the caller can move on: hiding the ad, failing
 * to load it or failing to display it each runs onAdFinished. After hiding or a display failure,
 * the shared ApplovinAppOpenManager.appOpenAd is asked to load again first, so another ad can be
 * ready next time. Load success, display and clicks do nothing.
 */
package com.lornerex.autocallrecorder.activity;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class AppOpenAdListener implements MaxAdListener {
    public final ApplovinAppOpenManager.AppOpenAdCallback callback;

    public AppOpenAdListener(ApplovinAppOpenManager.AppOpenAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(@NonNull MaxAd maxAd) {

    }

    @Override
    public final void onAdDisplayed(@NonNull MaxAd maxAd) {

    }

    @Override
    public final void onAdHidden(@NonNull MaxAd maxAd) {
        ApplovinAppOpenManager.appOpenAd.loadAd();
        callback.onAdFinished();
    }

    @Override
    public final void onAdClicked(@NonNull MaxAd maxAd) {

    }

    @Override
    public final void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
        // A load failure runs the callback without requesting another ad.
        callback.onAdFinished();
    }

    @Override
    public final void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {
        ApplovinAppOpenManager.appOpenAd.loadAd();
        callback.onAdFinished();
    }
}
