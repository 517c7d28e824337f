/*
 * Drives the hole-by-hole round screen. It combines the use case's score-and-GPS stream with a
 * page index to work out the current hole number, the round's visible holes and the current tee
 * hole, and shares those publishers with the header, the panel and either a scoring or a GPS sub
 * view model. The page index is the mutable state that all of them read and write. The init block
 * seeds it from the round's current hole, and back data from the enter-score screen advances it.
 * Dialogs opened here encode the user's choice in an action id string, which handleDialogAction
 * parses into a club, round type, delete or advanced-stat update.
 */
package ca.renbedor.app.viewmodels.score.holebyhole

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.helper.location.yardsToMeters
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.CourseTeeHole
import ca.renbedor.app.model.GolfClub
import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.repository.AdvancedStatsSetting
import ca.renbedor.app.repository.AdvancedStatsSettingType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.usecase.score.holebyhole.HoleByHoleScoreUseCase
import ca.renbedor.app.usecase.stats.AdvancedStatsSettingsUseCase
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.MutableOverlayLoadingViewModel
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreBackAction
import ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreBackData
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageType
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageViewModelImpl
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleScoringViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleScoringViewModelImpl
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.MutableHoleByHoleHeaderViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.MutableHoleByHolePanelViewModel
import ca.renbedor.app.viewmodels.score.reportmaperror.ReportMapNavigationData
import ca.renbedor.app.vmd.scorecard.ScorecardNavigationData

import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

import kotlin.math.floor

/**
 * showNoGPSWarning is read only when the first view appears. uiQueue goes to the base controller
 * and is also used to post navigation and toasts from asynchronous promise callbacks.
 */
class HoleByHoleViewModelController(
    private val showNoGPSWarning: Boolean,
    private val i18N: I18N,
    private val advancedStatsSettingsUseCase: AdvancedStatsSettingsUseCase,
    private val holeByHoleUseCase: HoleByHoleScoreUseCase,
    private val uiQueue: TrikotDispatchQueue
) : BaseViewModelController<HoleByHoleNavigationDelegate, HoleByHoleViewModel>(uiQueue) {
    /**
     * Assigned in the init block, which runs after every property declared above has been
     * initialised, so those publishers already exist when the anonymous view model reads them.
     */
    override val viewModel: HoleByHoleViewModel
    override val analyticScreenName: String = "holeByHole"

    /**
     * Index of the shown page within the round's visible holes. It has no initial value, so
     * everything derived from it waits until init, back data or a child view model writes it.
     */
    private val currentPageIndex: BehaviorSubject<Int> = Publishers.behaviorSubject()
    /**
     * Repeated writes of the same index are dropped, so hole lookups downstream rerun only when
     * the page actually changes.
     */
    private val currentPageIndexDistinct = currentPageIndex.distinctUntilChanged()
    /**
     * Starts hidden. updateRoundType shows the overlay while a round type change is pending.
     */
    private val isOverlayLoadingHidden: BehaviorSubject<Boolean> = Publishers.behaviorSubject(true)
    /**
     * Pairs the round score with optional GPS data. A null second element means scoring mode, a
     * non-null one means GPS mode.
     */
    private val scoreAndGPSData = holeByHoleUseCase.holeByHoleScoreAndGPS()

    private val gpsPageTypePublisher: BehaviorSubject<HoleByHoleGPSPageType> =
        Publishers.behaviorSubject(HoleByHoleGPSPageType.SATELLITE)
    /**
     * Holds NoValue until the view reports a position through setUserCurrentLocation.
     */
    private val userCurrentLocation: BehaviorSubject<Location> = Publishers.behaviorSubject(Location.NoValue)
    /**
     * True while executeDelete waits on the use case, so the panel can reflect the pending delete.
     */
    private val deleteRoundInProgress: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    private val currentHoleNumber: Publisher<Int> =
        scoreAndGPSData.safeCombine(currentPageIndexDistinct)
            .map { (scoreAndGPS, pageIndex) ->
                val roundIndex = floor(pageIndex.toFloat() / 1f).toInt()
                // Page index maps to hole number by round type. On a back nine, page 0 is hole 10
                // and page 2 is hole 12. On any other type the numbering starts at hole 1, so page
                // 2 is hole 3.
                when (scoreAndGPS.first.roundType) {
                    RoundType.OUT_NINE -> pageIndex + 10
                    else -> roundIndex + 1
                }
            }

    private val holes: Publisher<List<CourseTeeHole>> = scoreAndGPSData
        .map { it.first }
        .map {
            // Null when the main player has no course tee. Such emissions are dropped by
            // filterNotNull below.
            val allHoles = it.getMainPlayerCourseTee()?.holes
            when (it.roundType) {
                // A back nine keeps holes 10 to 18 (sublist 9 until 18), but only if an eighteenth
                // hole exists. A shorter list yields null and that emission is skipped.
                RoundType.OUT_NINE -> if (allHoles?.getOrNull(17) != null) allHoles.subList(
                    9,
                    18
                ) else null
                // Front-nine and nine-hole rounds keep the first nine holes and need at least
                // nine. Eighteen-hole and other types keep the whole list.
                RoundType.FRONT_NINE -> if (allHoles?.getOrNull(8) != null) allHoles.subList(
                    0,
                    9
                ) else null
                RoundType.NINE_HOLES -> if (allHoles?.getOrNull(8) != null) allHoles.subList(
                    0,
                    9
                ) else null
                else -> allHoles
            }
        }.filterNotNull {
            it
        }.distinctUntilChanged()

    /**
     * Looks up, in the visible list, the hole whose number equals the current hole number. When
     * none matches, such as hole 12 against a front-nine list, nothing is emitted for that
     * combination.
     */
    private val currentTeeHole: Publisher<CourseTeeHole> =
        currentHoleNumber
            .safeCombine(holes)
            .map { (currentHole, holes) ->
                holes.firstOrNull { it.number == currentHole }
            }
            .filterNotNull {
                it
            }

    /**
     * GPS mode is on whenever the pair carries non-null GPS data.
     */
    private val isGPSMode: Publisher<Boolean> =
        scoreAndGPSData.map { (_, gpsData) -> gpsData != null }

    init {
        viewModel = object : MutableViewModel(), HoleByHoleViewModel {
            // The overlay's hidden state follows isOverlayLoadingHidden, so it appears only while
            // a round type update is in flight.
            override val overlayLoadingViewModel: MutableOverlayLoadingViewModel =
                MutableOverlayLoadingViewModel(
                    label = label {
                        text = just(i18N.get(KWordTranslation.HOLE_BY_HOLE_UPDATING_ROUND_TITLE))
                    }
                ).apply { hidden = isOverlayLoadingHidden }

            // The close action records its analytics event before navigating back.
            override val header = MutableHoleByHoleHeaderViewModel(
                isGPSMode = isGPSMode,
                gpsPageType = gpsPageTypePublisher,
                currentTeeHole = currentTeeHole,
                closeAction = TrackableViewModelAction(
                    event = AnalyticsEvents.clickScorecardClose,
                    action = {
                        navigationDelegate?.navigateBack()
                    }
                ),
                scoreAndGPSData = scoreAndGPSData,
                currentHoleNumber = currentHoleNumber,
                i18N = i18N
            )

            // Emits one scoring view model, built from the first score that arrives without GPS
            // data. If every emission carries GPS data, this publisher never emits and the GPS
            // page is used instead.
            override val scoring: Publisher<HoleByHoleScoringViewModel?> = scoreAndGPSData
                .filter { (_, gpsData) -> gpsData == null }
                .map { it.first }
                .first()
                .map { holeByHoleScore ->
                    HoleByHoleScoringViewModelImpl(
                        navigationDelegate = { navigationDelegate },
                        currentPageIndex = currentPageIndex,
                        holeByHoleScore = holeByHoleScore,
                        scoreAndGPSData = scoreAndGPSData,
                        holes = holes,
                        i18N = i18N,
                        advancedStatsSettingsUseCase = advancedStatsSettingsUseCase,
                        holeByHoleUseCase = holeByHoleUseCase,
                        uiQueue = uiQueue
                    )
                }

            // Built once from the first non-null GPS data. It shares the page index and hole
            // streams with the panel, so both stay on the same hole. Location is deduplicated and
            // shared, so identical consecutive fixes do not reach the GPS page again.
            override val gps: Publisher<HoleByHoleGPSPageViewModel?> = scoreAndGPSData
                .filterNotNull { it.second }
                .first()
                .map { gpsData ->
                    HoleByHoleGPSPageViewModelImpl(
                        cancellableManager = cancellableManager,
                        navigationDelegate = { navigationDelegate },
                        gpsPageTypePublisher = gpsPageTypePublisher,
                        userCurrentLocation = userCurrentLocation.distinctUntilChanged().shared(),
                        holeByHoleUseCase = holeByHoleUseCase,
                        currentPageIndex = currentPageIndex,
                        currentHoleNumber = currentHoleNumber,
                        holes = holes,
                        iGolfGPSData = gpsData,
                        i18N = i18N,
                        showScoreCardAction = viewScoreCardAction()
                    )
                }

            override val panel: MutableHoleByHolePanelViewModel = MutableHoleByHolePanelViewModel(
                navigationDelegate = { navigationDelegate },
                isEditing = holeByHoleUseCase.isEditing,
                currentPageIndex = currentPageIndex,
                currentTeeHole = currentTeeHole,
                currentPageIndexDistinct = currentPageIndexDistinct,
                currentHoleNumber = currentHoleNumber,
                isGPSMode = isGPSMode,
                holeByHoleScore = scoreAndGPSData.map { it.first },
                holes = holes,
                reportMapErrorAction = TrackableViewModelAction(
                    event = AnalyticsEvents.clickReportMapError,
                    action = {
                        Promise.from(scoreAndGPSData).onSuccess {
                            // Reads the score once to pass the course id and name. A missing
                            // course name is sent as an empty string.
                            navigationDelegate?.navigateReportMapError(
                                ReportMapNavigationData(
                                    courseId = it.first.course.id,
                                    courseName = it.first.course.name.orEmpty()
                                ).toJson()
                            )
                        }
                    }
                ),
                viewScorecardAction = viewScoreCardAction(),
                changeRoundTypeHidden = scoreAndGPSData
                    .map {
                        // Changing round type is hidden for nine-hole rounds, while editing, and
                        // when a skins game or match play is attached.
                        it.first.roundType == RoundType.NINE_HOLES ||
                            holeByHoleUseCase.isEditing ||
                            it.first.skinsGame != null ||
                            it.first.matchPlay != null
                    },
                changeRoundTypeAction = changeRoundTypeAction(),
                finishButtonTitle = if (holeByHoleUseCase.isEditing) {
                    // The button title is chosen once, at construction, from isEditing.
                    // finishRoundAction and deleteRoundAction make the same one-time choice.
                    i18N.get(KWordTranslation.HOLE_BY_HOLE_EDIT_ROUND_BUTTON)
                } else {
                    i18N.get(KWordTranslation.HOLE_BY_HOLE_FINISH_ROUND)
                },
                finishRoundAction = finishRoundAction(),
                deleteRoundAction = deleteRoundAction(),
                deleteRoundInProgress = deleteRoundInProgress,
                i18N = i18N
            )

            // Pushes the fix into userCurrentLocation, which the GPS page observes through its
            // deduplicated copy.
            override fun setUserCurrentLocation(location: Location.Value) {
                userCurrentLocation.value = location
            }
        }

        // For a round in progress, the first score decides the opening page, so the screen resumes
        // on the round's current hole.
        if (!holeByHoleUseCase.isEditing) {
            scoreAndGPSData
                .map { it.first }
                .first()
                .subscribe(cancellableManager) { holeByHoleScore ->
                    when (holeByHoleScore.roundType) {
                        // Back nine: current hole 13 gives page 3. Other types: hole 5 gives page
                        // 4. With no current hole, both branches fall back to page 0.
                        RoundType.OUT_NINE -> currentPageIndex.value =
                            holeByHoleScore.currentCourseTeeHole()?.number?.let { number ->
                                number - 10
                            } ?: 0
                        else -> currentPageIndex.value =
                            holeByHoleScore.currentCourseTeeHole()?.number?.let { number ->
                                number - 1
                            } ?: 0
                    }
                }
        } else {
            // Editing always opens on the first page.
            currentPageIndex.value = 0
        }
    }

    override fun firstViewAppeared() {
        super.firstViewAppeared()
        // The missing-GPS warning is shown once, as an error toast, on the first appearance only.
        if (showNoGPSWarning) {
            navigationDelegate?.showToast(
                message = i18N.get(KWordTranslation.START_ROUND_NO_GPS_DATA_AVAILABLE),
                style = ToastStyle.ERROR
            )
        }
    }

    /**
     * Handles the result returned by the enter-score screen, which arrives as JSON-encoded
     * HoleByHoleEnterScoreBackData. A null payload is ignored.
     */
    override fun handleBackData(key: String?, serializedData: String?) {
        serializedData?.let {
            try {
                val data = Json.decodeFromString(HoleByHoleEnterScoreBackData.serializer(), it)
                when (data.action) {
                    HoleByHoleEnterScoreBackAction.GO_TO_NEXT_HOLE -> {
                        // A missing index counts as 0, so advancing from no page lands on page 1.
                        // The hole streams then follow the new index.
                        currentPageIndex.value = (currentPageIndex.value ?: 0) + 1
                    }
                    HoleByHoleEnterScoreBackAction.FINISH_ROUND -> {
                        navigationDelegate?.navigateToRoundSummary()
                    }
                }
            } catch (ex: SerializationException) {
                // Data that fails to decode is printed and otherwise ignored, and the page stays
                // where it was.
                println("Invalid back data: $it")
            }
        }
    }

    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        super.handleDialogAction(actionId, newState)

        // Branch order matters. The exact location-settings id is tested first, then the contains
        // checks, and the advanced-stat fallback runs only when no prefix matched and a toggle
        // state came back.
        actionId?.let {
            when {
                actionId == OPEN_LOCATION_SETTINGS_ACTION_ID -> {
                    navigationDelegate?.navigateToOSApplicationSettings()
                }
                // Expects exactly three parts, for example "clubSelectionActionID|7|<club>". Part
                // two is the hole number and part three a GolfClub constant name. A wrong part
                // count or a non-numeric hole does nothing.
                actionId.contains(CLUB_SELECTION_ACTION_ID) -> {
                    val values = actionId.split(CLUB_SELECTION_ACTION_DELIMITER)
                    if (values.size == 3) {
                        val holeNumber = values[1].toIntOrNull()
                        if (holeNumber != null) {
                            val club = GolfClub.valueOf(values[2])
                            updateMainPlayerGolfClub(club, holeNumber)
                        }
                    }
                }
                // Expects "changeRoundType|<RoundType name>", as built by changeRoundTypeAction.
                // Any other part count does nothing.
                actionId.contains(CHANGE_ROUND_TYPE_ACTION_ID) -> {
                    val values = actionId.split(ACTION_DELIMITER)
                    if (values.size == 2) {
                        val changeRoundTypeValue = RoundType.valueOf(values[1])
                        updateRoundType(changeRoundTypeValue)
                    }
                }

                // Reached from the confirmation dialog built in deleteRoundAction.
                actionId.contains(DELETE_DIALOG_ACTION_ID) -> executeDelete()

                // Any other id that comes back with a toggle state is read as an
                // AdvancedStatsSettingType name and stored as that setting's new value.
                newState != null -> {
                    val type = AdvancedStatsSettingType.valueOf(actionId)
                    val newSetting = AdvancedStatsSetting(type, newState)
                    this.advancedStatsSettingsUseCase.updateSetting(newSetting)
                }
            }
        }
    }

    /**
     * Editing sends the user to the edit summary. Otherwise the action finishes the round by
     * opening the round summary. Each branch tracks its own analytics event.
     */
    private fun finishRoundAction(): TrackableViewModelAction {
        return if (holeByHoleUseCase.isEditing) {
            TrackableViewModelAction(
                AnalyticsEvents.clickEditHoleByHoleGoToSummary,
                action = {
                    this@HoleByHoleViewModelController.navigationDelegate?.navigateToEditHoleByHoleSummary()
                }
            )
        } else {
            TrackableViewModelAction(
                AnalyticsEvents.clickScorecardFinishRound,
                action = {
                    this@HoleByHoleViewModelController.navigationDelegate?.navigateToRoundSummary()
                }
            )
        }
    }

    /**
     * While editing, deletion is a no-op action with no analytics. Otherwise it opens a
     * confirmation dialog whose single button carries DELETE_DIALOG_ACTION_ID, so the actual
     * delete happens in handleDialogAction.
     */
    private fun deleteRoundAction(): ViewModelAction {
        return if (holeByHoleUseCase.isEditing) {
            ViewModelAction {
                // No-op while editing
            }
        } else {
            TrackableViewModelAction(
                AnalyticsEvents.clickRoundSummaryDeleteRound,
                action = {
                    val data = DialogNavigationData(
                        style = DialogStyle.DEFAULT,
                        titleImage = GolfImageResource.TRASH_ICON_BG,
                        title = i18N.get(KWordTranslation.ROUND_SUMMARY_DELETE_CONFIRMATION),
                        message = null,
                        buttons = listOf(
                            DialogButton(
                                title = i18N.get(KWordTranslation.GENERIC_DELETE),
                                actionId = DELETE_DIALOG_ACTION_ID
                            )
                        )
                    )

                    uiQueue.dispatch {
                        // The dialog is posted on the UI queue so the navigation call runs there,
                        // whatever thread the action fires on.
                        navigationDelegate?.showDialog(data.toJson())
                    }
                }
            )
        }
    }

    /**
     * Builds a picker dialog from the current score: one button each for eighteen holes, front
     * nine and back nine. Nine-hole rounds never see it, because changeRoundTypeHidden hides the
     * entry.
     */
    private fun changeRoundTypeAction(): TrackableViewModelAction {
        return TrackableViewModelAction(
            event = AnalyticsEvents.clickHoleByHoleNewHoleType,
            action = {
                scoreAndGPSData.first().subscribe(cancellableManager) { (holeByHoleScore, _) ->
                    val newDialogButtons = mutableListOf<DialogButton>()

                    val roundTypesToDisplay = mapOf(
                        RoundType.EIGHTEEN_HOLES to KWordTranslation.HOLE_BY_HOLE_CHANGE_ROUND_TYPE_18_HOLES_TITLE,
                        RoundType.FRONT_NINE to KWordTranslation.HOLE_BY_HOLE_CHANGE_ROUND_TYPE_FRONT_9_TITLE,
                        RoundType.OUT_NINE to KWordTranslation.HOLE_BY_HOLE_CHANGE_ROUND_TYPE_BACK_9_TITLE
                    )

                    roundTypesToDisplay.forEach { (roundType, roundTypeLabel) ->
                        val isSelectedRoundType =
                            roundType == holeByHoleScore.roundType
                        // The current round type is marked selected and gets a null action id, so
                        // picking it again is skipped by handleDialogAction. The other types
                        // encode their enum name after the delimiter.
                        newDialogButtons.add(
                            DialogButton(
                                title = i18N.get(roundTypeLabel),
                                actionId = if (isSelectedRoundType) null else "$CHANGE_ROUND_TYPE_ACTION_ID$ACTION_DELIMITER${roundType.name}",
                                selected = isSelectedRoundType
                            )
                        )
                    }

                    val newDialogData = DialogNavigationData(
                        style = DialogStyle.PICKER,
                        titleImage = GolfImageResource.CHANGE_ROUND_TYPE_ICON,
                        title = i18N.get(KWordTranslation.HOLE_BY_HOLE_CHANGE_ROUND_TYPE_DIALOG_TITLE),
                        message = null,
                        buttons = newDialogButtons
                    )

                    // Posting on the UI queue keeps the dialog call off the thread the score
                    // emission arrives on.
                    uiQueue.dispatch {
                        navigationDelegate?.showDialog(newDialogData.toJson())
                    }
                }
            }
        )
    }

    /**
     * Opens the compact scorecard with a header and passes along the editing flag. Each call
     * creates a separate action, one for the GPS page and one for the panel.
     */
    private fun viewScoreCardAction(): TrackableViewModelAction {
        return TrackableViewModelAction(
            event = AnalyticsEvents.clickScorecardViewScorecard,
            action = {
                navigationDelegate?.navigateToScorecard(
                    ScorecardNavigationData(
                        isEditing = holeByHoleUseCase.isEditing,
                        isFullVersion = false,
                        displayHeader = true
                    ).toJson()
                )
            }
        )
    }

    /**
     * Updates the club for one hole of the main player, taken as the first entry of playerList. If
     * that player has no score for the hole, nothing is saved. Otherwise the updated hole score is
     * rebuilt into the player and the round, then handed to the use case.
     */
    private fun updateMainPlayerGolfClub(golfClub: GolfClub, holeNumber: Int) {
        Analytics.trackEvent(AnalyticsEvents.clickScorecardAdvancedStatsClub)
        Promise.from(scoreAndGPSData)
            .onSuccess { (holeByHoleScore, _) ->
                (holeByHoleScore.playerList[0] as HoleByHolePlayer)
                    .let { player: HoleByHolePlayer ->
                        player
                            .getScore(holeNumber)
                            ?.withGolfClubUpdated(golfClub)
                            ?.let { updatedHoleScore ->
                                player
                                    .withScoreUpdated(updatedHoleScore)
                                    .let { updatedPlayer ->
                                        holeByHoleUseCase
                                            .updateHoleByHoleScore(holeByHoleScore.withPlayerUpdated(updatedPlayer))
                                    }
                            }
                    }
            }
    }

    /**
     * Shows the loading overlay, asks the use case to switch round type, reports a failure as an
     * error toast, and hides the overlay again whether the update succeeded or failed.
     */
    private fun updateRoundType(roundType: RoundType) {
        isOverlayLoadingHidden.value = false

        // Captures the delegate, queue, translations and subject before the call, so the callbacks
        // use the instances present when the update started.
        val currentNavigationDelegate = navigationDelegate
        val queue = uiQueue
        val translation = i18N
        val overlayLoadingHiddenSubject = isOverlayLoadingHidden

        holeByHoleUseCase.updateRoundType(roundType)
            .onError {
                queue.dispatch {
                    currentNavigationDelegate?.showToast(
                        translation.get(KWordTranslation.HOLE_BY_HOLE_UPDATING_ROUND_ERROR),
                        ToastStyle.ERROR
                    )
                }
            }
            .finally {
                overlayLoadingHiddenSubject.value = true
            }
    }

    /**
     * Raises deleteRoundInProgress for the panel. On success the screen navigates back, and on
     * failure it shows an error toast, both posted on the UI queue. The finally block clears the
     * flag in either case.
     */
    private fun executeDelete() {
        deleteRoundInProgress.value = true
        holeByHoleUseCase.deleteRound().onSuccess { roundDeleted ->
            uiQueue.dispatch {
                navigationDelegate?.navigateBack()
            }
        }.onError { error ->
            uiQueue.dispatch {
                navigationDelegate?.showToast(
                    i18N.get(KWordTranslation.ROUND_SUMMARY_ERROR_DELETING),
                    ToastStyle.ERROR
                )
            }
        }.finally { deleteRoundInProgress.value = false }
    }

    companion object {
        const val MIN_YARDS_TO_SHOW_TARGET = 100
        /**
         * 700 yards converted to meters with yardsToMeters.
         */
        val MAX_METERS_TO_USE_USER_LOCATION = yardsToMeters(700.0)

        // Action id for when club selection changed
        const val CLUB_SELECTION_ACTION_ID = "clubSelectionActionID"
        /**
         * Must match the separator handleDialogAction splits club selection ids on. Part counts
         * are checked against it there.
         */
        const val CLUB_SELECTION_ACTION_DELIMITER = "|"
        const val OPEN_LOCATION_SETTINGS_ACTION_ID = "openLocationSettings"
        private const val ACTION_DELIMITER = "|"
        private const val CHANGE_ROUND_TYPE_ACTION_ID = "changeRoundType"
        /**
         * Matched with contains, so any id that includes this text triggers executeDelete, unless
         * an earlier branch in handleDialogAction matched first.
         */
        private const val DELETE_DIALOG_ACTION_ID = "DELETE_DIALOG_ACTION_ID"
    }
}
