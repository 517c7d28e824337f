/*
 * One row in the search results list, built from plain values into fixed label, image and action
 * publishers. Labels hide themselves when their text is blank, and the right label can also be
 * forced hidden. The image falls back to an error resource, and comparableId carries the caller's
 * id.
 */
package ca.renbedor.app.viewmodels.search.subviewmodels

import ca.renbedor.app.resource.GolfColor
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

class MutableSearchResultsItemViewModel(
    id: String,
    primaryLabel: String = "",
    secondaryLabel: String = "",
    imageUrl: String? = null,
    placeholderImageResource: TrikotImageResource? = null,
    rightLabel: String = "",
    isRightLabelHidden: Boolean = false,
    icon: TrikotImageResource? = null,
    tapAction: ViewModelAction,
    override val type: SearchResultsItemType
) : MutableViewModel(),
    SearchResultsItemViewModel {
    override val primaryLabel = label {
        text = just(primaryLabel)
        hidden = just(primaryLabel.isBlank())
    }

    override val secondaryLabel = label {
        text = just(secondaryLabel)
        hidden = just(secondaryLabel.isBlank())
    }

    /**
     * The grey background is set only when a url is given, so a row showing just the placeholder
     * has no backdrop.
     */
    override val image = MutableImageViewModel(
        simpleImageFlowProvider(
            url = imageUrl,
            errorResource = GolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
            placeholderImageResource = placeholderImageResource,
            backgroundColor = if (imageUrl != null) GolfColor.BACKGROUND_GREY else null,
        )
    )

    override val rightLabel = label {
        text = just(rightLabel)
        hidden = just(isRightLabelHidden || rightLabel.isBlank())
    }

    /**
     * The icon is shown as the placeholder resource of its own image view model and is hidden when
     * no icon is passed.
     */
    override val icon = MutableImageViewModel(simpleImageFlowProvider(placeholderImageResource = icon)).apply {
        hidden = just(icon == null)
    }

    override var action: Publisher<ViewModelAction> = tapAction.just()

    override var comparableId = id
}
