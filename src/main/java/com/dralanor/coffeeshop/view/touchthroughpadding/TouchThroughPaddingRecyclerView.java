/*
 * A RecyclerView that ignores touches above its first laid-out child, so empty space above the
 * list can pass touches through.
 */
package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class TouchThroughPaddingRecyclerView extends RecyclerView {

    public TouchThroughPaddingRecyclerView(final Context context) {
        super(context);
    }

    public TouchThroughPaddingRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchThroughPaddingRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Uses the first child the layout manager holds as the boundary: if it sits at y 300, a
        // touch at y 120 returns false; with no children or a null event, RecyclerView handles it
        // as usual.
        return event != null && getLayoutManager().getChildCount() > 0 && getLayoutManager().getChildAt(0) != null && event.getY() < getLayoutManager().getChildAt(0).getY() ? false : super.onTouchEvent(event);
    }

}
