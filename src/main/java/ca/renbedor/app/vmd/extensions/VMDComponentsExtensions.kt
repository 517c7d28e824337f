/*
 * Builds a golfer friendship button only when the action yields a primary label, and returns null
 * otherwise so callers can leave the button out.
 */
package ca.renbedor.app.vmd.extensions

import ca.renbedor.app.usecase.search.GolferFriendshipAction
import ca.renbedor.app.vmd.golferlist.GolferFriendshipTextContent
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl

fun VMDComponents.Button.Companion.withGolferFriendship(
    i18N: I18N,
    action: GolferFriendshipAction,
    cancellableManager: CancellableManager,
    closure: VMDButtonViewModelImpl<GolferFriendshipTextContent>.() -> (Unit) = {}
): VMDButtonViewModelImpl<GolferFriendshipTextContent>? {
    // The button gets the label and buttonStyle. Closure runs through also before the button is
    // returned, so the default empty closure leaves it unchanged.
    return action.primaryActionLabel(i18N)?.let {
        VMDButtonViewModelImpl(
            cancellableManager,
            GolferFriendshipTextContent(it, action.buttonStyle)
        ).also(closure)
    }
}
