/*
 * A Button that shows a press effect by putting a PorterDuff color filter on its background
 * drawable while it is touched. The listener installed on attach sets the filter on ACTION_DOWN.
 * It clears the filter on up, cancel, outside, or a move beyond the visible area, and returns
 * false so normal click handling continues. overlayColor is read on each new press, so
 * setOverlayColor affects the next touch.
 */
package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class AutoButton extends Button {
    /**
     * Grey with alpha 50 of 255; under DST_IN only this alpha counts, scaling the background's
     * alpha to about 50/255, roughly 20 percent.
     */
    private int overlayColor = Color.argb(50, 155, 155, 155);

    public AutoButton(Context context) {
        super(context);
    }

    public AutoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                boolean hasMovedOutside;

                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        setColorFilter(new PorterDuffColorFilter(overlayColor, PorterDuff.Mode.DST_IN));
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        setColorFilter(null);
                        // Requests a redraw so the cleared filter shows at once.
                        postInvalidate();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Rect r = new Rect();
                        view.getLocalVisibleRect(r);

                        hasMovedOutside = !r.contains((int)event.getX(), (int)event.getY());
                        if (hasMovedOutside) {
                            setColorFilter(null);
                            postInvalidate();
                        }
                        return false;
                }

                return false;
            }
        });
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        postInvalidate();
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    /**
     * Without a background there is nothing to filter, so the press effect is simply absent.
     */
    private void setColorFilter(ColorFilter filter) {
        if (getBackground() != null) {
            getBackground().setColorFilter(filter);
        }
    }
}
