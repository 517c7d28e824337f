/*
 * Builds the course handicap calculator screen and pre-fills its inputs. The view model creates
 * the title and close button. It builds the four stat entries through buildStatViewModel, each
 * with its own translation key and character limit. The result value is a stream derived from the
 * userInput streams of those four fields and handed to the use case's computeHandicap. After the
 * view model is built, the init block writes any stored initial values into the same fields whose
 * streams feed the result.
 */
package ca.renbedor.app.viewmodels.handicap

import ca.renbedor.app.extensions.safeCombineList
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.handicap.CourseHandicapCalculatorUseCase
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.handicap.subviewmodels.CourseHandicapStatViewModel
import ca.renbedor.app.viewmodels.handicap.subviewmodels.MutableHandicapStatInputField

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class CourseHandicapCalculatorViewModelController(
    i18N: I18N,
    private val courseHandicapCalculatorUseCase: CourseHandicapCalculatorUseCase,
    uiQueue: TrikotDispatchQueue
) : BaseViewModelController<BaseNavigationDelegate, CourseHandicapCalculatorViewModel>(uiQueue) {

    override val viewModel: CourseHandicapCalculatorViewModel = object : CourseHandicapCalculatorViewModel, MutableViewModel() {
        override val title: MutableLabelViewModel = label {
            text = just(i18N[KWordTranslation.COURSE_HANDICAP_CALCULATOR_TITLE])
        }

        override val closeButton: MutableButtonViewModel = button {
            imageResource = just(StateSelector(GolfImageResource.CLOSE_X_ICON))
            // If no navigation delegate is attached, navigationDelegate is null and a tap does
            // nothing.
            action = just(ViewModelAction {
                navigationDelegate?.navigateBack()
            })
        }

        // The second argument is the input's maxNumberOfCharacters: 5 for the handicap index, 3
        // for slope, 4 for rating and 2 for par.
        override val handicapIndex: CourseHandicapStatViewModel = buildStatViewModel(KWordTranslation.COURSE_HANDICAP_CALCULATOR_HANDICAP_INDEX, 5)
        override val slope: CourseHandicapStatViewModel = buildStatViewModel(KWordTranslation.COURSE_HANDICAP_CALCULATOR_SLOPE, 3)
        override val rating: CourseHandicapStatViewModel = buildStatViewModel(KWordTranslation.COURSE_HANDICAP_CALCULATOR_RATING, 4)
        override val par: CourseHandicapStatViewModel = buildStatViewModel(KWordTranslation.COURSE_HANDICAP_CALCULATOR_PAR, 2)

        override val resultLabel: MutableLabelViewModel = label {
            text = just(i18N[KWordTranslation.COURSE_HANDICAP_CALCULATOR_RESULT].uppercase())
        }
        override val resultValue: MutableLabelViewModel = label {
            // The handicap index stream is combined with the other three in the order slope,
            // rating, par. The destructuring below relies on that order, so reordering this list
            // would pass values to computeHandicap in the wrong positions.
            text = handicapIndex.inputTextField.userInput.safeCombineList(
                listOf(
                    slope.inputTextField.userInput,
                    rating.inputTextField.userInput,
                    par.inputTextField.userInput
                )
            ).map { userInput ->
                val (handicapIndex, slope, rating, par) = userInput
                return@map courseHandicapCalculatorUseCase.computeHandicap(
                    handicapIndex, slope, rating, par
                )
            }.startWith("-")
        }

        // Each call makes a new stat view model. The label is the translated key in upper case,
        // and the input shows "-" as placeholder text.
        private fun buildStatViewModel(key: KWordTranslation, maxNumberOfCharacters: Int): CourseHandicapStatViewModel {
            return object : CourseHandicapStatViewModel, MutableViewModel() {
                override val inputTextField = MutableHandicapStatInputField(maxNumberOfCharacters).apply {
                    placeholderText = just("-")
                }
                override val label: MutableLabelViewModel = label {
                    text = just(i18N[key].uppercase())
                }
            }
        }
    }

    /**
     * This runs after the viewModel initializer because it is declared below it, so the fields
     * already exist. The fields are filled only when the use case result succeeds.
     */
    init {
        courseHandicapCalculatorUseCase.courseHandicapInitialValues().onSuccess { initialValues ->
            initialValues.handicapIndex?.let {
                viewModel.handicapIndex.inputTextField.setUserInput(it)
            }
            initialValues.slope?.let {
                viewModel.slope.inputTextField.setUserInput(it)
            }
            initialValues.rating?.let {
                viewModel.rating.inputTextField.setUserInput(it)
            }
            initialValues.par?.let {
                viewModel.par.inputTextField.setUserInput(it)
            }
        }
    }

    /**
     * This is a fixed identifier for analytics, not text shown to the user.
     */
    override val analyticScreenName: String = "courseHandicapCalculator"
}
