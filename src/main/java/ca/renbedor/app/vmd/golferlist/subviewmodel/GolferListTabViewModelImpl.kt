/*
 * Builds one golfer list tab, creating its child view models up front and connecting them to
 * streams in bind. The tab button, search field, optional line loading indicator and item list all
 * share the constructor's cancellable manager. Until bind is called, the button shows empty text
 * and the list has no source. bind derives the button title and the list from the same element
 * stream.
 */
package ca.renbedor.app.vmd.golferlist.subviewmodel

import ca.renbedor.app.extensions.animateExceptFirstValue
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.GolfTextFieldViewModelImpl
import ca.renbedor.app.vmd.common.VMDListViewModelAnimatableImpl
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModelImpl
import ca.renbedor.app.vmd.golferlist.GolferListTabItem
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDLoadingViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardAutoCapitalization
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import org.reactivestreams.Publisher

class GolferListTabViewModelImpl(
    private val i18N: I18N,
    cancellableManager: CancellableManager,
    hasLineLoading: Boolean,
    override val tabButtonStyle: GolferListTabButtonStyle = GolferListTabButtonStyle.NO_COLOR,
): VMDViewModelImpl(cancellableManager), GolferListTabViewModel {
    /**
     * Placeholder content. bind replaces it with text and an image built from each element
     * emission.
     */
    override val tabButton: VMDSelectableButtonViewModelImpl<VMDTextImagePairContent> = VMDSelectableButtonViewModelImpl(
        VMDTextImagePairContent(
            text = "",
            image = VMDImageResource.none,
        ),
        cancellableManager
    )

    override val searchField: GolfTextFieldViewModelImpl = GolfTextFieldViewModelImpl(cancellableManager).apply {
        keyboardReturnKeyType = VMDKeyboardReturnKeyType.Search
        autoCapitalization = VMDKeyboardAutoCapitalization.None
        autoCorrect = false
        updateLeftIcon(VMDGolfImageResource.TEXT_FIELD_SEARCH_ICON)
        activateClearButton()
    }

    /**
     * Null unless hasLineLoading is true, so tabs built without it ignore bind's isLineLoading
     * stream.
     */
    override val lineLoadingIndicator: VMDLoadingViewModelImpl? = if (hasLineLoading) VMDLoadingViewModelImpl(cancellableManager) else null

    override val items = VMDListViewModelAnimatableImpl<GolferListTabItem>(cancellableManager)

    fun bind(
        tabImage: VMDImageResource,
        tabTitle: KWordTranslation,
        tabButtonIsSelected: Publisher<Boolean>,
        tabButtonTapped: () -> Unit,
        searchPlaceHolder: String,
        isLineLoading: Publisher<Boolean>,
        elements: Publisher<List<GolferListTabItem>>,
    ) {
        with(tabButton) {
            bindContent(elements.map { elements ->
                val golfers = elements.filterIsInstance<GolferListTabItem.Golfer>().run {
                    // While any golfer is loading, the title shows "-", but the plural count
                    // passed to i18N still omits loading golfers. For example, 3 loaded and 1
                    // loading give count 3 with text "-".
                    if (this.any { it.isLoading }) {
                        this.filter { !it.isLoading } to "-"
                    }
                    else {
                        val golfers = this.filter { !it.isLoading }
                        // When nothing is loading the filter keeps every golfer, so 5 golfers give
                        // both count 5 and text "5".
                        golfers to golfers.count().toString()
                    }
                }.let { (golfers, golferCountString) ->
                    i18N.t(tabTitle, golfers.count(), "count" to golferCountString)
                }

                VMDTextImagePairContent(
                    text = golfers,
                    image = tabImage
                )
            })
            bindSelected(tabButtonIsSelected)
            action = tabButtonTapped
        }

        with(searchField) {
            placeholder = searchPlaceHolder
        }

        lineLoadingIndicator?.bindIsLoading(isLineLoading)

        // distinctBy keeps the first item for each identifier, so duplicates never reach the list.
        // The title above counts the unfiltered elements, so a duplicated golfer is counted there.
        items.bindElementsAnimated(elements.map { it.distinctBy { it.identifier } }.animateExceptFirstValue(VMDAnimation.Tween()))
    }
}
