// Stand-in for the AppLovin MAX SDK's MaxAppOpenAd (an ad service; not served here): there is no
// network and no SDK key, so every load fails on the main thread and no ad is ever ready.
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends MaxFullscreenAd {

    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    /** Shows nothing: no ad is ever ready. */
    public void showAd(String placement) {
    }
}
