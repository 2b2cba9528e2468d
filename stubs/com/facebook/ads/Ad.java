// Stand-in for Facebook Audience Network's Ad (an ad service; not served here): only the load
// config types that calls/InterstitialAdHelper names.
package com.facebook.ads;

public interface Ad {
    interface LoadConfigBuilder {
        LoadAdConfig build();
    }

    final class LoadAdConfig {
    }
}
