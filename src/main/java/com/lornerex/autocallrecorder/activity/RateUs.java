/*
 * Rating screen. Each of the five star images gets a touch listener that receives all five views.
 * A close icon is wired to the rating card, and an AppLovin MAX native ad loads while a shimmer
 * placeholder animates. The XML-style click handlers open this app's store page, close the task,
 * or go back to DrawerActivity.
 */
package com.lornerex.autocallrecorder.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.calls.CloseRatingClickListener;
import com.lornerex.autocallrecorder.calls.FiveStarTouchListener;
import com.lornerex.autocallrecorder.calls.FourStarTouchListener;
import com.lornerex.autocallrecorder.calls.NativeAdLoadListener;
import com.lornerex.autocallrecorder.calls.OneStarTouchListener;
import com.lornerex.autocallrecorder.calls.ThreeStarTouchListener;
import com.lornerex.autocallrecorder.calls.TwoStarTouchListener;
import com.facebook.shimmer.ShimmerFrameLayout;

public class RateUs extends AppCompatActivity {
    public ShimmerFrameLayout shimmerContainer;

    public TextView adsLoadingText;

    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;
    public FrameLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );


        setContentView( R.layout.activity_rate_us );

        getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );


        // Every listener receives all five views in the same order.
        ImageView fiveStar = findViewById( R.id.stars5 );
        ImageView fourStar = findViewById( R.id.star4 );
        ImageView threeStar = findViewById( R.id.star3 );
        ImageView twoStar = findViewById( R.id.star2 );
        ImageView oneStar = findViewById( R.id.star1 );
        // Each star has its own listener class but the same argument order, from five stars down
        // to one.
        fiveStar.setOnTouchListener( new FiveStarTouchListener( this, fiveStar, fourStar, threeStar, twoStar, oneStar ) );
        fourStar.setOnTouchListener( new FourStarTouchListener( this, fiveStar, fourStar, threeStar, twoStar, oneStar ) );
        threeStar.setOnTouchListener( new ThreeStarTouchListener( this, fiveStar, fourStar, threeStar, twoStar, oneStar ) );
        twoStar.setOnTouchListener( new TwoStarTouchListener( this, fiveStar, fourStar, threeStar, twoStar, oneStar ) );
        oneStar.setOnTouchListener( new OneStarTouchListener( this, fiveStar, fourStar, threeStar, twoStar, oneStar ) );



        ImageView closeIcon = findViewById( R.id.closerating );
        CardView ratingContainer = findViewById( R.id.ratingcontainer );


        // The listener receives only the rating card, not the close icon.
        closeIcon.setOnClickListener(new CloseRatingClickListener( ratingContainer ) );

        shimmerContainer = findViewById( R.id.shimmer_view_container );
        // The shimmer starts before the ad request, so the placeholder animates while loading.
        // Nothing here stops it; the listener is given the container.
        shimmerContainer.startShimmer();


        adsLoadingText = findViewById( R.id.ads_loading_txt );
        adContainer = findViewById( R.id.native_ad_layout );

        nativeAdLoader = new MaxNativeAdLoader( "YOUR_AD_UNIT_ID", this );

        // The listener is given the loader and the views it updates.
        nativeAdLoader.setNativeAdListener(new NativeAdLoadListener( nativeAdLoader, shimmerContainer, adsLoadingText, adContainer ) );



        // The ad is loaded only after the listener is set, so the load result reaches
        // NativeAdLoadListener.
        nativeAdLoader.loadAd();


    }




    @Override
    public final void onBackPressed( ){

        // Back opens DrawerActivity as a new screen, and finish() removes this one from the stack.
        Intent intent = new Intent( this , DrawerActivity.class );
        startActivity( intent );
        finish();

    }

    /**
     * Takes a View so it matches the android:onClick handler signature.
     */
    public void rate(View view) {
        Intent intent = new Intent( Intent.ACTION_VIEW );
        // The URL is built from getPackageName(), so it points to this app's own listing.
        intent.setData( Uri.parse( "http://play.google.com/store/apps/details?id=" +
                getPackageName() ) );
        startActivity( intent );
    }

    public void exit(View view) {

        // finishAffinity() also finishes the activities below this one in the task that share its
        // affinity.
        finish();
        finishAffinity();
    }

    /**
     * Goes through onBackPressed, so this button and the system back both land on DrawerActivity.
     */
    public void backSpaceExit(View view) {
        onBackPressed();
    }


}
