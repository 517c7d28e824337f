/*
 * Drives a screen for creating or editing a posted golf score: it holds the user's choices
 * (course, tee, round type, date, visibility and flags) in one InternalState flow and builds a
 * CreateScoreData from it when the primary button is tapped. Loading a course resets and then
 * re-picks the tee and a default round type, and each later round-type change trims the
 * hole-by-hole scores to match. Submission runs in this order: health-stats check, hole
 * completeness check, then either the subclass's sendData with analytics and saving-state
 * handling, or a hand-off to a submit-progress screen when local media are attached. Dialog and
 * back results come back through string action IDs and are routed to the same submit, media and
 * navigation methods.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.nowLocal
import ca.renbedor.app.extensions.shared
import ca.renbedor.app.helper.extensions.multiLet
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.CourseType
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.application.ApplicationUseCase
import ca.renbedor.app.usecase.course.CourseTeeColorsViewData
import ca.renbedor.app.usecase.course.CourseViewData
import ca.renbedor.app.usecase.course.details.CourseDetailsUseCase
import ca.renbedor.app.usecase.healthstats.HealthStatsUseCase
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.score.createscore.CreateScoreData
import ca.renbedor.app.usecase.score.createscore.CreateScoreErrors
import ca.renbedor.app.usecase.score.createscore.PostScoreData
import ca.renbedor.app.usecase.score.input.CreateScoreInputUseCase
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.MediaNavigationHelpers
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreHoleByHoleInputNavigationData
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreTotalInputNavigationData
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.healthstats.HealthStatsStatus
import ca.renbedor.app.vmd.healthstats.HealthStatsViewModelImpl
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressNavigationData
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressResult
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressType
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.analytics.AnalyticsEvent
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import org.reactivestreams.Publisher

/**
 * Subclasses supply media add/delete and the actual send; mode decides whether health stats are
 * offered and which submit-progress type is used when local media must be sent.
 */
abstract class AbstractScoreViewModelController(
    internal val i18N: I18N,
    private val dialogFactory: DialogFactory,
    private val permissionService: PermissionService,
    titleText: String,
    primaryButtonText: String,
    internal val mode: AbstractScoreMode,
    canEditMedia: Publisher<Boolean>,
    internal val mediasPublisher: Publisher<List<Media>>,
    courseDetailsUseCase: CourseDetailsUseCase,
    internal val memberProfileUseCase: MemberProfileUseCase,
    private val applicationUseCase: ApplicationUseCase,
    internal val healthStatsUseCase: HealthStatsUseCase,
    createScoreInputUseCase: CreateScoreInputUseCase,
    internal val numberFormatter: NumberFormatter,
    internal val uiQueue: TrikotDispatchQueue,
    override val analyticScreenName: String,
    val viewModelScope: CoroutineScope,
    internal val bottomSheetFactory: BottomSheetFactory
) : BaseViewModelController<CreateScoreNavigationDelegate, CreateScoreViewModel>(uiQueue) {

    companion object {
        private const val DATE_FORMAT = "dd/MM/yyyy"
        /**
         * Action ID handled in handleDialogAction, where it resumes a normal, non-forced
         * sendScore.
         */
        private const val HANDICAP_WARNING_CONTINUE_BUTTON_ID = "HANDICAP_WARNING_CONTINUE_BUTTON_ID"
    }

    /**
     * Media the user asked to delete, held between deleteMediaConfirmation and the DELETE_MEDIA
     * dialog action; reset to null after deleting so a repeated confirmation does nothing.
     */
    private var mediaToDelete: Media? = null

    /**
     * Immutable snapshot of the form; every change goes through MutableStateFlow.update with copy,
     * so updates from course loading and from the UI each keep the other's fields.
     */
    data class InternalState(
        val isPlayedAlone: Boolean = false,
        val isTournament: Boolean = false,
        val selectedRoundType: RoundType = RoundType.NO_SELECTION,
        val selectedDate: Date = Date.nowLocal(),
        val selectedTeeColor: CourseTeeColorsViewData? = null,
        val isSavingScore: Boolean = false,
        val scoreVisibility: ScoreVisibility = ScoreVisibility.PUBLIC
    )

    /**
     * Has no initial value, so no course details are requested until a course id is pushed.
     */
    internal val selectedCourseId = Publishers.behaviorSubject<Int>()
    /**
     * Starts as Optional(null) so safeCombine below can emit before any tee is chosen; a null or
     * unknown id means "use the course's first tee".
     */
    protected val selectedTeeId = Publishers.behaviorSubject<Optional<Int?>>(Optional(null))
    internal val internalState = MutableStateFlow(InternalState())
    /**
     * Only profiles whose data is present get through; shared so the member-derived streams below
     * reuse one upstream subscription.
     */
    internal val memberProfile = memberProfileUseCase.currentMemberProfile().filterNotNull { it.data() }.shared()
    private val isMember = memberProfile.map { it.isMember }
    internal val isMemberFlow = memberProfile.map { it.isMember }.asFlow()
    /**
     * True when the member is not required to enter a hole-by-hole score.
     */
    internal val postingOnlyScoreIsAvailable = memberProfile.map { !it.isHBHScoreRequired }
    internal val memberVisibility = memberProfile.asFlow().map { member -> member.profileVisibility }

    /**
     * Emits only after all three sources have emitted at least once, then again on any change.
     */
    internal val mediaFlow = combine(
        mediasPublisher.asFlow(),
        postingOnlyScoreIsAvailable.asFlow(),
        canEditMedia.asFlow()
    ) { medias, postingAvailable, canEdit ->
        MediaData(medias, postingAvailable, canEdit)
    }

    /**
     * Mutable holder of the score being entered: buildData reads its value and roundTypeChanged
     * replaces it.
     */
    internal val currentScoreData =
        createScoreInputUseCase.currentScore

    internal data class MediaData(
        val medias: List<Media>,
        val postingAvailable: Boolean,
        val canEdit: Boolean
    )

    /**
     * For each distinct course id it loads the details, pairs them with the saved tee id, and as a
     * side effect writes the chosen tee and a default round type into internalState before passing
     * the DataState on unchanged.
     */
    internal val selectedCoursePublisher: RefreshablePublisher<DataState<CourseViewData, Throwable>> =
        RefreshablePublisher({ _, _ ->
            selectedCourseId.distinctUntilChanged().switchMap { id ->
                internalState.update { it.copy(selectedTeeColor = null) }
                courseDetailsUseCase.courseDetails(id)
            }.safeCombine(selectedTeeId).map {
                // Null while loading or on error; then internalState is left as is and only the
                // DataState is passed through.
                val courseViewData = it.first.data()
                if (courseViewData != null) {
                    val savedTeeId = it.second.value
                    // Saved tee first, else the course's first tee. Example: saved id 5 on a
                    // course with tees [2, 3] picks tee 2; a course with no tees gives null.
                    val teeColor: CourseTeeColorsViewData? =
                        (courseViewData.teeColors.firstOrNull { it.id == savedTeeId }
                            ?: courseViewData.teeColors.firstOrNull())
                    internalState.update {
                        it.copy(selectedTeeColor = teeColor)
                    }
                    // A nine-hole course forces NINE_HOLES. An eighteen-hole course turns
                    // NINE_HOLES or NO_SELECTION into EIGHTEEN_HOLES but keeps FRONT_NINE,
                    // OUT_NINE or EIGHTEEN_HOLES. Any change made here reaches roundTypeChanged
                    // through the init collector.
                    when (courseViewData.type) {
                        CourseType.NINE_HOLE -> internalState.update { it.copy(selectedRoundType = RoundType.NINE_HOLES) }
                        CourseType.EIGHTEEN_HOLE -> internalState.update {
                            val roundTypeSetDefault =
                                when (it.selectedRoundType) {
                                    RoundType.NINE_HOLES -> RoundType.EIGHTEEN_HOLES
                                    RoundType.NO_SELECTION -> RoundType.EIGHTEEN_HOLES
                                    else -> it.selectedRoundType
                                }
                            it.copy(selectedRoundType = roundTypeSetDefault)
                        }
                    }
                }
                // The original DataState is emitted so subscribers still see loading and error
                // states.
                it.first
            }.shared()
        })

    /**
     * Only successful course values, shared in viewModelScope; the firstOrNull calls below read
     * the current course from it.
     */
    internal val selectedCourse =
        selectedCoursePublisher.filterValue().asFlow().shared(viewModelScope)
    internal val teeColors = selectedCourse.filterNotNull().map { it.teeColors }
    /**
     * Built only when creating a score and health stats are available. When it is null, sendScore
     * skips the health check and buildData sends null stats. The date supplier reads selectedDate
     * when it is called, not when it is created.
     */
    internal val healthStatsViewModel =
        if (mode == AbstractScoreMode.CREATE && healthStatsUseCase.isHealthStatsAvailable())
            HealthStatsViewModelImpl(
                i18N,
                healthStatsUseCase,
                "postAScore",
                { Promise.resolve(internalState.value.selectedDate) },
                { message ->
                    uiQueue.dispatch {
                        navigationDelegate?.showToast(message, ToastStyle.ERROR)
                    }
                },
                cancellableManager = cancellableManager
            )
        else null
    /**
     * True only once a tee exists and a round type other than NO_SELECTION is set.
     */
    internal val teeAndRoundSelected =
        internalState.map { it.selectedTeeColor != null && it.selectedRoundType != RoundType.NO_SELECTION }
    /**
     * Declared after every other property, so all of them are already initialized when the view
     * model receives this controller.
     */
    override val viewModel: CreateScoreViewModel = CreateScoreViewModelImpl(this, titleText, primaryButtonText)

    init {
        // Pairs each round type with the previous one so hole scores follow round type changes
        viewModelScope.launch {
            // The scan starts from (null, null), so the first pair is (null, current) and the
            // starting value never triggers a change. Example: NO_SELECTION, EIGHTEEN_HOLES,
            // FRONT_NINE gives (null, NO_SELECTION), (NO_SELECTION, EIGHTEEN_HOLES) and
            // (EIGHTEEN_HOLES, FRONT_NINE), so roundTypeChanged runs twice. Equal consecutive
            // round types are skipped by the inequality check.
            internalState
                .map { it.selectedRoundType }
                .scan(Pair<RoundType?, RoundType?>(null, null)) { acc, newValue ->
                    Pair(acc.second, newValue)
                }.collect { (previousRoundType, newRoundType) ->
                    if (previousRoundType != null && newRoundType != null && previousRoundType != newRoundType) {
                        roundTypeChanged(newRoundType)
                    }
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope stops the round-type collector and any launched submit or
        // navigation coroutine still running.
        viewModelScope.cancel()
    }

    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        // Null or unrecognized IDs fall through and do nothing. SUBMIT_ROUND is the only path that
        // sets forceSubmit, which lets an incomplete eighteen-hole round through isScoreValid.
        when (actionId) {
            "DELETE_MEDIA" -> deleteMediaConfirmed()
            "OPEN_APPLICATION_SETTING" -> navigationDelegate?.navigateToApplicationSetting()
            "EDIT_ROUND" -> openHoleByHoleInput()
            HANDICAP_WARNING_CONTINUE_BUTTON_ID -> sendScore()
            "ADD_MEDIA_FROM_GALLERY" -> openMediaLibraryAction()
            "SUBMIT_ROUND" -> sendScore(forceSubmit = true)
            "ADD_PHOTO_FROM_CAMERA" -> takePictureAction()
        }
    }

    override fun handleBackData(key: String?, serializedData: String?) {
        // Runs the suspending handler in viewModelScope, so it is cancelled with the controller.
        viewModelScope.launch {
            handleBackDataInternal(key, serializedData)
        }
    }

    abstract fun addPhoto(path: String)

    abstract fun addVideo(path: String, thumbnailPath: String)

    /**
     * Called only from deleteMediaConfirmed, after the user has confirmed.
     */
    protected abstract fun deleteMedia(media: Media)

    /**
     * Waits for the current course and member. The lambda works on non-null values, so nothing is
     * tracked or sent unless both are present. The debug event fires only for a member posting on
     * a course that is not affiliated.
     */
    internal fun primaryButtonTapped() {
        viewModelScope.launch {
            val currentCourse = selectedCourse.firstOrNull()
            val currentMember = memberProfile.asFlow().firstOrNull()
            currentCourse.multiLet(currentMember) { course, member ->
                if (course.isRenbeDorAffiliated.not() && member.isMember) {
                    AnalyticsConfiguration.analyticsManager.trackEvent(
                        AnalyticsEvents.debugPostScoreAffiliated,
                        mapOf(
                            "memberId" to member.id,
                            "courseId" to course.id.toString(),
                            "courseName" to course.name.toString(),
                            "isRenbeDorAffiliated" to course.isRenbeDorAffiliated.toString(),
                            "isMember" to member.isMember.toString()
                        )
                    )
                }
                sendScore()
            }
        }
    }

    /**
     * Returns null when no course is available. sendScoreOperation then skips analytics and
     * promise handling entirely.
     */
    internal suspend fun analyticEvent(): AnalyticsEvents? {
        return selectedCourse.firstOrNull()?.let { course ->
            if (course.isRenbeDorAffiliated) {
                AnalyticsEvents.clickPostAScoreSave
            } else {
                AnalyticsEvents.clickPostAScoreSaveNonGC
            }
        }
    }

    /**
     * First blocks with a toast when health stats report an error. It then builds the data, and
     * stops if course or media are missing or validation fails. With no local media it calls
     * sendData directly; otherwise it serializes the data into a submit-progress navigation
     * instead of sending here.
     */
    private fun sendScore(forceSubmit: Boolean = false) {
        viewModelScope.launch {
            val validationErrorMessage =
                healthStatsViewModel?.healthStatsStatus()?.let { healthStatsStatus ->
                    when (healthStatsStatus) {
                        is HealthStatsStatus.Error -> healthStatsStatus.message
                        else -> null
                    }
                }

            validationErrorMessage?.let { errorMessage ->
                uiQueue.dispatch {
                    navigationDelegate?.showToast(errorMessage, ToastStyle.ERROR)
                }
                return@launch
            }

            val course = selectedCourse.firstOrNull()
            val medias = mediasPublisher.asFlow().firstOrNull()

            course.multiLet(medias) { courseViewData, medias ->
                buildData(courseViewData, medias, internalState.value)
            }?.let { data ->
                if (isScoreValid(data, forceSubmit)) {
                    val localMedias = data.medias.filterIsInstance<Media.Local>()
                    if (localMedias.isEmpty()) {
                        sendData(data).also { operation ->
                            sendScoreOperation(operation, data)
                        }
                    } else {
                        navigationDelegate?.let {
                            val submitProgressType =
                                when (mode) {
                                    AbstractScoreMode.CREATE -> RoundSubmitProgressType.NEW_POST_SCORE
                                    AbstractScoreMode.EDIT -> RoundSubmitProgressType.EDIT_POST_SCORE
                                }

                            it.navigationToSubmitProgress(
                                RoundSubmitProgressNavigationData(
                                    type = submitProgressType,
                                    postScoreData = data
                                ).toJson()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses 0 as the tee id when no tee is selected. The score is whatever currentScoreData holds
     * at call time.
     */
    private fun buildData(
        courseViewData: CourseViewData,
        medias: List<Media>,
        state: InternalState
    ): CreateScoreData {
        return CreateScoreData(
            courseId = courseViewData.id,
            teeId = state.selectedTeeColor?.id ?: 0,
            roundType = state.selectedRoundType,
            score = currentScoreData.value,
            isPlayedAlone = state.isPlayedAlone,
            date = state.selectedDate,
            isTournament = state.isTournament,
            medias = medias,
            healthStats = healthStatsViewModel?.data(),
            visibility = state.scoreVisibility
        )
    }

    /**
     * A gross that is null, zero or negative counts as missing. Holes are sorted first so the
     * missing numbers reach the dialog in ascending order. NO_SELECTION fails without showing any
     * dialog.
     */
    private fun isScoreValid(scoreData: CreateScoreData, forceSubmit: Boolean): Boolean {
        val scores = scoreData.score
        when (scores) {
            is PostScoreData.HoleByHole -> {
                val holesWithoutPar = scores.holeScores.sortedBy { it.number }
                when (scoreData.roundType) {
                    RoundType.NO_SELECTION -> return false
                    RoundType.NINE_HOLES -> {
                        // Only holes 1 to 9 are checked, the same as FRONT_NINE below.
                        val missingScoresForHoleNumbers =
                            holesWithoutPar.filter { it.number in 1..9 && ((it.gross ?: 0) <= 0) }
                                .map { it.number }
                        if (missingScoresForHoleNumbers.isNotEmpty()) {
                            showIncompleteRoundDialogStrokePlay(missingScoresForHoleNumbers)
                        }
                        return missingScoresForHoleNumbers.isEmpty()
                    }
                    RoundType.FRONT_NINE -> {
                        val missingScoresForHoleNumbers =
                            holesWithoutPar.filter { it.number in 1..9 && ((it.gross ?: 0) <= 0) }
                                .map { it.number }
                        if (missingScoresForHoleNumbers.isNotEmpty()) {
                            showIncompleteRoundDialogStrokePlay(missingScoresForHoleNumbers)
                        }
                        return missingScoresForHoleNumbers.isEmpty()
                    }
                    RoundType.OUT_NINE -> {
                        // OUT_NINE checks holes 10 to 18 only.
                        val missingScoresForHoleNumbers =
                            holesWithoutPar.filter { it.number in 10..18 && ((it.gross ?: 0) <= 0) }
                                .map { it.number }
                        if (missingScoresForHoleNumbers.isNotEmpty()) {
                            showIncompleteRoundDialogStrokePlay(missingScoresForHoleNumbers)
                        }
                        return missingScoresForHoleNumbers.isEmpty()
                    }
                    RoundType.EIGHTEEN_HOLES -> {
                        // Every hole in the list is checked, whatever its number.
                        val missingScoresForHoleNumbers =
                            holesWithoutPar.filter { (it.gross ?: 0) <= 0 }
                                .map { it.number }
                        if (missingScoresForHoleNumbers.isNotEmpty()) {
                            // Fewer than nine missing holes with no null gross (only zero or
                            // negative values) passes silently. Example: holes 3 and 7 with gross
                            // 0 gives [3, 7], no nulls, so it returns true. If hole 3 were null
                            // instead, the submittable dialog is shown unless forceSubmit is set.
                            // Nine or more missing holes always get the blocking dialog.
                            if (missingScoresForHoleNumbers.size < 9) {
                                //there are less than 9 holes missing
                                //determine if we need to show the option to submit
                                val anyScoreIsEmpty =
                                    holesWithoutPar.any { hole -> hole.gross == null }
                                if (anyScoreIsEmpty.not() || forceSubmit) {
                                    return true
                                }
                                showIncompleteRoundDialogStrokePlaySubmittable(
                                    missingScoresForHoleNumbers
                                )
                            } else {
                                showIncompleteRoundDialogStrokePlay(missingScoresForHoleNumbers)
                            }
                        }
                        // Reached only after a dialog was shown or nothing was missing, so it is
                        // false exactly when a dialog was shown.
                        return missingScoresForHoleNumbers.isEmpty()
                    }
                }
            }
            // No-score and single-score posts have no per-hole data to check here.
            PostScoreData.NoScore -> {
                return true
            }
            is PostScoreData.SingleScore -> {
                return true
            }
        }
    }

    private fun showIncompleteRoundDialogStrokePlay(missingHoleNumbers: List<Int>) {
        // Posted on uiQueue because it is reached from inside a viewModelScope coroutine.
        uiQueue.dispatch {
            navigationDelegate?.showDialog(dialogFactory.incompleteRoundDialogStrokePlay(missingHoleNumbers).toJson())
        }
    }

    /**
     * Variant for an eighteen-hole round with fewer than nine missing holes; a SUBMIT_ROUND action
     * later re-enters sendScore with forceSubmit.
     */
    private fun showIncompleteRoundDialogStrokePlaySubmittable(missingHoleNumbers: List<Int>) {
        uiQueue.dispatch {
            navigationDelegate?.showDialog(
                dialogFactory.incompleteRoundDialogStrokePlaySubmittable(
                    missingHoleNumbers
                ).toJson()
            )
        }
    }

    /**
     * Subclasses perform the create or edit call; sendScoreOperation attaches success, error and
     * finally handlers to the returned promise.
     */
    abstract fun sendData(data: CreateScoreData): Promise<Unit>

    /**
     * Sets isSavingScore, then builds analytics properties. Health statistics are reported "on"
     * only when the permission resolves true and shouldRecordStats is true. It routes success and
     * each error type to handlers on uiQueue, and clears isSavingScore in finally whatever the
     * outcome.
     */
    private suspend fun sendScoreOperation(promise: Promise<Unit>, scoreData: CreateScoreData) {
        internalState.update {
            it.copy(
                isSavingScore = true
            )
        }
        analyticEvent()?.let { analyticEvent ->
            val courseName = selectedCourse.firstOrNull()?.name
            val healthStatsAvailable =
                healthStatsUseCase.healthStatsPermission().asFlow().firstOrNull() ?: false
            val statisticRecordingStatus = if (healthStatsAvailable
                && healthStatsUseCase.shouldRecordStats()
            ) {
                "on"
            } else {
                "off"
            }
            val analyticsProperties = mutableMapOf<String, Any?>(
                "videoCount" to scoreData.medias.count { it.mediaType == Media.Type.VIDEO },
                "pictureCount" to scoreData.medias.count { it.mediaType == Media.Type.IMAGE },
                "roundType" to scoreData.roundType,
                "grossScore" to scoreData.score,
                "playedAlone" to scoreData.isPlayedAlone,
                "datePlayed" to scoreData.date.format("dd MMM yyyy"),
                "healthStatisticsStatus" to statisticRecordingStatus
            )
            // The course name is added only when a course is present.
            courseName?.let { name ->
                analyticsProperties.put("courseName", name)
            }
            promise.onSuccess {
                uiQueue.dispatch {
                    handleSuccess(analyticEvent, analyticsProperties)
                }
            }.onError {
                uiQueue.dispatch {
                    when (it) {
                        is CreateScoreErrors.InvalidADJGrossScoreError -> handleError(
                            RoundSubmitProgressResult.InvalidADJGrossScore,
                            analyticEvent,
                            analyticsProperties
                        )
                        is CreateScoreErrors.DuplicateScoreError -> handleError(
                            RoundSubmitProgressResult.DuplicateScore,
                            analyticEvent,
                            analyticsProperties
                        )
                        else -> handleError(
                            RoundSubmitProgressResult.GenericError,
                            analyticEvent,
                            analyticsProperties
                        )
                    }
                }
            }.finally {
                internalState.update {
                    it.copy(isSavingScore = false)
                }
            }
        }
    }

    /**
     * Both day starts are truncated to midnight, so the time of day does not matter. Example: a
     * round dated two days ago gives -2. The properties are copied before adding fields, so the
     * caller's map is not changed.
     */
    internal fun handleSuccess(
        analyticEvent: AnalyticsEvent,
        analyticsProperties: MutableMap<String, Any?>
    ) {
        val daysDelta =
            (internalState.value.selectedDate.dateTimeDayStart - Date.nowLocal().dateTimeDayStart).days.roundToInt()

        AnalyticsConfiguration.analyticsManager.trackEvent(
            analyticEvent,
            analyticsProperties.toMutableMap().also { props ->
                props["success"] = true
                props["postAScoreDateDelta"] = daysDelta
            }
        )

        // The rate-my-app flag is marked as seen before closing, so this branch turns itself off;
        // otherwise the close carries the post-score ad unit id string.
        if (applicationUseCase.shouldLaunchRateMyAppAfterPostingScore) {
            applicationUseCase.markRateMyAppAsSeenAfterPostingScore()
            navigationDelegate?.closeToMyProfile(shouldLaunchRateMyApp = true)
        } else {
            navigationDelegate?.closeToMyProfile(
                i18N.get(KWordTranslation.AD_UNIT_ID_POST_SCORE)
            )
        }
    }

    internal fun handleError(
        error: RoundSubmitProgressResult,
        analyticEvent: AnalyticsEvent,
        analyticsProperties: MutableMap<String, Any?>
    ) {
        // Invalid-ADJ and duplicate errors only show a toast. GenericError also tracks a failed
        // event, with errorCause taken from the result's toString. Success needs nothing here.
        when (error) {
            RoundSubmitProgressResult.InvalidADJGrossScore -> {
                navigationDelegate?.showToast(
                    message = i18N.get(KWordTranslation.CREATE_SCORE_INVALID_ADJ_ERROR_MESSAGE),
                    style = ToastStyle.ERROR
                )
            }
            RoundSubmitProgressResult.DuplicateScore -> {
                navigationDelegate?.showToast(
                    message = i18N.get(KWordTranslation.CREATE_SCORE_DUPLICATE_SCORE_ERROR_MESSAGE),
                    style = ToastStyle.ERROR
                )
            }
            RoundSubmitProgressResult.GenericError -> {
                val modifiedProperties = analyticsProperties.toMutableMap().also { props ->
                    props["success"] = false
                    props["errorCause"] = error.toString()
                }

                AnalyticsConfiguration.analyticsManager.trackEvent(analyticEvent, modifiedProperties)

                navigationDelegate?.showToast(
                    message = i18N.get(KWordTranslation.CREATE_SCORE_GENERIC_ERROR_MESSAGE),
                    style = ToastStyle.ERROR
                )
            }
            is RoundSubmitProgressResult.Success -> Unit
        }
    }

    private fun deleteMediaConfirmed() {
        // Does nothing when no deletion is pending.
        mediaToDelete?.let {
            deleteMedia(it)
            mediaToDelete = null
        }
    }

    internal fun deleteMediaConfirmation(media: Media) {
        // Only one deletion can be pending; a second call replaces the first before confirmation.
        mediaToDelete = media
        navigationDelegate?.showDialog(dialogFactory.deleteMediaDialog().toJson())
    }

    fun addMediaFailed() {
        navigationDelegate?.showToast(
            message = i18N.get(KWordTranslation.ROUND_SUMMARY_MEDIA_ADD_MEDIA_ERROR),
            style = ToastStyle.ERROR
        )
    }

    internal fun addMedia() {
        // handleDialogAction routes ADD_MEDIA_FROM_GALLERY and ADD_PHOTO_FROM_CAMERA to the two
        // actions below.
        navigationDelegate?.showDialog(dialogFactory.addMediaActionSheet().toJson())
    }

    private fun takePictureAction() {
        // Permission handling is left to MediaNavigationHelpers, which gets callbacks to open the
        // camera or to show a dialog it builds.
        MediaNavigationHelpers.openCameraOrSettings(
            permissionService,
            dialogFactory,
            uiQueue,
            openCamera = {
                navigationDelegate?.navigateToTakePicture()
            },
            showDialog = { dialog ->
                navigationDelegate?.showDialog(dialog)
            }
        )
    }

    private fun openMediaLibraryAction() {
        MediaNavigationHelpers.openPhotoLibraryOrSettings(
            permissionService,
            dialogFactory,
            uiQueue,
            openPhotoGallery = {
                navigationDelegate?.navigateToMediaGallery()
            },
            showDialog = {
                navigationDelegate?.showDialog(it)
            }
        )
    }

    internal fun openSingleScoreInput() {
        // Reads the member flag through the base class's getValueOnUiQueue and passes it to the
        // total-score input screen.
        getValueOnUiQueue(isMember) {
            navigationDelegate?.navigateToSingleScoreInput(
                CreateScoreTotalInputNavigationData(isMember = it).toJson()
            )
        }
    }

    internal fun openHoleByHoleInput() {
        viewModelScope.launch {
            // Tracked on every tap, even when the checks below stop the navigation.
            Analytics.trackEvent(AnalyticsEvents.clickPostAScoreHoleByHole)

            // Navigation needs a loaded course, a selected tee and a round type other than
            // NO_SELECTION; otherwise the coroutine ends silently.
            val courseId =
                selectedCourse.firstOrNull()?.id ?: return@launch
            val teeColorId =
                internalState.value.selectedTeeColor?.id ?: return@launch
            val roundType = internalState.value.selectedRoundType
            if (roundType != RoundType.NO_SELECTION) {
                navigationDelegate?.navigateToHoleByHoleInput(
                    CreateScoreHoleByHoleInputNavigationData(
                        courseId = courseId,
                        teedId = teeColorId,
                        roundType = roundType
                    ).toJson()
                )
            }
        }
    }

    /**
     * Only hole-by-hole scores are trimmed: nine-hole and front-nine keep holes 1 to 9, OUT_NINE
     * keeps holes 10 to 18. Switching to EIGHTEEN_HOLES leaves the list as is, so holes dropped
     * earlier do not come back.
     */
    internal fun roundTypeChanged(newRoundType: RoundType) {
        val scoreData = currentScoreData.value
        if (scoreData is PostScoreData.HoleByHole) {
            when (newRoundType) {
                RoundType.NINE_HOLES,
                RoundType.FRONT_NINE -> currentScoreData.value =
                    PostScoreData.HoleByHole(scoreData.holeScores.filter { it.number in 1..9 })
                RoundType.NO_SELECTION -> Unit
                RoundType.EIGHTEEN_HOLES -> Unit
                RoundType.OUT_NINE -> currentScoreData.value =
                    PostScoreData.HoleByHole(scoreData.holeScores.filter { it.number in 10..18 })
            }
        }
    }
}
