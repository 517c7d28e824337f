/*
 * Describes the courses tab screen: a two-line title, sections for favorite and nearest courses, a
 * hall of fame section, search and map buttons, and a sponsor label and logo. The ad view is
 * exposed as a publisher of ad view models, so the ad reaches the screen as a stream rather than
 * as a fixed value.
 */
package ca.renbedor.app.viewmodels.tab.courses

import ca.renbedor.app.viewmodels.ads.AdViewModel
import ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseHallOfFameSectionViewModel
import ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseSectionViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface CoursesViewModel : ViewModel {

    val titleLine1: LabelViewModel

    val titleLine2: LabelViewModel

    val favoritesSection: CourseSectionViewModel

    val searchButton: ButtonViewModel

    val nearestSection: CourseSectionViewModel

    val hallOfFame: CourseHallOfFameSectionViewModel

    val adView: Publisher<AdViewModel>

    val sponsorLabel: LabelViewModel

    val sponsorLogo: ImageViewModel

    val mapButton: ButtonViewModel
}
