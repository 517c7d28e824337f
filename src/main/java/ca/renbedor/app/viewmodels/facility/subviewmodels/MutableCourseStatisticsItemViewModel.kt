/*
 * Starts one statistics entry with blank image and label view-models; all five properties are var,
 * so the creator replaces or fills them after construction.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider

import org.reactivestreams.Publisher

class MutableCourseStatisticsItemViewModel :
    MutableViewModel(),
    CourseStatisticsItemViewModel {

    override var icon: MutableImageViewModel = MutableImageViewModel(simpleImageFlowProvider())
    override var title = MutableLabelViewModel()
    override var statistic = MutableLabelViewModel()
    /**
     * Publishers.never() emits nothing, so no font-size choice reaches the view until this
     * property is reassigned.
     */
    override var useSmallFontForStatistic: Publisher<Boolean> = Publishers.never()
    override var unit = MutableLabelViewModel()
}
