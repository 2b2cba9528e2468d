/*
 * Builds the show configuration for a rewarded interstitial ad by returning the given builder's
 * build() result.
 */
package com.lornerex.autocallrecorder.calls;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.RewardedInterstitialAd;

public final class RewardedInterstitialHelper {

    public static FullScreenAd.ShowAdConfig buildShowConfig(RewardedInterstitialAd.RewardedInterstitialAdShowConfigBuilder builder) {
        return builder.build();
    }
}
