// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.components.impl

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardAutoCapitalization
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDProgressDetermination
import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextContentType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

open class VMDTextViewModelImpl(cancellableManager: CancellableManager) : VMDViewModelImpl(cancellableManager), VMDTextViewModel {
    override var text: String by published("", this)

    fun bindText(publisher: Publisher<String>) {
        updatePropertyPublisher(::text, cancellableManager, publisher)
    }
}

open class VMDImageViewModelImpl(cancellableManager: CancellableManager) : VMDViewModelImpl(cancellableManager), VMDImageViewModel {
    override var image: VMDImageDescriptor by published(VMDImageDescriptor.Local(VMDImageResource.None), this)

    fun bindImage(publisher: Publisher<out VMDImageDescriptor>) {
        updatePropertyPublisher(::image, cancellableManager, publisher)
    }
}

open class VMDButtonViewModelImpl<C : VMDContent>(cancellableManager: CancellableManager, content: C) :
    VMDViewModelImpl(cancellableManager), VMDButtonViewModel<C> {
    override var content: C by published(content, this)
    override var isEnabled: Boolean by published(true, this)
    override var actionBlock: () -> Unit by published({}, this)

    /**
     * The block run on tap (same as [actionBlock]).
     */
    var action: () -> Unit
        get() = actionBlock
        set(value) {
            actionBlock = value
        }

    @JvmName("setTapAction")
    fun setAction(action: () -> Unit) {
        actionBlock = action
    }

    /**
     * On tap, runs [action] with the last value [publisher] emitted (nothing before the first one).
     */
    fun <T> setAction(publisher: Publisher<T>, action: (T) -> Unit) {
        var last: Any? = NoValue
        publisher.subscribe(cancellableManager, onNext = { last = it })
        actionBlock = {
            val value = last
            @Suppress("UNCHECKED_CAST")
            if (value !== NoValue) action(value as T)
        }
    }

    fun bindContent(publisher: Publisher<out C>) {
        updatePropertyPublisher(::content, cancellableManager, publisher)
    }

    fun bindEnabled(publisher: Publisher<Boolean>) {
        updatePropertyPublisher(::isEnabled, cancellableManager, publisher)
    }

    fun bindAction(publisher: Publisher<() -> Unit>) {
        updatePropertyPublisher(::actionBlock, cancellableManager, publisher)
    }

    private object NoValue
}

open class VMDListViewModelImpl<out E : VMDIdentifiableContent>(cancellableManager: CancellableManager) :
    VMDViewModelImpl(cancellableManager), VMDListViewModel<E> {
    private val elementsDelegate: VMDPublishedProperty<List<@UnsafeVariance E>> = published(emptyList(), this)

    override var elements: List<@UnsafeVariance E>
        get() = elementsDelegate.value
        set(value) {
            elementsDelegate.value = value
        }

    init {
        registerPublishedProperty("elements", elementsDelegate)
    }

    fun bindElements(publisher: Publisher<out List<@UnsafeVariance E>>) {
        updatePropertyPublisher(::elements, cancellableManager, publisher)
    }

    @JvmName("setElementsList")
    fun setElements(elements: List<@UnsafeVariance E>) {
        this.elements = elements
    }
}

open class VMDTextFieldViewModelImpl(cancellableManager: CancellableManager) :
    VMDViewModelImpl(cancellableManager), VMDTextFieldViewModel {
    override var text: String by published("", this)
    override var placeholder: String by published("", this)
    override var isEnabled: Boolean by published(true, this)
    override var keyboardType: VMDKeyboardType by published(VMDKeyboardType.Default, this)
    override var keyboardReturnKeyType: VMDKeyboardReturnKeyType by published(VMDKeyboardReturnKeyType.Default, this)
    override var autoCorrect: Boolean by published(true, this)
    override var autoCapitalization: VMDKeyboardAutoCapitalization by published(VMDKeyboardAutoCapitalization.Sentences, this)
    override var contentType: VMDTextContentType? by published(null, this)

    /**
     * Run when the return key is tapped.
     */
    var returnKeyAction: () -> Unit = {}

    /**
     * Applied to each new value before it is stored.
     */
    var transformText: (String) -> String = { it }

    /**
     * The text as shown, from the stored one.
     */
    override var formatText: (String) -> String = { it }

    /**
     * The stored text, from the shown one.
     */
    var unformatText: (String) -> String = { it }

    override fun onValueChange(value: String) {
        text = transformText(unformatText(value))
    }

    override fun onReturnKeyTap() {
        returnKeyAction()
    }

    fun bindText(publisher: Publisher<String>) {
        updatePropertyPublisher(::text, cancellableManager, publisher)
    }

    fun bindPlaceholder(publisher: Publisher<String>) {
        updatePropertyPublisher(::placeholder, cancellableManager, publisher)
    }

    fun bindEnabled(publisher: Publisher<Boolean>) {
        updatePropertyPublisher(::isEnabled, cancellableManager, publisher)
    }
}

open class VMDLoadingViewModelImpl(cancellableManager: CancellableManager) : VMDViewModelImpl(cancellableManager), VMDLoadingViewModel {
    override var isLoading: Boolean by published(false, this)

    fun bindIsLoading(publisher: Publisher<Boolean>) {
        updatePropertyPublisher(::isLoading, cancellableManager, publisher)
    }
}

open class VMDProgressViewModelImpl(cancellableManager: CancellableManager) : VMDViewModelImpl(cancellableManager), VMDProgressViewModel {
    override var determination: VMDProgressDetermination? by published(null, this)

    fun bindDetermination(publisher: Publisher<out VMDProgressDetermination?>) {
        updatePropertyPublisher(::determination, cancellableManager, publisher)
    }
}
