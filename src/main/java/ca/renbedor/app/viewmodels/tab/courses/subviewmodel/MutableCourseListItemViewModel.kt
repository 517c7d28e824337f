/*
 * Builds one course row for the search list from a single SearchItemViewData. Every field is fixed
 * at construction: the image, the distance, location, name and banner labels, the tap publisher
 * and the diff id. The list diff matches rows by comparableId and then calls haveTheSameContent,
 * which compares only banner text and id. A change to name, distance or image alone can therefore
 * leave a row on screen with its old content.
 */
package ca.renbedor.app.viewmodels.tab.courses.subviewmodel

import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.helper.location.distanceToStringKm
import ca.renbedor.app.resource.GolfColor
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.course.SearchItemViewData
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class MutableCourseListItemViewModel(
    private val searchItemViewData: SearchItemViewData,
    tapAction: ViewModelAction,
    numberFormatter: NumberFormatter,
) : MutableViewModel(), CourseListItemViewModel {

    /**
     * Shows the loading placeholder while imageUrl loads and the item's own placeholder if it
     * fails. The grey background is set only when a URL exists, so a null URL gets no background
     * colour.
     */
    override val image: MutableImageViewModel = MutableImageViewModel(
        imageFlowProvider = simpleImageFlowProvider(
            url = searchItemViewData.imageUrl,
            placeholderImageResource = GolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
            errorResource = searchItemViewData.placeholder,
            backgroundColor = if (searchItemViewData.imageUrl == null) null else GolfColor.BACKGROUND_GREY
        )
    )

    /**
     * The second argument is true exactly when distanceInMeters is null, so a missing distance is
     * flagged apart from its formatted text.
     */
    override val distance: MutableLabelRawValuesViewModel = MutableLabelRawValuesViewModel(
        distanceToStringKm(searchItemViewData.distanceInMeters, numberFormatter), searchItemViewData.distanceInMeters == null
    )
    /**
     * A null city and region, or a null name on the next line, becomes an empty string.
     */
    override val location: MutableLabelRawValuesViewModel = MutableLabelRawValuesViewModel(searchItemViewData.cityAndRegion.orEmpty())
    override val name: MutableLabelRawValuesViewModel = MutableLabelRawValuesViewModel(searchItemViewData.name.orEmpty())
    /**
     * Emits the given tap action once, as a single-value publisher.
     */
    override var action: Publisher<ViewModelAction> = tapAction.just()
    override var comparableId: String = searchItemViewData.id.toString()
    /**
     * The flag is true for a null, empty or whitespace-only banner, while the text falls back to
     * empty.
     */
    override val banner: MutableLabelRawValuesViewModel = MutableLabelRawValuesViewModel(
        searchItemViewData.bannerText.orEmpty(), searchItemViewData.bannerText.isNullOrBlank()
    )

    /**
     * Returns false for any other row type, so only two course rows with equal banner text and
     * equal id count as the same.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return (other as? MutableCourseListItemViewModel)?.let {
            it.searchItemViewData.bannerText == this.searchItemViewData.bannerText &&
                    it.searchItemViewData.id == this.searchItemViewData.id
        } ?: return false
    }
}
