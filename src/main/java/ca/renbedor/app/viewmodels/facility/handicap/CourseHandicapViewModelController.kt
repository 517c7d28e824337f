/*
 * Drives the course handicap screen. Three behavior subjects hold the selected member's name,
 * display handicap and gender, and a fourth holds the handicap percentage as text. The header
 * reads these subjects directly. The tee list combines handicap, gender and percentage, and starts
 * a fresh use case request whenever any of them changes, wrapping each result entry in an item
 * view model. The subjects start from the navigation data. They are overwritten by the first
 * current member profile that carries data, by golfer data returned from the search screen, and,
 * for the percentage, by the picker dialog's chosen action id.
 */
package ca.renbedor.app.viewmodels.facility.handicap

import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Gender
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.course.handicap.CourseHandicapUseCase
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.viewmodels.facility.handicap.subviewmodels.CourseHandicapItemViewModel
import ca.renbedor.app.viewmodels.facility.handicap.subviewmodels.MutableCourseHandicapHeaderViewModel
import ca.renbedor.app.viewmodels.facility.handicap.subviewmodels.MutableCourseHandicapItemViewModel
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.utilities.VMDDispatchQueues
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

class CourseHandicapViewModelController(
    private val i18N: I18N,
    courseHandicapUseCase: CourseHandicapUseCase,
    memberProfileUseCase: MemberProfileUseCase,
    navigationData: CourseHandicapNavigationData,
    uiQueue: TrikotDispatchQueue
) : BaseViewModelController<CourseHandicapNavigationDelegate, CourseHandicapViewModel>(uiQueue) {

    /**
     * Starts at "100" so the tee list and the percentage button have a value before the picker is
     * used. teesPublisher calls toInt on this value, so anything written here must parse as an
     * integer or the conversion throws.
     */
    private val percentageBehaviorSubject = Publishers.behaviorSubject("100")

    override val analyticScreenName: String
        get() = "courseHandicap"

    private val selectedMemberFullName = Publishers.behaviorSubject(navigationData.memberFullName)
    private val selectedMemberDisplayHandicap = Publishers.behaviorSubject(navigationData.memberDisplayHandicap)
    private val selectedMemberGender = Publishers.behaviorSubject(navigationData.memberGender)

    override val viewModel: CourseHandicapViewModel = object :
        CourseHandicapViewModel,
        MutableViewModel() {

        override val header: MutableCourseHandicapHeaderViewModel = MutableCourseHandicapHeaderViewModel(
            i18N = i18N,
            memberNamePublisher = selectedMemberFullName,
            handicapPublisher = selectedMemberDisplayHandicap,
            searchMembersAction = ViewModelAction {
                navigationDelegate?.navigateToSearchMembers()
            },
            closeAction = ViewModelAction {
                navigationDelegate?.navigateBack()
            },
            dialogAction = ViewModelAction {
                showHandicapPickerDialog()
            },
            percentagePublisher = percentageBehaviorSubject
        )

        override val tees: MutableListViewModel<CourseHandicapItemViewModel> = MutableListViewModel<CourseHandicapItemViewModel>().apply {
            // Any emission from the three subjects yields a (handicap, gender, percentage) triple.
            // switchMap drops the previous request, so a list built from stale inputs is not
            // shown; for example, picking 80 emits (handicap, gender, "80") and starts a new
            // request.
            elements = selectedMemberDisplayHandicap.safeCombine(selectedMemberGender, percentageBehaviorSubject).switchMap {
                teesPublisher(courseHandicapUseCase, navigationData, this@CourseHandicapViewModelController, it)
            }
        }

        private fun teesPublisher(
            courseHandicapUseCase: CourseHandicapUseCase,
            navigationData: CourseHandicapNavigationData,
            controller: CourseHandicapViewModelController,
            tripple: Triple<String, Gender, String>
        ): Publisher<List<CourseHandicapItemViewModel>> {
            val (handicap, gender, percentage) = tripple
            // The percentage string becomes an int here, so "85" becomes 85. The outer map
            // transforms each emitted list, and the inner map wraps every entry with the
            // controller's i18N.
            return courseHandicapUseCase.courseHandicapData(
                navigationData.facilityId,
                navigationData.courseId,
                handicap,
                gender,
                percentage.toInt()
            ).map { courseHandicapData -> courseHandicapData.map { MutableCourseHandicapItemViewModel(controller.i18N, it) } }
        }
    }

    init {
        // first() limits this to a single update, so later profile emissions do not replace the
        // selection. Until the update arrives, the values from the navigation data are shown.
        memberProfileUseCase.currentMemberProfile().filterNotNull { it.data() }.first().subscribe(cancellableManager) {
            selectedMemberFullName.value = it.name
            selectedMemberDisplayHandicap.value = it.handicap
            selectedMemberGender.value = it.gender
        }
    }

    override fun handleBackData(key: String?, serializedData: String?) {
        // Only results sent back under GOLFER_SELECTED_KEY are handled. Each nullable field
        // updates its subject only when present, so a partial result keeps the rest of the current
        // selection.
        if (key == GOLFER_SELECTED_KEY && serializedData != null) {
            // decodeFromString throws if the string does not match the
            // CourseHandicapGolferNavigationData serializer.
            val data = Json.decodeFromString(CourseHandicapGolferNavigationData.serializer(), serializedData)
            data.memberFullName?.let { selectedMemberFullName.value = it }
            data.memberDisplayHandicap?.let { selectedMemberDisplayHandicap.value = it }
            data.memberGender?.let { selectedMemberGender.value = it }
        }
    }

    /**
     * Builds a picker with 20 buttons, from 100 to 5, each using the percentage as both its label
     * and its action id. The chosen id comes back through handleDialogAction.
     */
    private fun showHandicapPickerDialog() {
        val data = DialogNavigationData(
            style = DialogStyle.PICKER,
            titleImage = GolfImageResource.COURSE_DETAILS_START_ROUND_BUTTON_ICON,
            title = i18N.get(KWordTranslation.COURSE_HANDICAP_PICKER_TITLE),
            message = null,
            // Percentages from 100 down to 5, in steps of 5
            buttons = (100 downTo 5 step 5).map {
                DialogButton(it.toString(), actionId = it.toString())
            }
        )

        VMDDispatchQueues.uiQueue.dispatch {
            navigationDelegate?.showDialog(data.toJson())
        }
    }

    /**
     * Any non-null action id becomes the new percentage; for example, "75" re-triggers the tee
     * request with 75 and relabels the button "75%". newState is ignored.
     */
    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        if (actionId != null) {
            percentageBehaviorSubject.value = actionId
        }
    }

    companion object {
        /**
         * Key that handleBackData compares against to recognise golfer data returned from member
         * search.
         */
        const val GOLFER_SELECTED_KEY = "GOLFER_SELECTED_KEY"
    }
}
