/*
 * A FrameLayout that fades while pressed by delegating touch handling to an AutoAlphaDelegate
 * built from its attributes. The delegate is installed as the touch listener on each attach, which
 * replaces any touch listener set earlier. setAutoAlphaEnabled switches the effect off or on
 * without removing the listener.
 */
package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoAlphaFrameLayout extends FrameLayout {
    private AutoAlphaDelegate autoAlphaDelegate;

    public AutoAlphaFrameLayout(Context context) {
        super(context);
        init(null);
    }

    public AutoAlphaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AutoAlphaFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        autoAlphaDelegate = new AutoAlphaDelegate(getContext(), attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnTouchListener(autoAlphaDelegate);
    }

    public void setAutoAlphaEnabled(boolean enabled) {
        autoAlphaDelegate.setAutoAlphaEnabled(enabled);
    }
}
