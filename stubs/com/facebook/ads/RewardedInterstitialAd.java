// Stand-in for Facebook Audience Network's RewardedInterstitialAd (an ad service; not served
// here): only its show config builder, which calls/RewardedInterstitialHelper passes through.
package com.facebook.ads;

public final class RewardedInterstitialAd {
    public static final class RewardedInterstitialAdShowConfigBuilder {
        public FullScreenAd.ShowAdConfig build() {
            return new FullScreenAd.ShowAdConfig();
        }
    }
}
