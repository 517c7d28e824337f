/*
 * A NestedScrollView that declines touches landing on the still-visible part of its top padding,
 * so they can reach views drawn beneath it.
 */
package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class TouchThroughPaddingNestedScrollView extends NestedScrollView {

    public TouchThroughPaddingNestedScrollView(final Context context) {
        super(context);
    }

    public TouchThroughPaddingNestedScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchThroughPaddingNestedScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // The visible padding band shrinks as content scrolls: with paddingTop 200 and scrollY 50,
        // a touch at y 120 is under 150 and returns false unconsumed, while y 160 goes to
        // NestedScrollView; a null event skips the check.
        return ev != null && ev.getY() < getPaddingTop() - getScrollY() ? false : super.onTouchEvent(ev);
    }

}
