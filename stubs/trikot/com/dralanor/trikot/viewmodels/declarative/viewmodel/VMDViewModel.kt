// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.viewmodel

import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import org.reactivestreams.Publisher
import kotlin.reflect.KProperty

/**
 * A declarative view model: plain properties that views read, plus a change stream that tells the
 * views to read them again.
 */
interface VMDViewModel {
    var isHidden: Boolean

    /**
     * Emits after any published property of this view model changed.
     */
    val propertyDidChange: Publisher<VMDPropertyChange<*>>

    /**
     * Emits the current value of the published property, then each new value.
     */
    fun <V> publisherForProperty(property: KProperty<V>): Publisher<V>
}

/**
 * One change of a published property: its name, new value and the animation it was made with.
 */
data class VMDPropertyChange<V>(val propertyName: String, val newValue: V, val animation: VMDAnimation? = null)
