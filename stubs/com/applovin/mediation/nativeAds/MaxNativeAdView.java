// Stand-in for the AppLovin MAX SDK's MaxNativeAdView (an ad service; not served here): the view a
// loaded native ad would come in; none loads here.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }
}
