/*
 * Wraps one CourseHallOfFameItemViewData as a carousel item. The image loads from the data's URL
 * with a light loading placeholder, and the title comes from the data. A tap calls the supplied
 * callback.
 */
package ca.renbedor.app.viewmodels.tab.courses.subviewmodel

import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.halloffame.CourseHallOfFameItemViewData
import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class MutableCourseHallOfFameItemViewModel(
    private val viewData: CourseHallOfFameItemViewData,
    tapAction: () -> Unit
) : MutableViewModel(), CourseHallOfFameItemViewModel {
    /**
     * The id is the image URL joined directly to the title, so URL "a" with title "bc" and URL
     * "ab" with title "c" give the same id.
     */
    override var comparableId: String = viewData.imageUrl + viewData.title

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return if (other is MutableCourseHallOfFameItemViewModel) {
            // Content counts as equal only against this same class, and only when the wrapped view
            // data are equal.
            other.viewData == viewData
        } else {
            false
        }
    }

    override val image: MutableImageViewModel = MutableImageViewModel(
        simpleImageFlowProvider(
            viewData.imageUrl,
            placeholderImageResource = GolfImageResource.LOADING_PLACE_HOLDER_LIGHT
        )
    )

    override val title: MutableLabelViewModel = label {
        text = viewData.title.just()
    }

    override var action: Publisher<ViewModelAction> = ViewModelAction {
        tapAction.invoke()
    }.just()
}
