/*
 * Builds the three course-detail buttons (scorecard, course handicap, tee-time booking) and the
 * section's visibility from two data-state streams. Each button has a fixed label and icon. Its
 * enabled state follows every emission, and its action is built once from the first facility state
 * that carries data. For scorecard and handicap, a facility with several courses opens the course
 * picker through the injected callback. Otherwise the click navigates straight to the first course
 * through the navigation delegate, dispatched on uiQueue.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.formatter.webUrl
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.facility.detail.FacilityDetailsViewData
import ca.renbedor.app.usecase.member.MemberViewData
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.facility.CoursePickerType
import ca.renbedor.app.viewmodels.facility.FacilityDetailsNavigationDelegate
import ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapNavigationData
import ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardNavigationData

import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * navigationDelegate is a function that is called at click time, so the delegate in place at that
 * moment is used; if it returns null, the click does nothing.
 */
class MutableCourseInformationButtons(
    uiQueue: TrikotDispatchQueue,
    i18N: I18N,
    facilityDetailsPublisher: Publisher<DataState<FacilityDetailsViewData, Throwable>>,
    currentMemberPublisher: Publisher<DataState<MemberViewData, Throwable>>,
    showCoursePickerDialog: (facilityDetailsViewData: FacilityDetailsViewData, pickerType: CoursePickerType) -> Unit,
    navigationDelegate: () -> FacilityDetailsNavigationDelegate?
) : MutableViewModel(), CourseInformationButtons {
    // Hidden until the facility details show a Golf Canada affiliated facility
    override var hidden: Publisher<Boolean> = facilityDetailsPublisher.map { it.data?.isRenbeDorAffiliated != true }.startWith(true)

    override var scorecardButton: MutableButtonViewModel = button {
        imageResource = just(StateSelector(GolfImageResource.SCORECARD_ICON_VINTAGE))
        text = just(i18N.get(KWordTranslation.COURSE_DETAILS_SCORECARD_BUTTON_LABEL))

        // Re-evaluated on every emission: the button is enabled only while the current state has
        // data whose first course lists at least one tee colour, so loading or error states
        // without data disable it.
        enabled = facilityDetailsPublisher.map { it.data?.firstCourse?.teeColors?.isNotEmpty() == true }

        // filterNotNull skips states without data and first() keeps only the first one, so later
        // facility updates never rebuild this action, and no action is emitted until that state
        // arrives.
        action = facilityDetailsPublisher.filterNotNull { it.data }.first().map { data ->
            TrackableViewModelAction(
                AnalyticsEvents.clickCourseDetailsCourseScorecard
            ) {
                // With several courses the user chooses one in the dialog; this callback runs
                // directly, not through uiQueue.
                if (data.hasMultipleCourses) {
                    showCoursePickerDialog(data, CoursePickerType.COURSE_SCORECARD)
                } else {
                    // A missing first course or course id turns the click into a no-op.
                    data.firstCourse?.id?.let { courseId ->
                        uiQueue.dispatch {
                            // The delegate is resolved only when the queued block runs, and the
                            // facility and course ids are serialized to JSON for the destination.
                            navigationDelegate()?.navigateToScorecard(CourseScorecardNavigationData(data.id, courseId).toJson())
                        }
                    }
                }
            }
        }
    }

    override var handicapButton: MutableButtonViewModel = button {
        imageResource = just(StateSelector(GolfImageResource.COURSE_DETAILS_HANDICAP_BUTTON_ICON))
        text = just(i18N.get(KWordTranslation.COURSE_DETAILS_COURSE_HANDICAP_BUTTON_TITLE))

        // Enabled only when the member state has data with isMember true; the action below still
        // depends only on facility details, not on membership.
        enabled = currentMemberPublisher.map { it.data?.isMember ?: false }

        // Same one-shot action as the scorecard button, but with COURSE_HANDICAP as the picker
        // type and the handicap destination for a single course.
        action = facilityDetailsPublisher.filterNotNull { it.data }.first().map { data ->
            TrackableViewModelAction(
                AnalyticsEvents.clickCourseDetailsCourseHandicap
            ) {
                if (data.hasMultipleCourses) {
                    showCoursePickerDialog(data, CoursePickerType.COURSE_HANDICAP)
                } else {
                    data.firstCourse?.id?.let { courseId ->
                        uiQueue.dispatch {
                            navigationDelegate()?.navigateToCourseHandicap(CourseHandicapNavigationData(data.id, courseId).toJson())
                        }
                    }
                }
            }
        }
    }

    override var teeTimeButton: MutableButtonViewModel = button {
        imageResource = just(StateSelector(GolfImageResource.COURSE_DETAILS_TEE_TIME_BUTTON_ICON))
        text = just(i18N.get(KWordTranslation.COURSE_DETAILS_TEE_TIME_BUTTON_LABEL))

        // Enabled whenever the latest state's data carries a tee time URL; a state with no data
        // disables it.
        enabled = facilityDetailsPublisher.map { it.data?.teeTimeUrl != null }

        // Like the other buttons, this takes the first state that carries data; if that
        // data has no tee time URL, the action stays none for good.
        action = facilityDetailsPublisher.filterNotNull { it.data }.first().map { data ->
            data.teeTimeUrl?.let { teeTimeUrl ->
                TrackableViewModelAction(AnalyticsEvents.clickCourseDetailsTeeTimeBooking) {
                    navigationDelegate()?.navigateToUrl(teeTimeUrl.webUrl)
                }
            } ?: ViewModelAction.none
        }
    }
}
