/*
 * Builds the map-error report screen and sends the report. Three boolean subjects hold shared
 * state: one for the send button's loading indicator and one for each checkbox item. Tapping a
 * checkbox flips its subject, and the send button's enabled state is derived from the comment text
 * and both selections. Tapping send gathers these inputs and reports them with the course from the
 * navigation data. It then shows a toast, navigates back on success, and clears the loading flag
 * in every case.
 */
package ca.renbedor.app.viewmodels.score.reportmaperror

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.reportmaperror.ReportMapErrorUseCase
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableListItemButtonViewModel
import ca.renbedor.app.viewmodels.common.mutable.MutableLoadingButtonViewModel
import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class ReportMapErrorViewModelController(
    private val navigationData: ReportMapNavigationData,
    private val reportMapErrorUseCase: ReportMapErrorUseCase,
    i18N: I18N,
    uiQueue: TrikotDispatchQueue,
) : BaseViewModelController<BaseNavigationDelegate, ReportMapErrorViewModel>(uiQueue) {
    override val analyticScreenName: String = "reportProblem"

    /**
     * These subjects are declared above viewModel because its initializer reads them, so moving
     * them below would leave them uninitialized during construction.
     */
    private val isLoading = Publishers.behaviorSubject(false)
    private val missingOption1Selected = Publishers.behaviorSubject(false)
    private val missingOption2Selected = Publishers.behaviorSubject(false)

    override val viewModel: ReportMapErrorViewModel = object : MutableViewModel(), ReportMapErrorViewModel {
        override val title = label {
            text = i18N[KWordTranslation.REPORT_MAP_ERROR_TITLE].just()
        }

        override val closeButton = button {
            imageResource = StateSelector(GolfImageResource.NAV_BACK_BUTTON).just()
            action = ViewModelAction {
                navigationDelegate?.navigateBack()
            }.just()
        }

        override val firstSectionTitle = label {
            text = i18N[KWordTranslation.REPORT_MAP_ERROR_MISSING_TITLE].uppercase().just()
        }

        // Order matters here. sendButton reads entries 0 and 1 as the first and second missing
        // options. This list and commentTextField must also be initialized before sendButton,
        // which uses them while it is being constructed.
        override val firstSectionItems = listOf(
            buildSectionItem(KWordTranslation.REPORT_MAP_ERROR_MISSING_1, missingOption1Selected),
            buildSectionItem(KWordTranslation.REPORT_MAP_ERROR_MISSING_2, missingOption2Selected),
        )

        override val secondSectionTitle = label {
            text = i18N[KWordTranslation.REPORT_MAP_ERROR_ADD_COMMENTS_TITLE].uppercase().just()
        }

        override val commentTextField = MutableInputTextViewModel().apply {
            placeholderText = i18N[KWordTranslation.REPORT_MAP_ERROR_COMMENTS_PLACE_HOLDER].just()
            inputType = InputTextType.MULTILINE.just()
        }

        override val sendButton = MutableLoadingButtonViewModel(
            loadingPublisher = isLoading,
            tapAction = TrackableViewModelAction(AnalyticsEvents.clickSendReportMapError) {
                // The combined stream of comment text and both selections is turned into a
                // promise, and on success its three values are destructured in that order.
                Promise.from(safeCombine(commentTextField.userInput, firstSectionItems[0].button.selected, firstSectionItems[1].button.selected)).onSuccess { (comment, issue1, issue2) ->
                    val missingIssues = mutableListOf<String>().apply {
                        // Selected options are sent as translated text, not as keys, so with both
                        // items checked the list holds option 1's text, then option 2's.
                        if (issue1) add(i18N[KWordTranslation.REPORT_MAP_ERROR_MISSING_1])
                        if (issue2) add(i18N[KWordTranslation.REPORT_MAP_ERROR_MISSING_2])
                    }
                    // Loading is switched on only after the inputs are resolved, just before the
                    // request, and it drives sendButton's loading indicator.
                    isLoading.value = true
                    reportMapErrorUseCase.reportMapError(
                        courseId = navigationData.courseId,
                        courseName = navigationData.courseName,
                        selectedOptions = missingIssues.toList(),
                        comment = comment,
                    ).onSuccess {
                        // Toast and navigation are dispatched on uiQueue rather than run directly
                        // in the promise callback, and a null delegate turns both calls into
                        // no-ops.
                        uiQueue.dispatch {
                            navigationDelegate?.showToast(i18N[KWordTranslation.REPORT_MAP_ERROR_SEND_SUCCESS], ToastStyle.SUCCESS)
                            navigationDelegate?.navigateBack()
                        }
                    }.onError {
                        // On failure the screen stays open, so the user can send again.
                        uiQueue.dispatch {
                            navigationDelegate?.showToast(i18N[KWordTranslation.REPORT_MAP_ERROR_SEND_ERROR], ToastStyle.ERROR)
                        }
                    }.`finally` {
                        // Runs after both success and error, so the button always leaves its
                        // loading state.
                        isLoading.value = false
                    }
                }
            }.just(),
        ).apply {
            text = i18N[KWordTranslation.REPORT_MAP_ERROR_SEND_BUTTON].just()
            imageResource = StateSelector(GolfImageResource.BUTTON_ARROW_RED).just()
            // The button is enabled when the comment is non-blank or any option is checked. For
            // example, a comment of three spaces with nothing checked stays disabled, while
            // checking option 2 alone enables it.
            enabled = safeCombine(commentTextField.userInput, firstSectionItems[0].button.selected, firstSectionItems[1].button.selected).map { (comment, issue1, issue2) ->
                comment.isNotBlank() || issue1 || issue2
            }
        }

        // Builds one checkbox row whose selected state and image follow selectedPublisher, and
        // passes the enum constant's name as the row's second argument.
        private fun buildSectionItem(textTranslation: KWordTranslation, selectedPublisher: BehaviorSubject<Boolean>): MutableListItemButtonViewModel {
            val name = textTranslation.name
            return MutableListItemButtonViewModel(button {
                text = i18N[textTranslation].just()
                imageResource = StateSelector(
                    default = GolfImageResource.CHECK_MARK_UNCHECKED,
                    selected = GolfImageResource.CHECK_MARK
                ).just()
                selected = selectedPublisher
                action = ViewModelAction {
                    // A null value counts as unchecked, so the first tap sets it to true.
                    val current = selectedPublisher.value
                    selectedPublisher.value = !(current ?: false)
                }.just()
            }, name)
        }
    }
}
