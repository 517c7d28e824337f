/*
 * A ScrollView that does not consume touches falling inside the top padding that has not yet
 * scrolled off screen.
 */
package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TouchThroughPaddingScrollView extends ScrollView {

    public TouchThroughPaddingScrollView(final Context context) {
        super(context);
    }

    public TouchThroughPaddingScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchThroughPaddingScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // The cutoff is paddingTop minus scrollY; once scrollY reaches paddingTop the band is gone
        // and every touch goes to ScrollView.
        return ev != null && ev.getY() < getPaddingTop() - getScrollY() ? false : super.onTouchEvent(ev);
    }

}
