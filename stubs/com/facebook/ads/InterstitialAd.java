// Stand-in for Facebook Audience Network's InterstitialAd (an ad service; not served here): only
// its load config builder, which calls/InterstitialAdHelper passes through.
package com.facebook.ads;

public final class InterstitialAd {
    public static final class InterstitialAdLoadConfigBuilder implements Ad.LoadConfigBuilder {
        public InterstitialAdLoadConfigBuilder withBid(String bid) {
            return this;
        }

        @Override
        public Ad.LoadAdConfig build() {
            return new Ad.LoadAdConfig();
        }
    }
}
