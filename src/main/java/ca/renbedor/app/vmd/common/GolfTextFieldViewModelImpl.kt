/*
 * A text field view model that starts in DEFAULT with every optional part null, then lets callers
 * turn features on. activateClearButton derives a clear button from the text, and updateLeftIcon
 * pushes a left icon. resetField and setErrorState change state and errorLabel together.
 */
package ca.renbedor.app.vmd.common

import ca.renbedor.app.resource.VMDGolfImageResource
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.PublishedSubClass
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage

//Marks the subclass as being published
@PublishedSubClass(superClass = VMDTextFieldViewModelImpl::class)
class GolfTextFieldViewModelImpl(cancellableManager: CancellableManager) :
    BaseGolfTextFieldViewModelImpl(
        null, null, GolfTextFieldViewModel.State.DEFAULT, null, null, null, null, cancellableManager
    ),
    GolfTextFieldViewModel {

    private lateinit var internalLeftIcon: VMDImageResource
    private lateinit var internalRightIcon: VMDImageResource

    /**
     * Because the text is mapped to non-blank and then to distinctUntilChanged, a button is built
     * only when the text crosses between blank and non-blank. For example, typing "a" then "ab"
     * builds one button, not two.
     */
    fun activateClearButton() {
        bindClearButton(
            publisherForProperty(::text)
                .map { !text.isBlank() }
                .distinctUntilChanged()
                .map {
                    if (it) {
                        buttonWithImage(VMDGolfImageResource.TEXT_FIELD_CLEAR_ICON) {
                            // Setting the text to empty flows back through this chain, so the
                            // button turns into null and disappears.
                            action = {
                                text = ""
                            }
                        }
                    } else {
                        null
                    }
                }
        )
    }

    fun updateLeftIcon(icon: VMDImageResource) {
        internalLeftIcon = icon
        // Each call binds a new behavior subject that starts with the given icon.
        bindLeftIcon(Publishers.behaviorSubject(internalLeftIcon))
    }

    fun resetField() {
        state = GolfTextFieldViewModel.State.DEFAULT
        errorLabel = null
    }

    fun setErrorState(message: String) {
        state = GolfTextFieldViewModel.State.ERROR
        errorLabel = message
    }

}
