/*
 * A read-only, small-style bar of five stars that moves in half-star steps; setStar just sets the
 * rating.
 */
package com.valratix.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Shows a score as five small stars; the user cannot change it.
 */
public class RatingBar extends AppCompatRatingBar {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        // With steps of 0.5, a rating of 3.7 shows as 3.5 stars.
        setStepSize(0.5f);
        setIsIndicator(true);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
