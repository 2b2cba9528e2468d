// Stand-in for the AppLovin MAX SDK's MaxNativeAdLoader (an ad service; not served here): there is
// no network and no SDK key, so every load ends in onNativeAdLoadFailed on the main thread.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    public final String adUnitId;
    public MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoadFailed(adUnitId, () -> "No ad service"));
    }

    /** Nothing to free: no ad ever loads. */
    public void destroy(MaxAd ad) {
    }
}
