// Stand-in for the missing com.dralanor.trikot library (foundation), written from this project's callers.
package com.dralanor.trikot.foundation.ref

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property delegate that keeps its value weakly: it reads null once the value is collected.
 */
fun <T> weakAtomicReference(initialValue: T? = null): ReadWriteProperty<Any?, T?> = WeakAtomicProperty(initialValue)

private class WeakAtomicProperty<T>(initialValue: T?) : ReadWriteProperty<Any?, T?> {
    private val reference = java.util.concurrent.atomic.AtomicReference(WeakReference(initialValue))

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get().get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference.set(WeakReference(value))
    }
}
