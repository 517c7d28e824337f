/*
 * Common contract for views whose touch handling a caller can switch on and off with one boolean.
 */
package com.dralanor.coffeeshop.view.lockable;

public interface LockableViewGroup {
    void setLocked(boolean locked);
}
