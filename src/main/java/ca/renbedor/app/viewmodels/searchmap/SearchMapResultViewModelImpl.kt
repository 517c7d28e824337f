/*
 * Builds search map list items from MapItemsViewData. The tile kind, texts and images come from
 * the facility's affiliation, and the tap action comes from the caller. All properties are fixed
 * at construction except comparableId, which is a var.
 */
package ca.renbedor.app.viewmodels.searchmap

import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.helper.location.distanceToStringKm
import ca.renbedor.app.helper.placeholder.smallCoursePlaceholderFromId
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.usecase.facility.MapItemsViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

class SearchMapResultViewModelImpl(
    override val coordinate: Location.Value,
    override val type: SearchMapResultType,
    override val imageUrl: String?,
    override val loadingPlaceHolder: TrikotImageResource,
    override val placeholderImageResource: TrikotImageResource,
    override val warningMessage: String?,
    override val title: String,
    override val subTitle: String,
    override val promotionBanner: String?,
    override var comparableId: String
) : MutableViewModel(), SearchMapResultViewModel {

    companion object {
        /**
         * Converts one search result; the caller decides the tap action, so navigation logic stays
         * outside this class.
         */
        fun fromFacilitySearchViewData(
            i18N: I18N,
            viewData: MapItemsViewData,
            numberFormatter: NumberFormatter,
            tapAction: ViewModelAction
        ): SearchMapResultViewModel {
            return when (viewData) {
                is MapItemsViewData.Facility -> {
                    SearchMapResultViewModelImpl(
                        coordinate = viewData.coordinate,
                        type = if (viewData.isAffiliated) SearchMapResultType.GOLF else SearchMapResultType.GOLF_NOT_AFFILIATED,
                        imageUrl = viewData.imageUrl,
                        loadingPlaceHolder = GolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
                        placeholderImageResource = smallCoursePlaceholderFromId(viewData.facilityId),
                        warningMessage = if (viewData.isAffiliated) null else i18N.get(KWordTranslation.COURSE_MAP_SEARCH_TILE_NOT_AFFILIATED).uppercase(),
                        title = viewData.name,
                        subTitle = "${viewData.cityAndRegion} • ${distanceToStringKm(viewData.distanceInMeters, numberFormatter)}",
                        promotionBanner = if (viewData.isAffiliated) viewData.promotionBanner?.uppercase() else null,
                        comparableId = "FACILITY-${viewData.facilityId}"
                    ).also {
                        // The action property takes a publisher, so the fixed tap action is
                        // wrapped as a single-value stream.
                        it.action = tapAction.just()
                    }
                }
            }
        }
    }
}
