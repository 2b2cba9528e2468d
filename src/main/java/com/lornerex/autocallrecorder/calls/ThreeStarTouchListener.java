package com.lornerex.autocallrecorder.calls;

import android.widget.ImageView;

import com.lornerex.autocallrecorder.activity.RateUs;

/**
 * Touching this star fills the 3 lowest stars and empties the rest. The activity is not needed to draw them.
 */
public final class ThreeStarTouchListener extends StarTouchListener {
    public ThreeStarTouchListener(RateUs activity, ImageView stars5, ImageView star4, ImageView star3, ImageView star2, ImageView star1) {
        super(3, stars5, star4, star3, star2, star1);
    }
}
