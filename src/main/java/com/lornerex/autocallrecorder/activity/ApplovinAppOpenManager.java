/*
 * Shows an AppLovin MAX app-open ad when the app process comes to the foreground. The constructor
 * registers the object with the process lifecycle. It then creates one ad for the unit id in the
 * openApp1 string resource and starts loading it. onStart shows that ad if it is ready, or asks
 * for another load if not. After the ad is hidden or fails to show, a new load starts so the next
 * foreground event can find one ready. The context and the ad sit in static fields, so a later
 * instance replaces the ones every callback uses.
 */
package com.lornerex.autocallrecorder.activity;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.lornerex.autocallrecorder.R;

public class ApplovinAppOpenManager extends Application implements LifecycleObserver, MaxAdListener {
    /**
     * Told when the app-open ad is over (hidden, failed to load or failed to show), so the splash
     * flow can move on.
     */
    public interface AppOpenAdCallback {
        void onAdFinished();
    }
    public static Context context;
    public static MaxAppOpenAd appOpenAd;


    public ApplovinAppOpenManager(Context context) {

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        ApplovinAppOpenManager.context = context;
        appOpenAd = new MaxAppOpenAd(context.getString(R.string.openApp1), context);
        appOpenAd.setListener(this);
        appOpenAd.loadAd();

    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayed(final MaxAd ad) {

    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        appOpenAd.loadAd();
    }

    @Override
    public final void onAdClicked(final MaxAd ad) {

    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {

    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        appOpenAd.loadAd();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
        // The null check covers a start event before any ad exists. Until the SDK reports itself
        // initialized, nothing is shown or loaded.
        if (appOpenAd != null && AppLovinSdk.getInstance(context).isInitialized()) {
            if (appOpenAd.isReady()) {
                appOpenAd.showAd(context.getString(R.string.openApp1));
            } else {
                appOpenAd.loadAd();
            }
        }
    }
}
