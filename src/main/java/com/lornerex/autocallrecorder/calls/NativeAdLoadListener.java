package com.lornerex.autocallrecorder.calls;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The native-ad listener of RateUs, SettingActivity and MusicPlayerActivity, doing what
 * IncomingCallsFragment's inline listener does: a loaded ad replaces the previous one in adLayout,
 * a failed load hides adLayout and the loading text; either way the shimmer placeholder stops and
 * hides.
 */
public final class NativeAdLoadListener implements MaxNativeAdListener {
    public final MaxNativeAdLoader loader;
    public final ShimmerFrameLayout shimmer;
    public final TextView loadingText;
    public final FrameLayout adLayout;
    public MaxAd nativeAd;

    public NativeAdLoadListener(MaxNativeAdLoader loader, ShimmerFrameLayout shimmer, TextView loadingText, FrameLayout adLayout) {
        this.loader = loader;
        this.shimmer = shimmer;
        this.loadingText = loadingText;
        this.adLayout = adLayout;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        // Cleanup any pre-existing native ad to prevent memory leaks.
        if (nativeAd != null) {
            loader.destroy(nativeAd);
        }
        nativeAd = ad;
        adLayout.removeAllViews();
        adLayout.addView(nativeAdView);
        adLayout.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmer();
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        adLayout.setVisibility(View.GONE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmer();
        loadingText.setVisibility(View.GONE);
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
    }
}
