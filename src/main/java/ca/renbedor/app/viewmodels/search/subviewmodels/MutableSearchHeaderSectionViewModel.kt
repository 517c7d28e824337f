/*
 * Header section of the search screen: a title label hidden when the title is blank, the search
 * input field with its placeholder, and a close button whose visibility and tap behaviour come
 * from the parameters and the supplied closure.
 */
package ca.renbedor.app.viewmodels.search.subviewmodels

import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class MutableSearchHeaderSectionViewModel(
    searchHeaderSectionParameters: SearchHeaderSectionParameters,
    closeClosure: () -> Unit
) : MutableViewModel(), SearchHeaderSectionViewModel {

    override val searchPageTitle = label {
        text = just(searchHeaderSectionParameters.title)
        hidden = just(searchHeaderSectionParameters.title.isBlank())
    }

    /**
     * Its userInput is the text the search controller debounces and queries.
     */
    override var searchField = MutableInputTextViewModel().apply {
        placeholderText = just(searchHeaderSectionParameters.fieldPlaceholder)
    }

    override val closeButton = button {
        hidden = just(!searchHeaderSectionParameters.shouldShowCloseButton)
        imageResource = just(StateSelector(GolfImageResource.CLOSE_SEARCH_ICON))
        // Each tap runs closeClosure; the search controller passes one that navigates back.
        action = ViewModelAction { closeClosure.invoke() }.just()
    }
}
