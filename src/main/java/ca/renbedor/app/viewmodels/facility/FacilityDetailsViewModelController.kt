/*
 * Builds the facility details screen model from one refreshable facility-details stream, combined
 * with ongoing-round, member-profile and facility-post streams. The facility stream drives the
 * header image, logo, name, statistics, loading and error states and the start-round button, and
 * each child gets the facility, member and post streams through shared(). Favorite toggling goes
 * through the favorites use case, either directly for a single course or through a checkbox picker
 * dialog. Dialog buttons carry action ids of the form "type|courseId|facilityId", which
 * handleDialogAction splits back apart when the user picks one. Work that shows UI after an
 * asynchronous result is dispatched on uiQueue.
 */
package ca.renbedor.app.viewmodels.facility

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.localization.KWordTranslation.COURSE_DETAILS_ADD_FAVORITE_ERROR
import ca.renbedor.app.localization.KWordTranslation.COURSE_DETAILS_ERROR_MESSAGE
import ca.renbedor.app.localization.KWordTranslation.COURSE_DETAILS_ERROR_TITLE
import ca.renbedor.app.localization.KWordTranslation.COURSE_DETAILS_REMOVE_FAVORITE_ERROR
import ca.renbedor.app.localization.KWordTranslation.COURSE_DETAILS_START_ROUND_BUTTON_LABEL
import ca.renbedor.app.localization.KWordTranslation.COURSE_DETAILS_START_ROUND_WARNING_CONTINUE_ROUND
import ca.renbedor.app.localization.KWordTranslation.COURSE_DETAILS_START_ROUND_WARNING_MESSAGE
import ca.renbedor.app.localization.KWordTranslation.COURSE_DETAILS_START_ROUND_WARNING_TITLE
import ca.renbedor.app.localization.KWordTranslation.DIALOG_ADD_TO_FAVORITE_TITLE
import ca.renbedor.app.localization.KWordTranslation.GENERIC_CANCEL
import ca.renbedor.app.localization.KWordTranslation.GENERIC_RETRY
import ca.renbedor.app.localization.KWordTranslation.OPEN_MAPS_APPS_MESSAGE
import ca.renbedor.app.localization.KWordTranslation.OPEN_MAPS_APPS_TITLE
import ca.renbedor.app.localization.KWordTranslation.SELECT_COURSE_PICKER_TITLE
import ca.renbedor.app.resource.GolfColor
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.GolfImageResource.COURSE_DETAILS_START_ROUND_BUTTON_ICON
import ca.renbedor.app.resource.GolfImageResource.DIALOG_INFO_ICON
import ca.renbedor.app.resource.GolfImageResource.ICON_DIALOG_FAVORITE
import ca.renbedor.app.usecase.course.favorites.FavoritesCoursesUseCase
import ca.renbedor.app.usecase.course.post.FacilityPostUseCase
import ca.renbedor.app.usecase.facility.detail.FacilityDetailsUseCase
import ca.renbedor.app.usecase.facility.detail.FacilityDetailsViewData
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.ongoinground.OngoingRoundUseCase
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableEmptyViewViewModel
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogButtonPickerStyle
import ca.renbedor.app.viewmodels.dialog.DialogButtonStyle
import ca.renbedor.app.viewmodels.dialog.DialogCloseButtonStyle
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle.DEFAULT
import ca.renbedor.app.viewmodels.dialog.DialogStyle.PICKER
import ca.renbedor.app.viewmodels.facility.CoursePickerType.COURSE_HANDICAP
import ca.renbedor.app.viewmodels.facility.CoursePickerType.COURSE_SCORECARD
import ca.renbedor.app.viewmodels.facility.CoursePickerType.START_ROUND
import ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapNavigationData
import ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardNavigationData
import ca.renbedor.app.viewmodels.facility.subviewmodels.MutableCourseContentViewModel
import ca.renbedor.app.viewmodels.facility.subviewmodels.MutableCourseStatisticsViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleNavigationData
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.analytics.AnalyticsService
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import java.util.Locale

/**
 * Receives the use cases and the navigation data for one facility, and owns the exposed view
 * model. Only i18N, the favorites use case and uiQueue are kept as properties, because they are
 * used outside the constructor-time stream wiring.
 */
class FacilityDetailsViewModelController constructor(
    private val i18N: I18N,
    facilityDetailsUseCase: FacilityDetailsUseCase,
    private val favoritesCoursesUseCase: FavoritesCoursesUseCase,
    ongoingRoundUseCase: OngoingRoundUseCase,
    memberProfileUseCase: MemberProfileUseCase,
    facilityPostUseCase: FacilityPostUseCase,
    navigationData: FacilityDetailsNavigationData,
    private val uiQueue: TrikotDispatchQueue
) : BaseViewModelController<FacilityDetailsNavigationDelegate, FacilityDetailsViewModel>(uiQueue) {

    /**
     * Passed to the base controller and reused as the "screenName" value in trackScreenView.
     */
    override val analyticScreenName = "courseDetails"
    private val hasOngoingRound = ongoingRoundUseCase.hasOngoingRound
    /**
     * The factory ignores both of its arguments and always loads details for
     * navigationData.facilityId. Calling refresh(), as the error view's retry button does, runs
     * this use case call again.
     */
    private val facilityDetailsPublisher = RefreshablePublisher { _, _ ->
        facilityDetailsUseCase.facilityDetails(navigationData.facilityId)
    }
    /**
     * Drives the hidden flag of the logo and the start-round button. The start value comes from
     * the navigation hint, and a null hint counts as affiliated. For example, isAffiliated = false
     * starts at true, so both views stay hidden until loaded data says otherwise. Pending and
     * error states carry no data and are filtered out, so the last known value stays in place.
     */
    private val isNotRenbeDorAffiliated = facilityDetailsPublisher
        .filterNotNull { it.data() }
        .map { !it.isRenbeDorAffiliated }
        .startWith(!(navigationData.isAffiliated ?: true))

    private val currentMemberPublisher = memberProfileUseCase.currentMemberProfile()
    private val coursePostPublisher = facilityPostUseCase.posts(navigationData.facilityId)
    /**
     * Emits only states that hold loaded details. Favorite selection is keyed on this stream so it
     * never runs on pending or error states.
     */
    private val facilityDetailsData = facilityDetailsPublisher.filterNotNull { it.data() }

    override val viewModel: FacilityDetailsViewModel = object : MutableViewModel(), FacilityDetailsViewModel {
        override val closeButton = button {
            imageResource = just(StateSelector(GolfImageResource.CLOSE_X_ICON))
            action = just(ViewModelAction {
                navigationDelegate?.navigateBack()
            })
        }
        // Navigation data is preferred so the header can show right away. In that case the
        // facility stream is never consulted. A dark background is applied only when an image URL
        // exists. For example, a placeholder with a null imageUrl gives a static flow with no
        // background colour.
        override val image = MutableImageViewModel { _, _ ->
            when {
                navigationData.placeholder != null || navigationData.imageUrl != null ->
                    just(
                        SimpleImageFlow(
                            placeholderImage = navigationData.placeholder,
                            loadingImage = GolfImageResource.LOADING_PLACE_HOLDER_DARK,
                            backgroundColor = if (navigationData.imageUrl == null) null else GolfColor.CLOSE_TO_BLACK,
                            imageUrl = navigationData.imageUrl
                        )
                    )
                else -> facilityDetailsPublisher.map { courseData ->
                    SimpleImageFlow(
                        placeholderImage = courseData.data()?.placeholder,
                        loadingImage = GolfImageResource.LOADING_PLACE_HOLDER_DARK,
                        backgroundColor = if (courseData.data()?.imageUrl == null) null else GolfColor.CLOSE_TO_BLACK,
                        imageUrl = courseData.data()?.imageUrl
                    )
                }
            }
        }
        override val favoriteButton = button {
            imageResource = just(StateSelector(GolfImageResource.FAVORITE_STAR_ICON))
            // switchMap drops the previous favorite subscription each time new facility data
            // arrives. The new subscription is keyed on the ids of all courses in that facility.
            selected = facilityDetailsData.switchMap { facilityData ->
                favoritesCoursesUseCase.isFavoriteFacility(facilityData.courses.map { it.id })
            }
            action = just(ViewModelAction {
                // Pairs the current selection with the first loaded details before deciding what
                // to do. The tap therefore has no effect until details have loaded.
                Promise.from(selected.safeCombine(facilityDetailsPublisher.filterNotNull { it.data() }.first()), cancellableManager)
                    .onSuccess { (isFavorite, facilityDetails) ->
                        if (facilityDetails.hasMultipleCourses) {
                            // A facility with several courses opens the checkbox picker instead of
                            // toggling. A single course is toggled directly from the current
                            // selected value. If firstCourse is null, nothing happens.
                            showMultiCoursesFavoritesPickerDialog(facilityDetails)
                        } else {
                            facilityDetails.firstCourse?.let { facilityData ->
                                if (isFavorite) {
                                    removeFromFavorite(facilityData.id)
                                } else {
                                    addToFavorite(facilityData.id)
                                }
                            }
                        }
                    }
            })
        }
        override val logo = MutableImageViewModel { _, _ ->
            facilityDetailsPublisher.map { courseData ->
                SimpleImageFlow(
                    placeholderImage = GolfImageResource.COURSE_LOGO_PLACE_HOLDER,
                    loadingImage = GolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
                    backgroundColor = if (courseData.data()?.logoUrl == null) null else GolfColor.BACKGROUND_GREY,
                    imageUrl = courseData.data()?.logoUrl
                )
            }
        }.also {
            // The logo shares the affiliation flag with the start-round button, so non-affiliated
            // facilities show neither.
            it.hidden = isNotRenbeDorAffiliated
        }
        override val name = label {
            // Shows an empty name while details are pending or have failed.
            text = facilityDetailsPublisher.map { it.data()?.name ?: "" }
        }
        // Uses the same affiliation start value as isNotRenbeDorAffiliated, so the statistics hide
        // in step with the logo and button before data loads.
        override val statistics = MutableCourseStatisticsViewModel(
            i18N = i18N,
            facilityDetailsPublisher = facilityDetailsPublisher.shared(),
            hiddenStartValue = !(navigationData.isAffiliated ?: true)
        )
        override var startRoundButton = button {
            // Locale.ROOT makes the uppercasing independent of the device locale.
            text = just(i18N.get(COURSE_DETAILS_START_ROUND_BUTTON_LABEL).uppercase(Locale.ROOT))
            imageResource = just(StateSelector(GolfImageResource.COURSE_DETAILS_START_ROUND_BUTTON_ICON))
            // The button stays disabled while loading and after an error.
            enabled = facilityDetailsPublisher.map { !it.isPending() && !it.isError() }
            // The action is rebuilt whenever either the details or the ongoing-round flag emits.
            // It stays ViewModelAction.none until details are available, and it captures the
            // latest ongoing-round value.
            action = facilityDetailsPublisher.safeCombine(hasOngoingRound).map {
                val state = it.first
                val hasOngoingRound = it.second
                state.data()?.let { data ->
                    ViewModelAction {
                        startRoundTapAction(facilityData = data, hasOngoingRound = hasOngoingRound)
                    }
                } ?: ViewModelAction.none
            }
            hidden = isNotRenbeDorAffiliated
        }
        // Starts visible (hidden = false) before the facility stream emits anything. After that it
        // follows isPending.
        override val loadingViewModel = MutableViewModel().apply {
            hidden = facilityDetailsPublisher.map {
                !it.isPending(false)
            }.startWith(false)
        }
        // Starts hidden and is shown only when the facility state is an error. Retry re-runs the
        // details request, and the loading view follows the new pending state.
        override val errorViewModel = MutableEmptyViewViewModel(
            icon = just(GolfImageResource.GENERIC_ERROR_ICON),
            title = just(i18N.get(COURSE_DETAILS_ERROR_TITLE)),
            message = just(i18N.get(COURSE_DETAILS_ERROR_MESSAGE)),
            buttonViewModel = button {
                text = just(i18N.get(GENERIC_RETRY))
                imageResource = just(StateSelector(GolfImageResource.BUTTON_ARROW_RED))
                action = just(ViewModelAction {
                    facilityDetailsPublisher.refresh()
                })
            },
            isDisplayed = facilityDetailsPublisher.map { it.isError(false) }.startWith(false)
        )
        override val openMapsAppTitle = i18N.get(OPEN_MAPS_APPS_TITLE)
        override val openMapsAppMessage = i18N.get(OPEN_MAPS_APPS_MESSAGE)
        // The dialog function is passed as a reference so that course taps inside the content use
        // the same action-id format. The delegate is passed as a lambda, so the content reads the
        // delegate current at call time rather than the one present at construction.
        override val contentViewModel = MutableCourseContentViewModel(
            uiQueue = uiQueue,
            i18N = i18N,
            facilityDetailsPublisher = facilityDetailsPublisher.shared(),
            currentMemberPublisher = currentMemberPublisher.shared(),
            coursePostPublisher = coursePostPublisher.shared(),
            showCoursePickerDialog = ::showCoursePickerDialog,
            navigationDelegate = { navigationDelegate }
        )
    }

    override fun trackScreenView() {
        // Waits for a state with loaded data before tracking. The reported facility id and
        // affiliation therefore come from the server data, not from the navigation hint.
        Promise.from(facilityDetailsPublisher.filterNotNull { it.data() }).onSuccess { viewData ->
            AnalyticsService.trackEvent(
                AnalyticsEvents.screenView,
                mapOf(
                    "screenName" to analyticScreenName,
                    "facilityId" to viewData.id,
                    "isAffiliated" to viewData.isRenbeDorAffiliated
                )
            )
        }
    }

    /**
     * Called from the start-round button with the latest details and ongoing-round flag.
     */
    private fun startRoundTapAction(facilityData: FacilityDetailsViewData, hasOngoingRound: Boolean) {
        if (hasOngoingRound) {
            // With a round already in progress, the user is warned instead of starting a new one.
            // Only the continue button carries an action id, so cancel reaches handleDialogAction
            // with a null id and matches no branch.
            val dialogNavigationData = DialogNavigationData(
                style = DEFAULT,
                titleImage = DIALOG_INFO_ICON,
                title = i18N.get(COURSE_DETAILS_START_ROUND_WARNING_TITLE),
                message = i18N.get(COURSE_DETAILS_START_ROUND_WARNING_MESSAGE),
                buttons = listOf(
                    DialogButton(
                        title = i18N.get(COURSE_DETAILS_START_ROUND_WARNING_CONTINUE_ROUND),
                        actionId = CONTINUE_ROUND_ACTION
                    ),
                    DialogButton(
                        title = i18N.get(GENERIC_CANCEL),
                        buttonStyle = DialogButtonStyle.CLEAR
                    )
                )
            )
            navigationDelegate?.showDialog(
                serializedData = dialogNavigationData.toJson()
            )
        } else {
            // Affiliated and non-affiliated facilities are tracked as separate events.
            if (facilityData.isRenbeDorAffiliated) {
                AnalyticsConfiguration.analyticsManager.trackEvent(
                    AnalyticsEvents.clickCourseDetailsStartRound,
                    mapOf()
                )
            } else {
                AnalyticsConfiguration.analyticsManager.trackEvent(
                    AnalyticsEvents.clickCourseDetailsStartRoundNonGC,
                    mapOf()
                )
            }

            // Several courses need a picker, whose choice returns through handleDialogAction as
            // START_ROUND. Otherwise the first course's id is used, falling back to the facility
            // id when there is no first course.
            if (facilityData.hasMultipleCourses) {
                showCoursePickerDialog(
                    facilityDetailsViewData = facilityData,
                    coursePickerType = START_ROUND
                )
            } else {
                navigationDelegate?.navigateToStartRound(
                    startRoundNavigationData = StartRoundNavigationData(
                        courseId = facilityData.firstCourse?.id ?: facilityData.id
                    ).toJson()
                )
            }
        }
    }

    private fun removeFromFavorite(courseId: Int) {
        favoriteOperation(
            promise = favoritesCoursesUseCase.removeCourseFromFavorite(courseId),
            event = AnalyticsEvents.clickCourseDetailsRemoveFavorite,
            errorTranslation = COURSE_DETAILS_REMOVE_FAVORITE_ERROR
        )
    }

    private fun addToFavorite(courseId: Int) {
        favoriteOperation(
            promise = favoritesCoursesUseCase.addCourseInFavorite(courseId),
            event = AnalyticsEvents.clickCourseDetailsAddFavorite,
            errorTranslation = COURSE_DETAILS_ADD_FAVORITE_ERROR
        )
    }

    /**
     * Reports the outcome under the given event with a success flag. Success shows nothing here,
     * because the favorite state on screen comes from the use case streams. A failure also shows
     * an error toast, which is dispatched on uiQueue.
     */
    private fun favoriteOperation(promise: Promise<Unit>, event: AnalyticsEvents, errorTranslation: KWordTranslation) {
        promise.onSuccess {
            AnalyticsConfiguration.analyticsManager.trackEvent(
                event,
                mapOf("success" to true)
            )
        }.onError {
            AnalyticsConfiguration.analyticsManager.trackEvent(
                event,
                mapOf("success" to false)
            )
            uiQueue.dispatch {
                navigationDelegate?.showToast(i18N.get(errorTranslation), ToastStyle.ERROR)
            }
        }
    }

    /**
     * Handles results from every dialog this controller opens. For example, "START_ROUND|42|7"
     * splits into three parts, giving courseId 42 and facilityId 7, and navigates to start round
     * for course 42. "FAVORITE_ACTION|42|7" adds course 42 when newState is true, removes it when
     * newState is false, and does nothing when newState is null.
     */
    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        when (actionId) {
            // Matched exactly before any splitting, since this id contains no delimiter.
            CONTINUE_ROUND_ACTION -> navigationDelegate?.navigateToContinueRound(HoleByHoleNavigationData(false).toJson())
            else -> actionId?.split(ACTION_ID_DELIMITER)?.let {
                // Ids that do not split into exactly three parts are ignored.
                if (it.size == 3) {
                    // A non-numeric course or facility id returns silently without navigating.
                    val courseId = it[1].toIntOrNull() ?: return
                    val facilityId = it[2].toIntOrNull() ?: return
                    // FAVORITE_ACTION is checked first because it is not a CoursePickerType name.
                    // Passing it to valueOf would throw.
                    if (it[0] == FAVORITE_ACTION) {
                        if (newState == true) {
                            addToFavorite(courseId)
                        } else if (newState == false) {
                            removeFromFavorite(courseId)
                        }
                    } else {
                        // An unknown picker type makes valueOf throw IllegalArgumentException,
                        // which is caught and ignored.
                        try {
                            val coursePickerType = CoursePickerType.valueOf(it[0])
                            when (coursePickerType) {
                                START_ROUND -> navigationDelegate?.navigateToStartRound(
                                    startRoundNavigationData = StartRoundNavigationData(
                                        courseId = courseId
                                    ).toJson()
                                )
                                COURSE_HANDICAP -> navigationDelegate?.navigateToCourseHandicap(
                                    courseHandicapNavigationData = CourseHandicapNavigationData(
                                        facilityId,
                                        courseId
                                    ).toJson()
                                )
                                COURSE_SCORECARD -> navigationDelegate?.navigateToScorecard(
                                    scorecardNavigationData = CourseScorecardNavigationData(
                                        facilityId,
                                        courseId
                                    ).toJson()
                                )
                            }
                        } catch (_: IllegalArgumentException) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a single-choice picker with one button per course, titled by short name, then full
     * name, then an empty string. The dialog is dispatched on uiQueue because this function is
     * called both from the start-round action and from the content view model.
     */
    private fun showCoursePickerDialog(
        facilityDetailsViewData: FacilityDetailsViewData,
        coursePickerType: CoursePickerType
    ) {
        // Each action id reads "pickerType|courseId|facilityId"
        val courseButtons = facilityDetailsViewData.courses.map { courseData ->
            DialogButton(
                title = courseData.shortName ?: courseData.name ?: "",
                actionId = listOf(
                    coursePickerType.toString(),
                    courseData.id.toString(),
                    facilityDetailsViewData.id.toString()
                ).joinToString(ACTION_ID_DELIMITER)
            )
        }
        val dialogNavigationData = DialogNavigationData(
            style = PICKER,
            titleImage = COURSE_DETAILS_START_ROUND_BUTTON_ICON,
            title = i18N.get(SELECT_COURSE_PICKER_TITLE),
            message = null,
            buttons = courseButtons
        )
        uiQueue.dispatch {
            navigationDelegate?.showDialog(
                serializedData = dialogNavigationData.toJson()
            )
        }
    }

    /**
     * Courses with neither a short name nor a name are dropped first, so ids and titles stay
     * paired.
     */
    private fun showMultiCoursesFavoritesPickerDialog(facilityDetails: FacilityDetailsViewData) {
        val coursesNames = facilityDetails.courses.mapNotNull { courseData ->
            (courseData.shortName ?: courseData.name)?.let {
                Pair(courseData.id, it)
            }
        }

        // The callback receives one favorite flag per course id, in the same order as
        // coursesNames.
        getValueOnUiQueue(
            publisher = favoritesCoursesUseCase.isFavoriteCourses(coursesNames.map { it.first })
        ) {
            // zip pairs each course with its flag by position. If fewer flags come back than
            // courses, the extra courses get no button.
            val coursesFavoritesState = coursesNames.zip(it)
                .map { state ->
                    val isFavorite = state.second
                    val (courseId, courseName) = state.first

                    buildFavoriteButton(
                        facilityId = facilityDetails.id,
                        courseId = courseId,
                        courseName = courseName,
                        isFavorite = isFavorite
                    )
                }

            val favoriteDialogData = DialogNavigationData(
                style = PICKER,
                titleImage = ICON_DIALOG_FAVORITE,
                title = i18N.get(DIALOG_ADD_TO_FAVORITE_TITLE),
                message = null,
                buttons = coursesFavoritesState,
                closeButtonStyle = DialogCloseButtonStyle.NORMAL_BOTTOM_CENTER
            ).toJson()

            // Each checkbox toggle returns through handleDialogAction as a FAVORITE_ACTION id,
            // along with the new checked state.
            navigationDelegate?.showDialog(favoriteDialogData)
        }
    }

    private fun buildFavoriteButton(
        facilityId: Int,
        courseId: Int,
        courseName: String,
        isFavorite: Boolean
    ): DialogButton {
        // Uses the same three-part id format as the course picker but with FAVORITE_ACTION first.
        // The selected flag pre-checks the box for courses already marked favorite.
        return DialogButton(
            title = courseName,
            style = DialogButtonPickerStyle.MULTIPLE_CHOICE_CHECKBOX,
            actionId = "$FAVORITE_ACTION$ACTION_ID_DELIMITER$courseId$ACTION_ID_DELIMITER$facilityId",
            selected = isFavorite
        )
    }

    /**
     * The delimiter must not appear in picker type names or ids, or handleDialogAction would not
     * get exactly three parts. CONTINUE_ROUND_ACTION is compared whole, and FAVORITE_ACTION is
     * compared as the first part.
     */
    companion object {
        const val ACTION_ID_DELIMITER = "|"
        const val CONTINUE_ROUND_ACTION = "CONTINUE_ROUND_ACTION"
        const val FAVORITE_ACTION = "FAVORITE_ACTION"
    }
}
