/*
 * A ScrollView whose scrolling by touch can be switched off with setLocked. Touches are swallowed
 * while locked, and interception stops so children still get their events.
 */
package com.dralanor.coffeeshop.view.lockable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView implements LockableViewGroup {
    private boolean isLocked = false;

    public LockableScrollView(Context context) {
        super(context);
    }

    @SuppressWarnings("NullableProblems")
    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("NullableProblems")
    public LockableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // true is returned without calling super, so ScrollView never sees the drag and does not
        // scroll.
        return isLocked || super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With interception off, a drag that starts on a child stays with that child.
        return !isLocked && super.onInterceptTouchEvent(ev);
    }
}
