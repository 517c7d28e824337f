/*
 * Base for screen controllers that live as Android lifecycle view models. Subclasses supply the
 * view model and the analytics screen name, and the host sets a weakly held navigation delegate.
 * Each call to viewAppeared tracks a screen view, then runs the first-appearance hook the first
 * time and the other hook afterwards. Work registered in cancellableManager is cancelled when the
 * lifecycle clears this object.
 */
package ca.renbedor.app.viewmodels.base

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import com.dralanor.trikot.analytics.AnalyticsService
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

abstract class BaseViewModelController<NavigationDelegate : BaseNavigationDelegate, VM : ViewModel>(
    private val uiQueue: TrikotDispatchQueue
) : androidx.lifecycle.ViewModel() {
    /**
     * Held weakly, so the controller does not keep its host alive; calls through it are skipped
     * once it is null.
     */
    var navigationDelegate: NavigationDelegate? by weakAtomicReference()
    val cancellableManager = CancellableManager()
    /**
     * True until the first appearance has been handled.
     */
    private val isFirstViewAppeared = AtomicReference(true)

    /**
     * Getter that should contain the initialisation of the view model associated to the view controller.
     * This view model must be built only when necessary.
     */
    abstract val viewModel: VM
    abstract val analyticScreenName: String

    override fun onCleared() {
        super.onCleared()
        // Stops everything registered with the manager once the controller is discarded.
        cancellableManager.cancel()
    }

    fun showDialog(
        style: DialogStyle,
        titleImage: GolfImageResource?,
        title: String,
        message: String,
        vararg buttons: DialogButton
    ) {
        // Dialog data is turned into JSON before reaching the delegate; nothing is shown when no
        // delegate is set.
        navigationDelegate?.showDialog(
            DialogNavigationData(
                style,
                titleImage,
                title,
                message,
                buttons.toList()
            ).toJson()
        )
    }

    open fun handleBackData(key: String?, serializedData: String?) = Unit

    open fun handleDialogAction(actionId: String?, newState: Boolean?) = Unit

    fun handleDialogAction(actionId: String?) = handleDialogAction(actionId, null)

    open fun viewAppeared() {
        trackScreenView()
        if (isFirstViewAppeared.value) {
            // Clears the flag so later appearances take the other branch.
            isFirstViewAppeared.setOrThrow(true, false)
            firstViewAppeared()
        } else {
            viewAppearedExceptFirstOne()
        }
    }

    open fun trackScreenView() {
        // An empty screen name turns screen-view tracking off for that controller.
        if (analyticScreenName != "") {
            AnalyticsService.trackEvent(
                AnalyticsEvents.screenView,
                mapOf("screenName" to analyticScreenName)
            )
        }
    }

    open fun viewAppearedExceptFirstOne() = Unit

    open fun firstViewAppeared() = Unit

    fun <T> getValueOnUiQueue(publisher: Publisher<T>, function: (T) -> Unit) {
        // Only a successful value reaches the function, and the function runs on the UI queue
        // rather than on the publishing thread.
        Promise.from(publisher).onSuccess {
            uiQueue.dispatch {
                function(it)
            }
        }
    }
}
