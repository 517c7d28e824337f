/*
 * A CoordinatorLayout whose touch handling can be switched off with setLocked, from the
 * LockableViewGroup contract.
 */
package com.dralanor.coffeeshop.view.lockable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class LockableCoordinatorLayout extends CoordinatorLayout implements LockableViewGroup {
    private boolean isLocked = false;

    public LockableCoordinatorLayout(Context context) {
        super(context);
    }

    public LockableCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When locked, the event is claimed without calling super, so the layout itself does not
        // react to the touch.
        return isLocked || super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Locked means never intercepting, so touches still pass down to children.
        return !isLocked && super.onInterceptTouchEvent(ev);
    }
}
