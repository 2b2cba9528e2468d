// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd (an ad service; not served here): there is
// no network and no SDK key, so every load fails on the main thread and no ad is ever ready.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends MaxFullscreenAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }
}
