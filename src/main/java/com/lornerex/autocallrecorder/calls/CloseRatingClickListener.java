package com.lornerex.autocallrecorder.calls;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Hides the rating card; GONE, so the rest of the screen moves up into its space.
 */
public final class CloseRatingClickListener implements View.OnClickListener {
    public final CardView ratingCard;

    public CloseRatingClickListener(CardView ratingCard) {
        this.ratingCard = ratingCard;
    }

    @Override
    public final void onClick(View view) {
        ratingCard.setVisibility(View.GONE);
    }
}
