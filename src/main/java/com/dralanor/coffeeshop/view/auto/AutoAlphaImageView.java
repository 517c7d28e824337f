/*
 * An ImageView that lowers its alpha while pressed through an AutoAlphaDelegate created from its
 * XML attributes. The delegate is installed as the touch listener on each attach, which replaces
 * any listener set before attachment. Unlike the layout variants, it offers no switch to disable
 * the effect.
 */
package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoAlphaImageView extends ImageView {
    private AutoAlphaDelegate autoAlphaDelegate;

    public AutoAlphaImageView(Context context) {
        super(context);
        init(null);
    }

    public AutoAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AutoAlphaImageView(Context context, AttributeSet attrs, int defStyle) {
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
}
