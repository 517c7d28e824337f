/*
 * Holds a time picker's time text and error flag as published properties, created lazily from the
 * constructor values and registered in propertyMapping under "time" and "isInError". Callers can
 * feed them from outside publishers through the bind methods, and those subscriptions live under
 * the view model's cancellableManager. They can also read changes back through the publisherFor
 * methods. Subclasses still supply label, longLabel and setTime.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

abstract class BaseGolfTimePickerViewModelImpl(timeInitialValue: String,
                                               isInErrorInitialValue: Boolean, cancellableManager: CancellableManager) :
    VMDViewModelImpl(cancellableManager), GolfTimePickerViewModel {

    private val timeDelegate by lazy { published(timeInitialValue, this) }
    override var time: String by timeDelegate
    private val isInErrorDelegate by lazy {
        published(isInErrorInitialValue, this)
    }
    override var isInError: Boolean by isInErrorDelegate
    /**
     * Starts from the parent's mapping and adds to it, so the keys inherited from the base view
     * model stay alongside the two added here.
     */
    override val propertyMapping by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["time"] = timeDelegate
            this["isInError"] = isInErrorDelegate
        }
    }

    fun bindTime(publisher: Publisher<String>) {
        updatePropertyPublisher(::time, cancellableManager, publisher)
    }

    fun bindIsInError(publisher: Publisher<Boolean>) {
        updatePropertyPublisher(::isInError, cancellableManager, publisher)
    }

    /**
     * Does the same as calling bindTime and then bindIsInError.
     */
    fun bind(time: Publisher<String>, isInError: Publisher<Boolean>) {
        updatePropertyPublisher(::time, cancellableManager, time)
        updatePropertyPublisher(::isInError, cancellableManager, isInError)
    }

    fun publisherForTime(): Publisher<String> {
        return publisherForProperty(::time)
    }

    fun publisherForIsInError(): Publisher<Boolean> {
        return publisherForProperty(::isInError)
    }
}
