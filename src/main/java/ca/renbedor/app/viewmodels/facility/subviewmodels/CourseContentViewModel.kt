/*
 * Describes the course content screen: a sponsor logo and label, sections for warnings,
 * promotions, contacts and amenities, and a group of information buttons.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface CourseContentViewModel : ViewModel {
    val sponsorLogo: ImageViewModel
    val sponsorLabel: LabelViewModel
    val warningSection: FacilityContentSectionViewModel<CourseWarningSectionViewModel>
    /**
     * Each section wraps its data with a title and a delimiter flag; the list sections carry a
     * ListViewModel of rows.
     */
    val promotionsSection: FacilityContentSectionViewModel<ListViewModel<CoursePostListItemViewModel>>
    val contactInformationSection: FacilityContentSectionViewModel<ListViewModel<CourseContactInformationItemViewModel>>
    val amenitiesSection: FacilityContentSectionViewModel<ListViewModel<CourseAmenityListItemViewModel>>
    val courseInformationButtons: CourseInformationButtons
    /**
     * Unlike the fixed sections above, the information sections come through a publisher, so their
     * number and content can change over time.
     */
    val courseInformationSections: Publisher<List<FacilityContentSectionViewModel<CourseInformationViewModel>>>
}
