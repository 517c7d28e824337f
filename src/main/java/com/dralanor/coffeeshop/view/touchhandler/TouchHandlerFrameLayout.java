/*
 * A FrameLayout that hands its touch interception and touch handling to a pluggable TouchHandler,
 * passing itself as the ViewGroup. The handler is asked first, and the FrameLayout's own behaviour
 * runs only when the handler returns false, because || short-circuits. setTouchHandler must be
 * called before the first touch event reaches this layout, since the field starts out null.
 */
package com.dralanor.coffeeshop.view.touchhandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchHandlerFrameLayout extends FrameLayout {

    private TouchHandler touchHandler = null;

    public TouchHandlerFrameLayout(final Context context) {
        super(context);
    }

    public TouchHandlerFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchHandlerFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return touchHandler.onInterceptTouchEvent(ev, this) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        return touchHandler.onTouchEvent(ev, this) || super.onTouchEvent(ev);
    }

    public void setTouchHandler(final TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

}
