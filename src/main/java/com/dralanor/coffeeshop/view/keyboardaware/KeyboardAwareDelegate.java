/*
 * Guesses whether the soft keyboard is showing for a host ViewGroup, from height changes across
 * measure passes and from the Back key. It keeps one shown flag and calls the listener only when
 * that flag flips. Host layouts forward their onMeasure and dispatchKeyEventPreIme calls here.
 */
package com.dralanor.coffeeshop.view.keyboardaware;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public class KeyboardAwareDelegate {

    private final ViewGroup originalViewGroup;
    /**
     * Starts false. On the first measure getHeight is 0, which never exceeds the spec size, so no
     * show is reported then.
     */
    private boolean isKeyboardShown;
    private OnKeyboardStateChangeListener listener;


    public KeyboardAwareDelegate(ViewGroup originalViewGroup) {
        this.originalViewGroup = originalViewGroup;
    }

    public void setKeyboardStateListener(OnKeyboardStateChangeListener listener) {
        this.listener = listener;
    }

    public void dispatchKeyEventPreIme(KeyEvent event) {
        // The key action is not checked, so one Back press arrives twice, as down and as up. The
        // first event clears the flag and the second finds it already false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isKeyboardShown) {
            isKeyboardShown = false;
            if (listener != null) {
                listener.onKeyboardHide();
            }
        }
    }

    /**
     * Example: a height of 1800 measured with a spec of 1100 counts as shown. Growing back marks
     * the keyboard hidden, as Back does.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
        final int actualHeight = originalViewGroup.getHeight();

        if (actualHeight > proposedheight) {
            if (!isKeyboardShown) {
                isKeyboardShown = true;

                if (listener != null) {
                    listener.onKeyboardShow();
                }
            }
        } else if (actualHeight < proposedheight && isKeyboardShown) {
            isKeyboardShown = false;
            if (listener != null) {
                listener.onKeyboardHide();
            }
        }
    }
}
