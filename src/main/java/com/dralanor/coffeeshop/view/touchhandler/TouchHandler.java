/*
 * Contract for an object that decides, on behalf of a given ViewGroup, whether to intercept and
 * consume touch events.
 */
package com.dralanor.coffeeshop.view.touchhandler;

import android.view.MotionEvent;
import android.view.ViewGroup;

public interface TouchHandler {

    boolean onInterceptTouchEvent(MotionEvent ev, ViewGroup viewGroup);

    boolean onTouchEvent(MotionEvent event, ViewGroup viewGroup);
    
}
