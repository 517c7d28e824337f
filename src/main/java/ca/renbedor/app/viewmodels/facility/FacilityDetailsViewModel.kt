/*
 * Defines the read-only contract a facility details screen binds to: close, favorite and
 * start-round buttons, an error view, logo, name, image, statistics, course content and loading
 * sub-view-models. Implementations supply every value, and nothing here holds state.
 */
package ca.renbedor.app.viewmodels.facility

import ca.renbedor.app.viewmodels.common.EmptyViewViewModel
import ca.renbedor.app.viewmodels.facility.subviewmodels.CourseContentViewModel
import ca.renbedor.app.viewmodels.facility.subviewmodels.CourseStatisticsViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface FacilityDetailsViewModel : ViewModel {
    val closeButton: ButtonViewModel
    val favoriteButton: ButtonViewModel
    val startRoundButton: ButtonViewModel

    val errorViewModel: EmptyViewViewModel

    val logo: ImageViewModel
    val name: LabelViewModel
    val image: ImageViewModel
    val statistics: CourseStatisticsViewModel

    val contentViewModel: CourseContentViewModel
    val loadingViewModel: ViewModel

    /**
     * Plain strings, unlike the LabelViewModel used for name.
     */
    val openMapsAppTitle: String
    val openMapsAppMessage: String
}
