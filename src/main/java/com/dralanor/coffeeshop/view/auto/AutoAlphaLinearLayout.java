/*
 * A LinearLayout with press-to-fade behaviour, driven by an AutoAlphaDelegate read from its
 * attributes and installed as the touch listener when attached. setAutoAlphaEnabled turns the
 * dimming off or on while the listener stays in place.
 */
package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoAlphaLinearLayout extends LinearLayout {
    private AutoAlphaDelegate autoAlphaDelegate;

    public AutoAlphaLinearLayout(Context context) {
        super(context);
        init(null);
    }

    public AutoAlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
