// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.viewmodel

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.PublishSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.animation.currentAnimation
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty

/**
 * Base of the declarative view models (alone, a view model with only its hidden flag).
 * Subclasses declare `var x by published(initial, this)`; each change of such a property is
 * emitted on [propertyDidChange].
 */
open class VMDViewModelImpl(open val cancellableManager: CancellableManager) : VMDViewModel {
    private val registeredProperties = LinkedHashMap<String, VMDPublishedProperty<*>>()
    private val propertyDidChangeSubject: PublishSubject<VMDPropertyChange<*>> = Publishers.publishSubject()

    override val propertyDidChange: Publisher<VMDPropertyChange<*>> get() = propertyDidChangeSubject

    private val isHiddenDelegate = published(false, this)
    override var isHidden: Boolean by isHiddenDelegate

    /**
     * The published properties by name; subclasses add theirs to the parent's map.
     */
    open val propertyMapping: Map<String, VMDPublishedProperty<*>>
        get() = registeredProperties

    /**
     * Registers a published property that is not declared with `by` (done by provideDelegate for
     * those that are).
     */
    protected fun registerPublishedProperty(name: String, property: VMDPublishedProperty<*>) {
        property.named(name)
        registeredProperties[name] = property
    }

    internal fun register(name: String, property: VMDPublishedProperty<*>) = registerPublishedProperty(name, property)

    internal fun propertyChanged(name: String, value: Any?, animation: VMDAnimation?) {
        propertyDidChangeSubject.value = VMDPropertyChange(name, value, animation)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V> delegateFor(property: KProperty<V>): VMDPublishedProperty<V> =
        (propertyMapping[property.name] ?: registeredProperties[property.name]) as? VMDPublishedProperty<V>
            ?: throw IllegalArgumentException("${property.name} is not a published property of ${this::class.simpleName}")

    override fun <V> publisherForProperty(property: KProperty<V>): Publisher<V> = delegateFor(property).publisher

    /**
     * Sets the property to each value [newPublisher] emits, until [cancellableManager] is cancelled.
     */
    fun <V> updatePropertyPublisher(
        property: KProperty0<V>,
        cancellableManager: CancellableManager,
        newPublisher: Publisher<out V>
    ) {
        newPublisher.subscribe(cancellableManager, onNext = { setProperty(property, it, currentAnimation()) })
    }

    /**
     * Sets a published property through its delegate (so that a `val` one can be set too).
     */
    private fun <V> setProperty(property: KProperty0<V>, value: V, animation: VMDAnimation?) {
        val delegate = propertyMapping[property.name] ?: registeredProperties[property.name]
        @Suppress("UNCHECKED_CAST")
        when {
            delegate != null -> (delegate as VMDPublishedProperty<V>).setValue(value, animation)
            property is KMutableProperty0<V> -> property.set(value)
            else -> throw IllegalArgumentException("${property.name} is not a published property of ${this::class.simpleName}")
        }
    }

    /**
     * Like [updatePropertyPublisher], each value coming with the animation to apply.
     */
    fun <V> updateAnimatedPropertyPublisher(
        property: KProperty0<V>,
        cancellableManager: CancellableManager,
        publisher: Publisher<out Pair<V, VMDAnimation?>>
    ) {
        publisher.subscribe(cancellableManager, onNext = { (value, animation) -> setProperty(property, value, animation) })
    }

    fun bindHidden(publisher: Publisher<Boolean>) {
        updatePropertyPublisher(::isHidden, cancellableManager, publisher)
    }

    open fun onAppear() {}

    open fun onDisappear() {}
}
