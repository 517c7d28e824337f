/*
 * A RecyclerView whose touch scrolling can be turned off with setLocked. The flag only changes
 * onTouchEvent and onInterceptTouchEvent. Everything else keeps the RecyclerView behaviour.
 */
package com.dralanor.coffeeshop.view.lockable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class LockableRecyclerView extends RecyclerView implements LockableViewGroup {
    /**
     * Starts unlocked, so the list scrolls normally until setLocked(true).
     */
    private boolean isLocked = false;

    public LockableRecyclerView(Context context) {
        super(context);
    }

    public LockableRecyclerView(Context context, @SuppressWarnings("NullableProblems") AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableRecyclerView(Context context, @SuppressWarnings("NullableProblems") AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Locked touches are reported as handled but never reach RecyclerView, so no scroll
        // starts.
        return isLocked || super.onTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false when locked lets child views receive touches directly.
        return !isLocked && super.onInterceptTouchEvent(ev);
    }
}
