/*
 * Contract for one tee row in the course handicap list. Apart from the tee name, each shown value
 * (par, rating, slope, target score, playing and calculated handicap) has its own title label.
 */
package ca.renbedor.app.viewmodels.facility.handicap.subviewmodels

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface CourseHandicapItemViewModel : ListItemViewModel {
    val teeName: LabelViewModel
    val parTitle: LabelViewModel
    val par: LabelViewModel
    val ratingTitle: LabelViewModel
    val rating: LabelViewModel
    val slopeTitle: LabelViewModel
    val slope: LabelViewModel
    val targetScoreTitle: LabelViewModel
    val targetScore: LabelViewModel
    val playingHandicapTitle: LabelViewModel
    val playingHandicap: LabelViewModel
    val calculatedHandicapTitle: LabelViewModel
    val calculatedHandicap: LabelViewModel
}
