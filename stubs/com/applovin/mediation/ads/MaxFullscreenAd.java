// Part of the stand-in for the AppLovin MAX SDK (an ad service; not served here): the load and show
// behaviour MaxAppOpenAd and MaxInterstitialAd share. There is no network and no SDK key, so every
// load fails on the main thread and no ad is ever ready.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;

public abstract class MaxFullscreenAd {
    public final String adUnitId;
    public MaxAdListener listener;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Ends in the listener's onAdLoadFailed, posted to the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(adUnitId, () -> "No ad service"));
    }

    public boolean isReady() {
        return false;
    }

    /** Shows nothing: no ad is ever ready. */
    public void showAd() {
    }
}
