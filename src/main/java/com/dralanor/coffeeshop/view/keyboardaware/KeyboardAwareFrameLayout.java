/*
 * A FrameLayout that tells a listener when the soft keyboard shows or hides, by handing its
 * measure passes and pre-IME key events to a KeyboardAwareDelegate. Every constructor creates the
 * delegate, so setKeyboardStateListener can be called at any time after construction.
 */
package com.dralanor.coffeeshop.view.keyboardaware;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class KeyboardAwareFrameLayout extends FrameLayout {

    private KeyboardAwareDelegate keyboardAwareDelegate;

    public KeyboardAwareFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public KeyboardAwareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyboardAwareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        keyboardAwareDelegate = new KeyboardAwareDelegate(this);
    }

    public void setKeyboardStateListener(OnKeyboardStateChangeListener listener) {
        keyboardAwareDelegate.setKeyboardStateListener(listener);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        keyboardAwareDelegate.dispatchKeyEventPreIme(event);
        // Back is only observed here. super still decides whether the event is consumed.
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Order matters: after super measures and layout follows, getHeight would move to the new
        // size and the comparison would see no change.
        keyboardAwareDelegate.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
