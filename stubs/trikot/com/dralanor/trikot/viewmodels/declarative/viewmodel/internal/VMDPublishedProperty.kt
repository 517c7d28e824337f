// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.viewmodel.internal

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.animation.currentAnimation
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import org.reactivestreams.Publisher
import kotlin.reflect.KProperty

/**
 * The delegate behind a published property: holds the value, publishes it, and tells its view
 * model when it changes.
 */
interface VMDPublishedProperty<T> {
    var value: T
    val publisher: Publisher<T>

    /**
     * Sets the value, telling observers which animation the change is made with.
     */
    fun setValue(value: T, animation: VMDAnimation?)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        setValue(value, currentAnimation())
    }

    /**
     * Registers the delegate under the property's name, so that publisherForProperty finds it.
     */
    operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): VMDPublishedProperty<T>

    /**
     * Tells the delegate the name of its property (done when its view model registers it).
     */
    fun named(name: String)
}

/**
 * A published property of the view model [listener]: `var text by published("", this)`.
 */
fun <T> published(initialValue: T, listener: VMDViewModelImpl): VMDPublishedProperty<T> =
    PublishedPropertyImpl(initialValue, listener)

private class PublishedPropertyImpl<T>(initialValue: T, private val viewModel: VMDViewModelImpl) : VMDPublishedProperty<T> {
    private val subject: BehaviorSubject<T> = BehaviorSubjectImpl(true, initialValue)
    private var currentValue: T = initialValue
    private var name: String? = null

    override var value: T
        get() = currentValue
        set(newValue) = setValue(newValue, currentAnimation())

    override val publisher: Publisher<T> get() = subject

    override fun setValue(value: T, animation: VMDAnimation?) {
        if (currentValue == value) return
        currentValue = value
        subject.value = value
        viewModel.propertyChanged(name ?: "", value, animation)
    }

    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): VMDPublishedProperty<T> {
        viewModel.register(property.name, this)
        return this
    }

    override fun named(name: String) {
        this.name = name
    }
}
