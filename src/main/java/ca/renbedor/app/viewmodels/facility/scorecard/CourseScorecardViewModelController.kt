/*
 * Builds the scorecard screen for one course of a facility: a tee selector header and a table of
 * per-hole rows. One shared publisher resolves the course, and a behavior subject holds the
 * selected tee. The header labels, the visibility flags and the table rows are all derived by
 * combining these two. The first tee comes from the user's saved tee color, or else the course's
 * first tee. Choosing a tee in the picker dialog saves it as the preference and pushes it into the
 * subject, which refreshes the header and the rows.
 */
package ca.renbedor.app.viewmodels.facility.scorecard

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.course.CourseTeeColorsViewData
import ca.renbedor.app.usecase.course.CourseViewData
import ca.renbedor.app.usecase.course.userpreference.UserPreferenceUseCase
import ca.renbedor.app.usecase.facility.detail.FacilityDetailsUseCase
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel
import ca.renbedor.app.viewmodels.common.mutable.list
import ca.renbedor.app.viewmodels.common.mutable.MutableTableViewModel
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.CourseScorecardTableItemViewModel
import ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.MutableTeeSelectorViewModel

import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * facilityDetailsUseCase is not kept as a property; it is only read while building
 * facilityDetailsPublisher.
 */
class CourseScorecardViewModelController(
    private val i18N: I18N,
    facilityDetailsUseCase: FacilityDetailsUseCase,
    private val userPreferenceUseCase: UserPreferenceUseCase,
    private val numberFormatter: NumberFormatter,
    private val courseScorecardNavigationData: CourseScorecardNavigationData,
    private val uiQueue: TrikotDispatchQueue,
) : BaseViewModelController<BaseNavigationDelegate, CourseScorecardViewModel>(uiQueue) {
    override val analyticScreenName: String = "courseDetailsScorecard"
    override val viewModel: CourseScorecardViewModel

    // Course of the facility matching the navigation data
    private val facilityDetailsPublisher = facilityDetailsUseCase.facilityDetails(courseScorecardNavigationData.facilityId)
        .filterNotNull {
            // The mapping form of filterNotNull drops emissions whose data is not loaded yet or
            // lacks the course id, so downstream always receives a CourseViewData.
            it.data()?.courses?.firstOrNull { course -> course.id == courseScorecardNavigationData.courseId }
        }
        .first()
        .shared()
    /**
     * Starts with no value, so the combined bindings below produce nothing until a tee is set; if
     * the course has no tee colors, nothing ever sets it.
     */
    private val selectedTeeColor = Publishers.behaviorSubject<CourseTeeColorsViewData>()

    init {
        viewModel = object : MutableViewModel(), CourseScorecardViewModel {
            override val title = MutableLabelRawValuesViewModel(i18N.get(KWordTranslation.COURSE_SCORECARD_TITLE))
            override val closeButton = button {
                imageResource = StateSelector(GolfImageResource.CLOSE_X_ICON).just()
                action = ViewModelAction { navigationDelegate?.navigateBack() }.just()
            }
            override val teeSelector = MutableTeeSelectorViewModel().also {
                // A course with an empty teeColors list hides the selector entirely.
                it.hidden = facilityDetailsPublisher.map { course -> course.teeColors.isEmpty() }
                it.title = label {
                    // The selected tee is looked up again by id in the course's own tee list, so
                    // an id missing from that list yields an empty title rather than a stale name.
                    text = facilityDetailsPublisher.safeCombine(selectedTeeColor).map { (courseViewData, teeColor) ->
                        courseViewData.teeColors.firstOrNull { it.id == teeColor.id }?.nameForRoundType(RoundType.EIGHTEEN_HOLES, i18N)
                            ?: ""
                    }.startWith("")
                }
                it.subTitle = label {
                    // The subtitle shows the rating and slope of the selected tee, both for
                    // eighteen holes; startWith gives a blank label until a tee exists.
                    text = facilityDetailsPublisher.safeCombine(selectedTeeColor).map { (courseViewData, teeColor) ->
                        buildStats(courseViewData, teeColor)
                    }.startWith("")
                }
                // A tap logs the analytics event before opening the picker.
                it.action = TrackableViewModelAction(AnalyticsEvents.viewCourseDetailsScorecardTee) {
                    showTeePickerDialog()
                }.just()
            }
            // The four header labels (hole, yardage, par, handicap) are translated once at
            // construction and shown uppercased.
            override val table = MutableTableViewModel<CourseScorecardTableItemViewModel>(
                listOf(
                    MutableLabelRawValuesViewModel(i18N.get(KWordTranslation.COURSE_SCORECARD_TABLE_HEADER_HOLE_TITLE).uppercase()),
                    MutableLabelRawValuesViewModel(i18N.get(KWordTranslation.COURSE_SCORECARD_TABLE_HEADER_YARDAGE_TITLE).uppercase()),
                    MutableLabelRawValuesViewModel(i18N.get(KWordTranslation.COURSE_SCORECARD_TABLE_HEADER_PAR_TITLE).uppercase()),
                    MutableLabelRawValuesViewModel(i18N.get(KWordTranslation.COURSE_SCORECARD_TABLE_HEADER_HANDICAP_TITLE).uppercase())
                ).just(),
                list {
                    // Rows come from scorecardData keyed by tee id, and a tee with no entry gives
                    // an empty table; for example, tee id 3 with no key 3 gives no rows.
                    elements = facilityDetailsPublisher.safeCombine(selectedTeeColor).map { (courseViewData, teeColor) ->
                        courseViewData.scorecardData[teeColor.id] ?: listOf()
                    }
                }
            ).also {
                // Visibility depends only on whether the whole map is empty, so the table can show
                // no rows while visible for a tee lacking data.
                it.hidden = facilityDetailsPublisher.map { course -> course.scorecardData.isEmpty() }
            }
        }
        // Picks the first selection once the course is known: a saved color matching the second
        // tee selects that tee, and no saved color selects the first tee.
        facilityDetailsPublisher.first().subscribe(cancellableManager) { courseData ->
            val userTeeColor = userPreferenceUseCase.getTeeColor()
            val teeColors = courseData.teeColors
            if (userTeeColor == null || teeColors.none { it.color == userTeeColor } /* If the user saved a tee color but that tee color does no longer exists */) {
                teeColors.firstOrNull()?.let { selectedTeeColor.value = it }
            } else {
                // The match is by color, not id, because the preference stores only the color.
                teeColors.firstOrNull { it.color == userTeeColor }?.let { selectedTeeColor.value = it }
            }
        }
    }

    /**
     * actionId is the tee id string set on the picker buttons; newState is not used, and a null or
     * unmatched id changes nothing.
     */
    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        facilityDetailsPublisher.first().subscribe(cancellableManager) { courseData ->
            val selectedTeeColor = courseData.teeColors.firstOrNull { actionId != null && it.id == actionId.toInt() }
            if (selectedTeeColor != null) {
                // The preference is saved before the subject is updated, so the next screen built
                // from it starts on this tee.
                userPreferenceUseCase.setTeeColor(selectedTeeColor.color)
                this.selectedTeeColor.value = selectedTeeColor
            }
        }
    }

    /**
     * Rating goes through the decimal formatter and slope through plain toString; either falls
     * back to "-" when missing for this tee and the eighteen-hole round type.
     */
    private fun buildStats(courseViewData: CourseViewData, teeViewData: CourseTeeColorsViewData): String {
        val rating = courseViewData.rating(teeId = teeViewData.id, RoundType.EIGHTEEN_HOLES)?.let { numberFormatter.formatNumberDecimal(it) }
            ?: "-"
        val slope = courseViewData.slope(teeId = teeViewData.id, RoundType.EIGHTEEN_HOLES)?.toString()
            ?: "-"
        return i18N.t(
            KWordTranslation.COURSE_SCORECARD_TEE_STATS,
            "rating" to rating,
            "slope" to slope
        )
    }

    /**
     * Builds a picker with one button per tee of the course, each subtitled with the same stats as
     * the header.
     */
    private fun showTeePickerDialog() {
        facilityDetailsPublisher.first().subscribe(cancellableManager) {
            val dialogNavigationData = DialogNavigationData(
                style = DialogStyle.PICKER,
                titleImage = GolfImageResource.COURSE_SCORECARD_TEE_ICON,
                title = i18N.get(KWordTranslation.COURSE_SCORECARD_SCORECARD_TEE_SELECTOR_TITLE),
                message = null,
                buttons = it.teeColors.map { teeColor ->
                    DialogButton(
                        title = teeColor.nameForRoundType(RoundType.EIGHTEEN_HOLES, i18N),
                        actionId = teeColor.id.toString(),
                        selected = teeColor.id == selectedTeeColor.value?.id,
                        subTitle = buildStats(it, teeColor)
                    )
                }
            )
            // Navigation is posted on uiQueue, the same queue given to the base controller.
            uiQueue.dispatch {
                navigationDelegate?.showDialog(dialogNavigationData.toJson())
            }
        }
    }
}
