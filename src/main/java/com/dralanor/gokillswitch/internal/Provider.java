/*
 * Supplies a value on demand, so callers can re-read an activity when they use it.
 */
package com.dralanor.gokillswitch.internal;

public interface Provider<T> {

    T get();
}
