/*
 * A touch listener that dims the view while a finger is down and restores it when the touch ends,
 * is cancelled, or moves outside the view's visible area. The two alpha levels come from the
 * AutoAlphaImageView styleable attributes, or else default to 0.5 when pressed and 1.0 when
 * normal. It always returns false, so the view's own click and press handling still runs.
 */
package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dralanor.coffeeshop.view.R;

public class AutoAlphaDelegate implements View.OnTouchListener {

    private static final float DEFAULT_NORMAL_ALPHA = 1.0f;
    private static final float DEFAULT_PRESSED_ALPHA = 0.5f;

    private float pressedAlpha = DEFAULT_PRESSED_ALPHA;
    private float normalAlpha = DEFAULT_NORMAL_ALPHA;

    private boolean enabled = true;

    public AutoAlphaDelegate(Context context, AttributeSet attrs) {
        // With null attrs, as passed by the code-only constructors of the views using this
        // delegate, the defaults stay.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoAlphaImageView);
            pressedAlpha = a.getFloat(R.styleable.AutoAlphaImageView_pressedAlpha, DEFAULT_PRESSED_ALPHA);
            normalAlpha = a.getFloat(R.styleable.AutoAlphaImageView_normalAlpha, DEFAULT_NORMAL_ALPHA);
            a.recycle();
        }
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (!enabled) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(pressedAlpha);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                view.setAlpha(normalAlpha);
                break;

            case MotionEvent.ACTION_MOVE:
                boolean hasMovedOutside;
                Rect r = new Rect();
                view.getLocalVisibleRect(r);

                // Event coordinates are relative to the view, matching the local visible rect; for
                // example, x = -5 falls outside and restores the normal alpha.
                hasMovedOutside = !r.contains((int)event.getX(), (int)event.getY());
                if (hasMovedOutside) {
                    view.setAlpha(normalAlpha);
                }

                return false;
        }

        return false;
    }

    public void setAutoAlphaEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
