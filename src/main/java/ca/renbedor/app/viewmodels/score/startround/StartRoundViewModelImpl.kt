/*
 * Drives the start-round screen. The user's choices (course, tee, round type, game type, added
 * players, GPS toggle and loading flag) live in one MutableStateFlow. That state is combined with
 * the loaded course and the current member, and the whole StartRoundContent list is rebuilt
 * whenever any of the three emits. Buttons in the list either write back into the state or call
 * the navigation delegate. Results from other screens return through handleBackData, and dialog
 * choices return through handleDialogAction. Starting a round checks the player count against the
 * game type, then routes to match play or skins setup, or creates a stroke-play round and handles
 * GPS failures.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.combineTriple
import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.mapToStateFlow
import ca.renbedor.app.extensions.mapValue
import ca.renbedor.app.extensions.shared
import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.course.CourseTeeColorsViewData
import ca.renbedor.app.usecase.course.CourseViewData
import ca.renbedor.app.usecase.course.details.CourseDetailsUseCase
import ca.renbedor.app.usecase.location.LocationPermissionUseCase
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.member.MemberViewData
import ca.renbedor.app.usecase.score.holebyhole.CreateHoleByHoleScoreUseCase
import ca.renbedor.app.usecase.score.holebyhole.NoGPSDataAvailable
import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import ca.renbedor.app.usecase.score.holebyhole.StartRoundTeeUseCase
import ca.renbedor.app.viewmodels.common.AvatarContent
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.GolfButtonStyle
import ca.renbedor.app.viewmodels.common.SponsorContent
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogButtonStyle
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.viewmodels.game.GameSetupNavigationData
import ca.renbedor.app.viewmodels.score.createscore.RoundTypeButtonsContentBuilder
import ca.renbedor.app.viewmodels.score.createscore.SelectCourseButtonBuilder
import ca.renbedor.app.viewmodels.score.createscore.SelectTeeButtonBuilder
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleNavigationData
import ca.renbedor.app.viewmodels.score.startround.playerdetails.TeeInitialsContent
import ca.renbedor.app.viewmodels.score.startround.selecttee.StartRoundSelectTeeNavigationData
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.golferlist.addgolfer.AddGolferNavigationData
import ca.renbedor.app.vmd.util.stateDataPending

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotSwitch
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.viewmodels.declarative.utilities.VMDDispatchQueues

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.asPublisher
import kotlinx.serialization.json.Json

/**
 * navigationDelegate is a function called again at each use, so every navigation or dialog call is
 * silently skipped when it returns null at that moment.
 */
class StartRoundViewModelImpl(
    internal val i18N: I18N,
    cancellableManager: CancellableManager,
    private val viewModelScope: CoroutineScope,
    memberProfileUseCase: MemberProfileUseCase,
    courseDetailsUseCase: CourseDetailsUseCase,
    private val startRoundTeeUseCase: StartRoundTeeUseCase,
    private val createHoleByHoleScoreUseCase: CreateHoleByHoleScoreUseCase,
    private val locationPermissionUseCase: LocationPermissionUseCase,
    navigationData: StartRoundNavigationData,
    private val numberFormatter: NumberFormatter,
    internal val navigationDelegate: () -> StartRoundNavigationDelegate?
) : VMDScreenViewModelImpl(cancellableManager), StartRoundViewModel {
    /**
     * Keys accepted by handleBackData; keys other than the course and game selector keys fall
     * through to StartRoundBackDataHandler.
     */
    companion object {
        const val HANDLE_BACK_DATA_TEE_SELECTION = "handleBackTeeSelection"

        const val HANDLE_BACK_DATA_SELECT_COURSE = "handleBackDataSelectCourse"

        const val HANDLE_BACK_DATA_PLAYER = "handleBackDataPlayer"

        const val HANDLE_BACK_DATA_ADD_PLAYER = "handleBackDataAddPlayer"

        const val HANDLE_BACK_DATA_GAME_SELECTOR_KEY = "handleBackGameSelectorKeyKey"

        /**
         * Dialog action ids matched in handleDialogAction; handleCreateError attaches the continue
         * and retry ids to its GPS error dialog buttons.
         */
        private const val CONTINUE_WITHOUT_BUTTON_ID = "CONTINUE_WITHOUT_BUTTON_ID"
        private const val RETRY_BUTTON_ID = "RETRY_BUTTON_ID"
        private const val HANDICAP_WARNING_CONTINUE_BUTTON_ID = "HANDICAP_WARNING_CONTINUE_BUTTON_ID"
    }

    override val screenName: String = "startRound"

    /**
     * The GPS flag starts from the value the use case reports, which createHoleByHole later stores
     * with saveUseGpsMap. A null course id from navigation lets init fill in the member's default
     * course and tee.
     */
    internal val internalState = MutableStateFlow(
        InternalState(
            useGpsMap = createHoleByHoleScoreUseCase.useGpsMap(),
            selectedCourseId = navigationData.courseId
        )
    )

    /**
     * Loads details for the latest non-null selectedCourseId. distinctUntilChanged keeps unrelated
     * state changes, such as toggling GPS or adding a player, from reloading the course.
     * flatMapLatest drops the load for a previous id once a new id arrives. refresh is handed to
     * the tee button builder.
     */
    internal val selectedCourse = RefreshablePublisher<DataState<CourseViewData, Throwable>>({ _, _ ->
        internalState
            .map { it.selectedCourseId }
            .filterNotNull()
            .distinctUntilChanged()
            .flatMapLatest { courseId ->
                courseDetailsUseCase.courseDetails(courseId).asFlow()
            }
            .mapValue { course -> course }
            .asPublisher()
    })

    /**
     * Only profile states that carry a value pass, so first() in openTeeSelection suspends until a
     * member value arrives. firstOrNull() in init and validateCourseAndGameType likewise waits for
     * the first value.
     */
    internal val currentMember = memberProfileUseCase
        .currentMemberProfile()
        .asFlow()
        .map { it.value() }
        .filterNotNull()
        .shared(viewModelScope)

    /**
     * The course stream starts with a pending state so the list can render before details arrive.
     * The initial member is null, so buildPlayers returns null and listOfNotNull drops that item
     * until the profile emits. Every emission rebuilds all items, so lambdas built here capture
     * that emission's state snapshot.
     */
    override val content = combineTriple(internalState, selectedCourse.asFlow().onStart { emit(stateDataPending()) }, currentMember)
        .mapToStateFlow(
            coroutineScope = viewModelScope,
            initialValue = Triple(
                internalState.value,
                stateDataPending(),
                null
            )
        ) { (state, courseState, memberValue) ->

            StartRoundContent(
                closeButton = PilotButton(
                    content = stateFlowOf(PilotLocalImageContent(GolfPilotImageResource.NAV_CLOSE_BUTTON)),
                    action = { navigationDelegate()?.navigateBack() }
                ),
                title = i18N.get(KWordTranslation.START_ROUND_TITLE),
                items = listOfNotNull(
                    StartRoundItem.Title(
                        i18N.get(KWordTranslation.CREATE_SCORE_SELECT_COURSE_TITLE)
                            .uppercase()
                    ),
                    buildCourseButton(state = state, courseState = courseState),
                    StartRoundItem.Title(
                        i18N.get(KWordTranslation.SELECT_TEE_STARTING_TEE)
                            .uppercase()
                    ),
                    buildTeeButton(state),
                    StartRoundItem.Title(
                        i18N.get(KWordTranslation.START_ROUND_ROUND_TYPE_TITLE)
                            .uppercase()
                    ),
                    buildRoundTypeButtons(
                        courseState = courseState,
                        state = state
                    ),
                    StartRoundItem.Divider("Divider1"),
                    StartRoundItem.Title(
                        i18N.get(KWordTranslation.START_ROUND_PLAYERS_TITLE).uppercase()
                    ),
                    buildPlayers(
                        memberViewData = memberValue,
                        state = state,
                        course = courseState.value()
                    ),
                    StartRoundItem.Divider("Divider2"),
                    StartRoundItem.Title(
                        i18N.get(KWordTranslation.ROUND_SUMMARY_OPTIONS).uppercase()
                    ),
                    buildSwitch(),
                    StartRoundItem.Title(
                        i18N.get(KWordTranslation.START_ROUND_GAME_SELECTOR_TITLE).uppercase()
                    ),
                    buildGameType(state),
                    buildSponsor(),
                    buildStartButton(state)
                )
            )
        }

    init {
        // Without a course from navigation, preselect the member's default course and tee
        viewModelScope.launch {
            // Checked once at launch; with a course id from navigation, the member defaults are
            // never applied.
            if (internalState.value.selectedCourseId == null) {
                // Course and tee come from the same member so the tee id refers to the preselected
                // course; with no member value, nothing is preselected.
                currentMember.firstOrNull()?.let {
                    internalState.update { internalStateValue ->
                        internalStateValue.copy(
                            selectedCourseId = it.defaultCourseId,
                            selectedTeeId = it.defaultTeeId,
                        )
                    }
                }
            }
        }
    }

    /**
     * courseState.value() is null while the course is pending or failed, and the builder receives
     * that null along with the current tee and round type.
     */
    private fun buildCourseButton(
        state: InternalState,
        courseState: DataState<CourseViewData, Throwable>
    ) = StartRoundItem.ButtonCourse(
        button = SelectCourseButtonBuilder.build(
            courseViewData = courseState.value(),
            selectedTeeId = state.selectedTeeId,
            selectedRoundType = state.selectedRoundType,
            i18N = i18N,
            numberFormatter = numberFormatter,
            navigateToCourseSearch = {
                navigationDelegate()?.navigateToCourseSearch()
            }
        )
    )

    /**
     * The builder gets the live course flow and the refresh function rather than a snapshot, so it
     * can observe and reload the course on its own.
     */
    private fun buildTeeButton(
        state: InternalState
    ) = StartRoundItem.ButtonTee(
        button = SelectTeeButtonBuilder.build(
            selectedTeeId = state.selectedTeeId,
            selectedRoundType = state.selectedRoundType,
            courseDataFlow = selectedCourse.asFlow(),
            openTeeSelection = ::openTeeSelection,
            refresh = selectedCourse::refresh,
            viewModelScope = viewModelScope,
            i18N = i18N
        )
    )

    /**
     * Always opens tee selection for the signed-in member in ADD mode, waiting for the member
     * profile first. The navigation data is sent as JSON.
     */
    internal fun openTeeSelection(
        courseViewData: CourseViewData
    ) {
        viewModelScope.launch {
            val memberViewData = currentMember.first()
            val navigationData = getNavigationData(
                courseViewData = courseViewData,
                player = StartRoundPlayerViewData.buildFromMemberViewData(memberViewData)
            )
            navigationDelegate()?.navigateToTeeSelection(navigationData.toJson())
        }
    }

    /**
     * Reads internalState.value at call time, not the snapshot a button was built with. A missing
     * tee is encoded as -1; for example, with no tee chosen the screen receives selectedTeeId = -1
     * and the current round type.
     */
    private fun getNavigationData(
        courseViewData: CourseViewData,
        player: StartRoundPlayerViewData,
        mode: StartRoundSelectTeeNavigationData.Mode = StartRoundSelectTeeNavigationData.Mode.ADD
    ): StartRoundSelectTeeNavigationData {
        return StartRoundSelectTeeNavigationData(
            player = player,
            courseId = courseViewData.id,
            selectedTeeId = internalState.value.selectedTeeId ?: -1,
            roundType = internalState.value.selectedRoundType,
            mode = mode
        )
    }

    /**
     * Round type buttons stay disabled until a tee is chosen. The course type is null while the
     * course is loading.
     */
    private fun buildRoundTypeButtons(
        courseState: DataState<CourseViewData, Throwable>,
        state: InternalState
    ) = StartRoundItem.RoundType(
        content = RoundTypeButtonsContentBuilder.build(
            i18N = i18N,
            courseType = courseState.value()?.type,
            currentRoundType = state.selectedRoundType,
            isEnabled = state.selectedTeeId != null
        ) { newRoundType ->
            internalState.update {
                it.copy(
                    selectedRoundType = newRoundType
                )
            }
        }
    )

    /**
     * Returns null until the member is known. The member always comes first and is not editable;
     * added players follow and open player details when tapped.
     */
    private fun buildPlayers(
        memberViewData: MemberViewData?,
        state: InternalState,
        course: CourseViewData?
    ): StartRoundItem.Players? {
        if (memberViewData == null) return null
        val items = mutableListOf<StartRoundItem.Players.Item>()
        items += buildPlayerItem(
            viewData = StartRoundPlayerViewData.buildFromMemberViewData(memberViewData),
            courseViewData = course,
            state = state,
            editable = false
        )
        // Each added player keeps its own tee if set; otherwise buildPlayerItem falls back to the
        // round's tee.
        items += state.addedPlayers.map { playerViewData ->
            val playerItem = buildPlayerItem(
                viewData = playerViewData,
                courseViewData = course,
                state = state,
                editable = true
            )
            playerItem
        }
        // Fill the remaining slots up to four players with "add" items
        repeat((4 - items.size)) {
            // Example: with two added players, items holds 3, so one Add item with identifier
            // "Player-add-0" is appended. With four or more players, repeat gets zero or a
            // negative count and adds nothing.
            items += StartRoundItem.Players.Item.Add(
                identifier = "Player-add-$it",
                icon = GolfPilotImageResource.PLUS_ICON,
                label = i18N.get(KWordTranslation.GENERIC_ADD),
                actionBlock = { navigateToMemberSearch() }
            )
        }
        return StartRoundItem.Players(players = items)
    }

    private fun buildPlayerItem(
        viewData: StartRoundPlayerViewData,
        courseViewData: CourseViewData?,
        state: InternalState,
        editable: Boolean
    ): StartRoundItem.Players.Item.Player {
        // A player without a tee of their own uses the round's selected tee; both may be null.
        val playerTeeId = viewData.teeId ?: state.selectedTeeId
        // The handicap is the hcp of the tee-info entry whose id matches playerTeeId. It shows "-"
        // when the course is not loaded or no entry matches, so the label reads, for example, the
        // handicap title followed by " -".
        val hcp = courseViewData?.let {
            startRoundTeeUseCase.teesInfo(
                player = viewData,
                course = courseViewData,
                roundType = state.selectedRoundType
            ).firstOrNull {
                it.id == playerTeeId
            }?.hcp ?: "-"
        } ?: "-"
        return StartRoundItem.Players.Item.Player(
            identifier = "Player-${viewData.uniqueId}",
            avatar = AvatarContent(playerViewData = viewData, style = AvatarContent.Style.ROUNDED_BIG),
            name = viewData.firstName,
            handicap = "${i18N.t(KWordTranslation.START_ROUND_PLAYER_HANDICAP_TITLE)} $hcp",
            teeInitials = courseViewData?.let {
                // Initials come from the course's colour for playerTeeId; "-" is shown only while
                // no course is loaded.
                TeeInitialsContent(it.teeColor(playerTeeId))
            } ?: TeeInitialsContent("-"),
            actionBlock = if (editable) {
                {
                    navigateToPlayerDetails(
                        playerViewData = viewData,
                        courseViewData = courseViewData,
                        mode = StartRoundSelectTeeNavigationData.Mode.EDIT
                    )
                }
            } else null
        )
    }

    /**
     * Adding a player requires a tee first; without one, an informational dialog with a single OK
     * button is shown instead.
     */
    internal fun navigateToMemberSearch() {
        if (internalState.value.selectedTeeId == null) {
            navigationDelegate()?.showDialog(
                DialogNavigationData(
                    style = DialogStyle.DEFAULT,
                    titleImage = GolfImageResource.DIALOG_INFO_ICON,
                    title = i18N.get(KWordTranslation.START_ROUND_MISSING_FIELDS_TITLE),
                    message = i18N.get(KWordTranslation.START_ROUND_MISSING_FIELDS_MESSAGE),
                    buttons = listOf(
                        DialogButton(title = i18N.get(KWordTranslation.GENERIC_OK))
                    )
                ).toJson()
            )
        } else {
            // Only added players linked to a member contribute a card id; other added players are
            // not in the exclusion list.
            val alreadySelectedGolfers =
                internalState.value.addedPlayers
                    .mapNotNull { it.member?.renbeDorCardId }

            navigationDelegate()?.navigateToMemberSearch(AddGolferNavigationData(alreadySelectedGolfers).toJson())
        }
    }

    /**
     * Does nothing while the course is not loaded, because the navigation data needs the course
     * id.
     */
    internal fun navigateToPlayerDetails(
        playerViewData: StartRoundPlayerViewData,
        courseViewData: CourseViewData?,
        mode: StartRoundSelectTeeNavigationData.Mode
    ) {
        courseViewData?.let {
            val navigationData = getNavigationData(
                courseViewData = courseViewData,
                player = playerViewData,
                mode = mode
            )
            navigationDelegate()?.navigateToPlayerDetails(navigationData.toJson())
        }
    }

    /**
     * isOn is derived from internalState, so the switch follows both user toggles and dialog
     * actions that reset useGpsMap. Toggling only updates state; the choice is persisted when a
     * round is created.
     */
    private fun buildSwitch() =
        StartRoundItem.Setting(
            identifier = "GPSSwitch",
            pilotSwitch = PilotSwitch(
                isOn = internalState.mapToStateFlow(viewModelScope, internalState.value) {
                    it.useGpsMap
                },
                label = i18N.get(KWordTranslation.START_ROUND_USE_GPS_TITLE),
                onCheckedChange = { newValue ->
                    internalState.update {
                        it.copy(useGpsMap = newValue)
                    }
                }
            )
        )

    private fun buildGameType(state: InternalState): StartRoundItem {
        val description = i18N.get(KWordTranslation.START_ROUND_GAME_SELECTOR_DESCRIPTION)
        // UNKNOWN or any other game type shows an empty title with the stroke-play icon.
        val gameTypeTitle = when (state.selectedGameType) {
            HoleByHoleGameType.STROKE_PLAY -> {
                i18N.get(KWordTranslation.GAME_TYPE_STROKE_PLAY_TITLE)
            }
            HoleByHoleGameType.SKINS_GAME -> {
                i18N.get(KWordTranslation.GAME_TYPE_SKINS_GAME_TITLE)
            }
            HoleByHoleGameType.MATCH_PLAY -> {
                i18N.get(KWordTranslation.GAME_TYPE_MATCH_PLAY_TITLE)
            }
            else -> ""
        }
        val icon = when (state.selectedGameType) {
            HoleByHoleGameType.STROKE_PLAY -> GolfPilotImageResource.GAME_TYPE_STROKE_PLAY
            HoleByHoleGameType.SKINS_GAME -> GolfPilotImageResource.GAME_TYPE_SKINS_GAME
            HoleByHoleGameType.MATCH_PLAY -> GolfPilotImageResource.GAME_TYPE_MATCH_PLAY
            else -> GolfPilotImageResource.GAME_TYPE_STROKE_PLAY
        }
        // The button only opens the selector; the chosen type comes back through handleBackData
        // under HANDLE_BACK_DATA_GAME_SELECTOR_KEY.
        val gameTypeButton = PilotButton(
            content = stateFlowOf(GolfButtonContent(
                text = gameTypeTitle,
                trailingIcon = GolfPilotImageResource.CARET_RIGHT,
                leadingIcon = icon,
                style = GolfButtonStyle.WHITE
            )),
            action = {
                navigationDelegate()?.navigateToGameSelector()
            }
        )
        return StartRoundItem.GameType(
            label = description,
            button = gameTypeButton,
            sponsor = SponsorContent.theScoreBet(i18N = i18N)
        )
    }

    private fun buildSponsor() = StartRoundItem.Sponsor(
        identifier = "SponsorAudi",
        sponsor = SponsorContent.audi(i18N = i18N)
    )

    /**
     * Enabled only when a tee is chosen and the round type is not NO_SELECTION. The loading flag
     * shows while a stroke-play round is being created.
     */
    private fun buildStartButton(state: InternalState) = StartRoundItem.Button(
        identifier = "StartRoundButton",
        button = PilotButton(
            content = stateFlowOf(GolfButtonContent(
                text = i18N.get(KWordTranslation.START_ROUND_START_ROUND_BUTTON_TITLE).uppercase(),
                trailingIcon = GolfPilotImageResource.START_ROUND_BUTTON,
                style = GolfButtonStyle.PRIMARY,
                isLoading = state.isLoading
            )),
            isEnabled = stateFlowOf(state.selectedTeeId != null && state.selectedRoundType != RoundType.NO_SELECTION),
            action = {
                validateCourseAndGameType()
            }
        )
    )

    /**
     * Stops silently when the course has no loaded data or no member value is available. Otherwise
     * it validates the player count, then creates the round or shows an error dialog.
     */
    internal fun validateCourseAndGameType() {
        viewModelScope.launch {
            val course = selectedCourse.value?.data() ?: return@launch
            val player = currentMember
                .firstOrNull() ?: return@launch
            if (!validStateWithGameType(state = internalState.value)) {
                showGameTypeError(internalState.value.selectedGameType)
            } else {
                // The analytics event fires only for a member starting on a course that is not
                // affiliated; all values are sent as strings.
                if (!course.isRenbeDorAffiliated && player.isMember) {
                    AnalyticsConfiguration.analyticsManager.trackEvent(
                        AnalyticsEvents.debugStartRoundAffiliated,
                        mapOf(
                            "memberId" to player.id,
                            "courseId" to course.id.toString(),
                            "courseName" to course.name.toString(),
                            "isRenbeDorAffiliated" to course.isRenbeDorAffiliated.toString(),
                            "isMember" to player.isMember.toString()
                        )
                    )
                }
                createHoleByHole()
            }
        }
    }

    private fun validStateWithGameType(
        state: InternalState
    ): Boolean {
        // The signed-in member counts as one player besides the added ones.
        val playersCount = state.addedPlayers.size + 1
        // Examples: skins with no added players has a count of 1 and fails. Match play with three
        // added players has a count of 4 and passes, while two added players (count 3) fail.
        // Stroke play and UNKNOWN always pass.
        return when (state.selectedGameType) {
            HoleByHoleGameType.STROKE_PLAY -> true
            HoleByHoleGameType.SKINS_GAME -> playersCount > 1
            HoleByHoleGameType.MATCH_PLAY -> playersCount == 2 || playersCount == 4
            HoleByHoleGameType.UNKNOWN -> true
        }
    }

    /**
     * Only skins and match play can fail validation, so every type other than skins gets the
     * match-play wording.
     */
    private fun showGameTypeError(
        gameType: HoleByHoleGameType
    ) {
        navigationDelegate()?.showDialog(
            DialogNavigationData(
                style = DialogStyle.DEFAULT,
                titleImage = GolfImageResource.DIALOG_INFO_ICON,
                title = when (gameType) {
                    HoleByHoleGameType.SKINS_GAME -> {
                        i18N.get(KWordTranslation.START_ROUND_INCORRECT_NUMBER_OF_PLAYERS_SKINS_GAME_TITLE)
                    }
                    else -> {
                        i18N.get(KWordTranslation.START_ROUND_INCORRECT_NUMBER_OF_PLAYERS_MATCH_PLAY_TITLE)
                    }
                },
                message = when (gameType) {
                    HoleByHoleGameType.SKINS_GAME -> {
                        i18N.get(KWordTranslation.START_ROUND_INCORRECT_NUMBER_OF_PLAYERS_SKINS_GAME_MESSAGE)
                    }
                    else -> {
                        i18N.get(KWordTranslation.START_ROUND_INCORRECT_NUMBER_OF_PLAYERS_MATCH_PLAY_MESSAGE)
                    }
                },
                buttons = listOf(
                    DialogButton(title = i18N.get(KWordTranslation.GENERIC_OK))
                )
            ).toJson()
        )
    }

    /**
     * Runs again from handleDialogAction after the GPS error dialog, each time reading the current
     * state.
     */
    private fun createHoleByHole() {
        viewModelScope.launch {
            val state = internalState.value
            // The GPS choice is saved before the id checks, so it is stored even when the course
            // or tee is missing and the method returns early.
            createHoleByHoleScoreUseCase.saveUseGpsMap(state.useGpsMap)
            val courseId = state.selectedCourseId ?: return@launch
            val teeId = state.selectedTeeId ?: return@launch
            val navigationData = GameSetupNavigationData(
                courseId = courseId,
                teeId = teeId,
                roundType = state.selectedRoundType,
                friends = state.addedPlayers,
                downloadGpsData = state.useGpsMap,
                gameType = state.selectedGameType
            ).toJson()
            // Match play and skins only navigate to their setup screens with the same JSON
            // payload; only stroke play creates the round here.
            when (state.selectedGameType) {
                HoleByHoleGameType.MATCH_PLAY -> {
                    navigationDelegate()?.navigateToMatchPlaySetup(navigationData)
                }
                HoleByHoleGameType.SKINS_GAME -> {
                    navigationDelegate()?.navigateToSkinsGameSetup(navigationData)
                }
                else -> {
                    // isLoading is set before the call and cleared in finally on both success and
                    // error, which toggles the start button's loading state.
                    internalState.update {
                        it.copy(isLoading = true)
                    }
                    createHoleByHoleScoreUseCase.createHoleByHoleStrokePlay(
                        courseId = courseId,
                        teeId = teeId,
                        roundType = state.selectedRoundType,
                        friendsViewData = state.addedPlayers,
                        downloadGpsData = state.useGpsMap
                    ).onSuccess {
                        goToRound(false)
                    }.onError {
                        handleCreateError(it)
                    }.finally {
                        internalState.update {
                            it.copy(isLoading = false)
                        }
                    }
                }
            }
        }
    }

    private fun goToRound(
        showNoGPSWarning: Boolean
    ) {
        // Navigation is dispatched on the UI queue because this runs from the creation result
        // callbacks.
        VMDDispatchQueues.uiQueue.dispatch {
            navigationDelegate()?.navigateToOngoingRound(
                HoleByHoleNavigationData(
                    showNoGPSWarning = showNoGPSWarning
                ).toJson()
            )
        }
    }

    /**
     * A missing-GPS error still starts the round, but with the warning flag set. Any other error
     * offers continue without GPS or retry, and those choices reach handleDialogAction through the
     * action ids.
     */
    private fun handleCreateError(error: Throwable) {
        when (error) {
            is NoGPSDataAvailable -> {
                goToRound(true)
            }
            else -> {
                val dialogNavigationData = DialogNavigationData(
                    style = DialogStyle.DEFAULT,
                    titleImage = GolfImageResource.COURSE_NEAREST_NO_ACCESS_ICON,
                    title = i18N.get(KWordTranslation.START_ROUND_ERROR_DOWNLOAD_GPS_TITLE),
                    message = i18N.get(KWordTranslation.START_ROUND_ERROR_DOWNLOAD_GPS_MESSAGE),
                    buttons = listOf(
                        DialogButton(
                            title = i18N.get(KWordTranslation.START_ROUND_ERROR_DOWNLOAD_GPS_CONTINUE_WITHOUT_BUTTON),
                            actionId = CONTINUE_WITHOUT_BUTTON_ID
                        ),
                        DialogButton(
                            title = i18N.get(KWordTranslation.GENERIC_RETRY),
                            buttonStyle = DialogButtonStyle.CLEAR,
                            actionId = RETRY_BUTTON_ID
                        )
                    )
                )
                // The dialog is shown on the UI queue, as in goToRound.
                VMDDispatchQueues.uiQueue.dispatch {
                    navigationDelegate()?.showDialog(dialogNavigationData.toJson())
                }
            }
        }
    }

    /**
     * The single source of the screen's choices. Every update copies it, so each content emission
     * sees a consistent snapshot.
     */
    data class InternalState(
        val useGpsMap: Boolean,
        val selectedCourseId: Int? = null,
        val selectedTee: CourseTeeColorsViewData? = null,
        val selectedTeeId: Int? = null,
        val selectedRoundType: RoundType = RoundType.NO_SELECTION,
        val selectedGameType: HoleByHoleGameType = HoleByHoleGameType.STROKE_PLAY,
        val addedPlayers: List<StartRoundPlayerViewData> = listOf(),
        val isLoading: Boolean = false
    )

    override fun onAppear() {
        super.onAppear()
        /**
         * Asked on each appearance; the use case decides whether a prompt is needed.
         */
        locationPermissionUseCase.askForLocationPermissionIfNeeded()
    }

    override fun handleDialogAction(
        actionId: String?,
        newState: Boolean?
    ) {
        // Null or unrecognised action ids, including dialogs with plain OK buttons, fall through
        // and do nothing.
        when (actionId) {
            CONTINUE_WITHOUT_BUTTON_ID -> {
                // Continuing without GPS turns the map off before re-creating, so the stored
                // preference and the new round both skip GPS data.
                internalState.update {
                    it.copy(useGpsMap = false)
                }
                createHoleByHole()
            }
            HANDICAP_WARNING_CONTINUE_BUTTON_ID -> {
                createHoleByHole()
            }
            RETRY_BUTTON_ID -> {
                // Retry forces GPS back on, even if the user had switched it off before the
                // failure.
                internalState.update {
                    it.copy(useGpsMap = true)
                }
                createHoleByHole()
            }
        }
    }

    override fun handleBackData(
        key: String?,
        serializedData: String?
    ) {
        // A null payload is ignored before any work is launched; decoding then happens inside
        // viewModelScope.
        serializedData ?: return
        viewModelScope.launch {
            when (key) {
                HANDLE_BACK_DATA_SELECT_COURSE -> {
                    // A new course clears the tee and the added players' tees, since tee ids belong
                    // to the old course; a payload without a course id is ignored.
                    Json.decodeFromString(StartRoundNavigationData.serializer(), serializedData).courseId?.let { courseId ->
                        internalState.update {
                            it.copy(selectedCourseId = courseId, selectedTeeId = null, addedPlayers = it.addedPlayers.map { player -> player.copy(teeId = null) })
                        }
                    }
                }
                HANDLE_BACK_DATA_GAME_SELECTOR_KEY -> {
                    // The game type comes back as StartRoundGamesSelectorNavigationData; none
                    // leaves the selection unchanged.
                    Json.decodeFromString(StartRoundGamesSelectorNavigationData.serializer(), serializedData).gameType?.let { gameType ->
                        internalState.update {
                            it.copy(selectedGameType = gameType)
                        }
                    }
                }
                else -> StartRoundBackDataHandler(key, serializedData, this@StartRoundViewModelImpl)()
            }
        }
    }
}
