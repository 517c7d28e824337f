/*
 * Builds one amenity row of the facility details screen from a FacilityAmenity: translated text
 * from the amenity type's key, the type's icon, and a right chevron and tap action that depend on
 * the amenity url. Every publisher is made with just(...) at construction, so the row reflects the
 * amenity as it was when built.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.facility.detail.FacilityAmenity
import ca.renbedor.app.viewmodels.facility.FacilityDetailsNavigationDelegate

import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

internal class MutableCourseAmenityListItemViewModel(
    i18N: I18N,
    amenity: FacilityAmenity,
    navigationDelegate: () -> FacilityDetailsNavigationDelegate?
) : MutableButtonViewModel(),
    CourseAmenityListItemViewModel {
    /**
     * Two amenities of the same type get the same comparableId.
     */
    override var comparableId: String = amenity.type.toString()
    override var text: Publisher<String> = just(i18N.get(amenity.type.translationKey))
    override var imageResource = just(
        StateSelector<TrikotImageResource>(
            default = amenity.type.icon
        )
    )
    /**
     * Hidden under the same null-or-blank url test that selects ViewModelAction.None below, so the
     * chevron shows only on rows whose tap navigates.
     */
    override val chevron = MutableImageViewModel(simpleImageFlowProvider(imageResource = GolfImageResource.RIGHT_CHEVRON)).apply {
        hidden = just(amenity.url.isNullOrBlank())
    }
    override var action: Publisher<ViewModelAction> = just(
        if (amenity.url.isNullOrBlank()) ViewModelAction.None else
            TrackableViewModelAction(
                AnalyticsEvents.clickCourseDetailsAmenityDetails
            ) {
                // navigationDelegate() is resolved at tap time; a null delegate or a blank url
                // skips navigation.
                if (!amenity.url.isNullOrBlank()) {
                    navigationDelegate()?.navigateToUrl(
                        amenity.url
                    )
                }
            }
    )
}
