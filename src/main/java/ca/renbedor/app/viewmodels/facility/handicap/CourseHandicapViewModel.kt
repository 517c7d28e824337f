/*
 * The screen binds one header and a list with one item per tee.
 */
package ca.renbedor.app.viewmodels.facility.handicap

import ca.renbedor.app.viewmodels.facility.handicap.subviewmodels.CourseHandicapHeaderViewModel
import ca.renbedor.app.viewmodels.facility.handicap.subviewmodels.CourseHandicapItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * Course handicap screen: the golfer header and one row a tee.
 */
interface CourseHandicapViewModel : ViewModel {
    val header: CourseHandicapHeaderViewModel
    /**
     * Items are MutableCourseHandicapItemViewModel rows, each identified by its tee name.
     */
    val tees: ListViewModel<CourseHandicapItemViewModel>
}
