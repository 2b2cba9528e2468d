// Stand-in for Facebook Audience Network's FullScreenAd (an ad service; not served here): only the
// show config type that calls/RewardedInterstitialHelper names.
package com.facebook.ads;

public interface FullScreenAd {
    final class ShowAdConfig {
        ShowAdConfig() {
        }
    }
}
