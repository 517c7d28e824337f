/*
 * Builds the hall-of-fame section from a stream of DataState holding the section view data. The
 * logo follows the locale, and the message and button text come from I18N. The carousel rebuilds
 * its item view models from each emitted state, and item and button taps go to the callbacks
 * passed in.
 */
package ca.renbedor.app.viewmodels.tab.courses.subviewmodel

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Locale
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.halloffame.CourseHallOfFameItemViewData
import ca.renbedor.app.usecase.halloffame.CourseHallOfFameSectionViewData
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.list

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

open class MutableCourseHallOfFameSectionViewModel(
    data: Publisher<DataState<CourseHallOfFameSectionViewData, Throwable>>,
    private val i18N: I18N,
    private val locale: Locale,
    private val onButtonTapped: () -> Unit,
    private val onItemTapped: (CourseHallOfFameItemViewData) -> Unit
) : MutableViewModel(), CourseHallOfFameSectionViewModel {
    /**
     * The provider ignores both of its arguments and returns the one image picked by locale, with
     * a branch each for EN and FR.
     */
    override val logo: MutableImageViewModel = MutableImageViewModel { _, _ ->
        val resource = when (locale) {
            Locale.EN -> GolfImageResource.HALL_OF_FAME_LOGO_EN
            Locale.FR -> GolfImageResource.HALL_OF_FAME_LOGO_FR
        }
        SimpleImageFlow(resource).just()
    }

    override val message: MutableLabelViewModel = label {
        text = i18N.get(KWordTranslation.HALL_OF_FAME_COURSE_MESSAGE).just()
    }

    override val openButton: MutableButtonViewModel = button {
        // The translation is upper-cased with Kotlin's default uppercase, so the button shows
        // capitals whatever case the text uses.
        text = i18N.get(KWordTranslation.HALL_OF_FAME_COURSE_BUTTON).uppercase().just()
        action = ViewModelAction { onButtonTapped.invoke() }.just()
    }

    override val carouselItems: MutableListViewModel<CourseHallOfFameItemViewModel> = list {
        elements = data.map { state ->
            val items = state.value?.items ?: emptyList()
            items.map { item ->
                MutableCourseHallOfFameItemViewModel(item) {
                    // Each item's tap passes its own view data back to onItemTapped.
                    onItemTapped.invoke(item)
                }
            }
        }
    }
}
