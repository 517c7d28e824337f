// Stand-in for the missing com.dralanor.trikot library (foundation), written from this project's callers.
package com.dralanor.trikot.foundation.concurrent

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a value that is changed only by compare-and-set.
 */
class AtomicReference<T>(initialValue: T) {
    private val reference = java.util.concurrent.atomic.AtomicReference(initialValue)

    val value: T
        get() = reference.get()

    /**
     * Sets [new] if the value is still [expect] (same instance, or equal for values compared by
     * content such as boxed primitives); returns whether it was set.
     */
    fun compareAndSet(expect: T, new: T): Boolean {
        while (true) {
            val current = reference.get()
            if (current !== expect && current != expect) return false
            if (reference.compareAndSet(current, new)) return true
        }
    }

    /**
     * Sets [new] if the value is still [expect]; throws [IllegalStateException] otherwise.
     */
    fun setOrThrow(expect: T, new: T) {
        if (!compareAndSet(expect, new)) {
            throw IllegalStateException("AtomicReference value changed: expected $expect, was ${reference.get()}")
        }
    }
}

/**
 * Replaces the current value by [new]; throws if another thread changed it meanwhile.
 */
fun <T> AtomicReference<T>.setOrThrow(new: T) = setOrThrow(value, new)

/**
 * A property delegate backed by an [AtomicReference].
 */
fun <T> atomic(initialValue: T): ReadWriteProperty<Any?, T> = AtomicProperty(initialValue)

private class AtomicProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
    private val reference = java.util.concurrent.atomic.AtomicReference(initialValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        reference.set(value)
    }
}
