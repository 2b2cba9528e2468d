package com.lornerex.autocallrecorder.calls;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lornerex.autocallrecorder.R;

/**
 * The rating stars' one behaviour: a touch on a star fills it and the stars below it and empties
 * the ones above. Each star's listener only says how many stars its touch fills.
 */
public abstract class StarTouchListener implements View.OnTouchListener {
    /**
     * Lowest star first: star1, star2, star3, star4, stars5.
     */
    public final ImageView[] stars;
    public final int filledCount;

    public StarTouchListener(int filledCount, ImageView stars5, ImageView star4, ImageView star3, ImageView star2, ImageView star1) {
        this.filledCount = filledCount;
        this.stars = new ImageView[]{star1, star2, star3, star4, stars5};
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < filledCount ? R.drawable.star_filled : R.drawable.star_empty);
        }
        // Consumes the touch, so the star keeps getting the rest of the gesture.
        return true;
    }
}
