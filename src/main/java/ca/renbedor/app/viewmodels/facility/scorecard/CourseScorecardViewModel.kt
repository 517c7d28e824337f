/*
 * Exposes the course scorecard's four parts, which the screen binds one by one.
 */
package ca.renbedor.app.viewmodels.facility.scorecard

import ca.renbedor.app.viewmodels.common.TableViewModel
import ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.CourseScorecardTableItemViewModel
import ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.TeeSelectorViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * Course scorecard: title, close button, the tee picker and the table of holes.
 */
interface CourseScorecardViewModel : ViewModel {
    val title: LabelViewModel
    val closeButton: ButtonViewModel
    /**
     * Tee choice is kept in its own view model, apart from the table.
     */
    val teeSelector: TeeSelectorViewModel
    /**
     * A TableViewModel holding CourseScorecardTableItemViewModel items.
     */
    val table: TableViewModel<CourseScorecardTableItemViewModel>
}
