// Stand-in for Facebook Audience Network's Benchmark annotation (an ad service; not served here):
// the timing limits calls/InterstitialAdHelper is marked with; nothing reads them.
package com.facebook.ads.internal.bench;

public @interface Benchmark {
    int failAtMillis();

    int warnAtMillis();
}
