/*
 * A ValueAnimator that moves a CardView's elevation between two floats, writing each animated
 * value to the card from an update listener. Callers still set the duration and call start.
 */
package com.dralanor.coffeeshop.view.animator;

import android.animation.ValueAnimator;

import androidx.cardview.widget.CardView;

public class CardElevationAnimator extends ValueAnimator {
    public CardElevationAnimator(CardView cardView, float fromAmount, float toAmount) {
        // An explicit start value, so the card jumps to fromAmount on the first frame whatever its
        // elevation was before.
        setFloatValues(fromAmount, toAmount);
        addListener(cardView);
    }

    public CardElevationAnimator(CardView cardView, float toAmount) {
        // The animator has no target property, so the starting point is taken from the card's
        // current elevation.
        setFloatValues(cardView.getCardElevation(), toAmount);
        addListener(cardView);
    }

    protected void addListener(final CardView cardView) {
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cardView.setCardElevation((float)animation.getAnimatedValue());
            }
        });
    }
}
