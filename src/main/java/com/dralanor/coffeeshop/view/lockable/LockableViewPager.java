/*
 * A ViewPager whose page swiping can be turned off with setLocked. lock and unlock are older
 * aliases that set the same flag.
 */
package com.dralanor.coffeeshop.view.lockable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager implements LockableViewGroup {
    private boolean isLocked = false;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @deprecated Use setLocked(true | false)
     */
    @Deprecated
    public void lock() {
        isLocked = true;
    }

    /**
     * @deprecated Use setLocked(true | false)
     */
    @Deprecated
    public void unlock() {
        isLocked = false;
    }

    @Override
    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked, every touch is consumed here and super never sees it, so pages do not
        // change by swiping. Only touch input is affected by the flag.
        return isLocked || super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting while locked lets the page's own views keep their touches.
        return !isLocked && super.onInterceptTouchEvent(ev);
    }
}
