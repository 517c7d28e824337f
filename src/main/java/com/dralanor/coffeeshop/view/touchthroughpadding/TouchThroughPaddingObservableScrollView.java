/*
 * A subclass of ObservableScrollView that refuses touches in the part of its top padding that is
 * still on screen, leaving them for whatever lies underneath.
 */
package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dralanor.coffeeshop.view.ObservableScrollView;

public class TouchThroughPaddingObservableScrollView extends ObservableScrollView {

    public TouchThroughPaddingObservableScrollView(final Context context) {
        super(context);
    }

    public TouchThroughPaddingObservableScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchThroughPaddingObservableScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // Returning false leaves the event unconsumed; e.g. paddingTop 300 and scrollY 100 put the
        // cutoff at y 200, so only touches at or below 200 reach the superclass.
        return ev != null && ev.getY() < getPaddingTop() - getScrollY() ? false : super.onTouchEvent(ev);
    }

}
