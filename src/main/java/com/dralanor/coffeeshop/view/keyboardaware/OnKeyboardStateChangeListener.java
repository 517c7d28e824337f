/*
 * Callbacks fired by KeyboardAwareDelegate when its keyboard-shown flag turns true or false.
 */
package com.dralanor.coffeeshop.view.keyboardaware;

public interface OnKeyboardStateChangeListener {
    void onKeyboardShow();

    void onKeyboardHide();
}
