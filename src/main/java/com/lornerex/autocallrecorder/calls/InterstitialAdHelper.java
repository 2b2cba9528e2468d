/*
 * Offers static pass-throughs to the Facebook Audience Network interstitial load-config builder.
 * One sets a bid string on the builder, and the other builds the final load config.
 */
package com.lornerex.autocallrecorder.calls;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.internal.bench.Benchmark;

public final class InterstitialAdHelper {
    public static Ad.LoadConfigBuilder withBid(InterstitialAd.InterstitialAdLoadConfigBuilder builder, String bid) {
        return builder.withBid(bid);
    }

    /**
     * The Benchmark annotation carries warnAtMillis 1 and failAtMillis 5 for this build call.
     */
    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadAdConfig buildLoadConfig(InterstitialAd.InterstitialAdLoadConfigBuilder builder) {
        return builder.build();
    }
}
