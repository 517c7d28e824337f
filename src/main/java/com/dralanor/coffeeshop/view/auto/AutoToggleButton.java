/*
 * A ToggleButton with a press effect: on attach it installs a touch listener that puts a DST_IN
 * PorterDuff filter built from overlayColor on the background while pressed. The filter is removed
 * on up, cancel, outside, or when a move leaves the local visible rect. The listener returns
 * false, so toggling on click still happens. drawableStateChanged forces a redraw so that checked
 * and pressed state changes show promptly.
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
import android.widget.ToggleButton;

public class AutoToggleButton extends ToggleButton {
    /**
     * Default alpha of 50 of 255; with DST_IN the background keeps roughly 50/255, about 20
     * percent, of its alpha while pressed.
     */
    private int overlayColor = Color.argb(50, 155, 155, 155);

    public AutoToggleButton(Context context) {
        super(context);
    }

    public AutoToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoToggleButton(Context context, AttributeSet attrs, int defStyle) {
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
                        postInvalidate();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Rect r = new Rect();
                        view.getLocalVisibleRect(r);

                        // Event coordinates are view-local like the rect; a point at y equal to
                        // the height lies outside, since Rect.contains excludes the bottom and
                        // right edges.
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

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        postInvalidate();
    }

    private void setColorFilter(ColorFilter filter) {
        if (getBackground() != null) {
            getBackground().setColorFilter(filter);
        }
    }
}
