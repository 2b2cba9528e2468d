// Stand-in for the AppLovin SDK's AppLovinSdk (an ad service; not served here): nothing in the
// project initializes the SDK, so it never reports itself initialized.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    public boolean isInitialized() {
        return false;
    }
}
