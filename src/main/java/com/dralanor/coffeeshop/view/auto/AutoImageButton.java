/*
 * An ImageButton that darkens while pressed by painting the overlay color over its content in
 * onDraw whenever isPressed is true. drawableStateChanged triggers a redraw when the pressed state
 * flips, so the overlay appears and disappears with it. The touch listener also sets the overlay
 * as the image's color filter on down and removes it on up or cancel. It returns false so clicks
 * still work.
 */
package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class AutoImageButton extends ImageButton {
    private int overlayColor = Color.argb(50, 155, 155, 155);

    public AutoImageButton(Context context) {
        super(context);
    }

    public AutoImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    setColorFilter(overlayColor);
                }
                else if(event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL){
                    setColorFilter(null);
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isPressed()) {
            // drawColor fills the whole current clip, covering the image and its padding alike.
            canvas.drawColor(overlayColor);
        }
    }
}
