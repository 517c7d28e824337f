/*
 * Runs a competition tee-times screen: it picks a starting round, keeps the selected round in one
 * shared subject, and builds everything the screen shows from that subject and the incoming
 * tee-time data. bind must be called to populate anything. It first chooses the round from the
 * first leaderboard and tee-time values. It then wires two lists of round buttons whose taps write
 * the same subject. Finally it derives the round label, the tee-time rows, an empty-round text and
 * a not-started message from the selected round. The last three are published properties
 * registered in propertyMapping and start as null, which shows nothing.
 */
package ca.renbedor.app.vmd.competition.teetime.subviewmodels

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.helper.formatter.suffix
import ca.renbedor.app.helper.formatter.toFlagAssetName
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_ADS_TITLE
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_LEADERBOARD_FILTER_NO_MATCH
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_PLAYER_DETAILS_ROUND_NUMBER
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_TEE_TIMES_ROUND
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_TEE_TIMES_TIMES_NOT_AVAILABLE
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCase
import ca.renbedor.app.usecase.ads.AdsTargetingPropertiesViewData
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardViewData
import ca.renbedor.app.usecase.competition.CompetitionTeeTimePlayerViewData
import ca.renbedor.app.usecase.competition.CompetitionTeeTimeSectionViewData
import ca.renbedor.app.usecase.competition.CompetitionTeeTimesViewData
import ca.renbedor.app.usecase.competition.roundTeeTimes
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.viewmodels.ads.AdsCustomTargeting
import ca.renbedor.app.vmd.common.AdContent
import ca.renbedor.app.vmd.competition.common.CompetitionRoundNotStartedContent
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsNavigationData
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModel
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModelImpl
import ca.renbedor.app.vmd.components.withTextSelectable
import ca.renbedor.app.vmd.extensions.setTrackableAction
import ca.renbedor.app.vmd.kiosk.teetimes.RoundTextContent
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContentWrapper
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import com.soywiz.klock.DateTime
import org.reactivestreams.Publisher

/**
 * Extends VMDViewModelImpl, so every component created here is tied to the same cancellableManager
 * as the view model.
 */
class CompetitionTeeTimeContentViewModelImpl(
    private val i18N: I18N,
    private val localeUseCase: LocaleUseCase,
    private val adsCustomTargetingUseCase: AdsCustomTargetingUseCase,
    cancellableManager: CancellableManager
) : VMDViewModelImpl(cancellableManager),
    CompetitionTeeTimeContentViewModel {

    /**
     * Shows the localized round label of the selected round; it stays empty until bind connects it
     * to selectedRoundNumber.
     */
    override val selectedRound: VMDTextViewModelImpl = VMDComponents.Text.empty(cancellableManager = cancellableManager)

    /**
     * Holds one selectable text button per round in the tee-time list; each button's id is its
     * localized label.
     */
    override val roundButtons: VMDListViewModelImpl<VMDIdentifiableContentWrapper<VMDSelectableButtonViewModel<VMDTextContent>>> =
        VMDComponents.List.empty(cancellableManager = cancellableManager)
    /**
     * Holds the same rounds as roundButtons but split into number, ordinal suffix and round label,
     * keyed by the round number instead.
     */
    override val floatingRoundButtons: VMDListViewModelImpl<VMDIdentifiableContentWrapper<VMDSelectableButtonViewModel<RoundTextContent>>> =
        VMDComponents.List.empty(cancellableManager = cancellableManager)

    /**
     * The three delegates start as null, and a null value hides that part of the screen until the
     * matching bind step publishes content.
     */
    private val teeTimesDelegate = published<CompetitionTeeTimesContent?>(null, this)
    private val noResultDelegate = published<VMDTextViewModel?>(null, this)
    private val notStartedDelegate = published<CompetitionRoundNotStartedContent?>(null, this)

    override val teeTimes: CompetitionTeeTimesContent? by teeTimesDelegate
    override val noResult: VMDTextViewModel? by noResultDelegate
    override val notStarted: CompetitionRoundNotStartedContent? by notStartedDelegate

    /**
     * Adds the three delegates to the inherited mapping under names equal to their property names,
     * lazily so the delegates above exist before the map is built.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["teeTimes"] = teeTimesDelegate
            it["noResult"] = noResultDelegate
            it["notStarted"] = notStartedDelegate
        }
    }

    /**
     * Shared selected-round state, created without a value. The initial pick in bind and every
     * round button write it. The label, button selection, tee-time list and not-started message
     * all combine with it, so they follow every change.
     */
    private val selectedRoundNumber = Publishers.behaviorSubject<Int>()

    /**
     * The two callbacks are not called here; they are captured in player tap actions and forwarded
     * into the player-details navigation data.
     */
    fun bind(
        leaderboardData: Publisher<CompetitionLeaderboardViewData>,
        teeTimesData: Publisher<List<CompetitionTeeTimesViewData>>,
        navigateToPlayerDetails: (CompetitionPlayerDetailsNavigationData) -> Unit,
        findPlayerOnCourseButtonAction: (String) -> Unit
    ) {
        // first() means only the first combined emission chooses the starting round, so later data
        // updates never override a round the user picked with a button.
        teeTimesData.distinctUntilChanged()
            .safeCombine(leaderboardData)
            .first()
            .subscribe(CancellableManager()) { (teeTimes, currentLeaderboardData) ->
                val currentRound = currentLeaderboardData.currentRoundNumber
                // Looks up the current round's tee times. When that lookup yields no value, the
                // else branch keeps the current round.
                val roundTeeTimes = teeTimes.roundTeeTimes(currentRound).value
                // Example: the current round is 2 and its last slot is 2:10 PM (850 minutes). At
                // 3:31 PM (931 minutes), 931 > 850 + 60, so round 3 is selected; a current round
                // of 4 stays at 4.
                if (roundTeeTimes != null &&
                    roundTeeTimes.lastTeeTime().lastTeeTimeStarted()
                ) {
                    // If the last tee time slot of the current round has started (there's 1 hour of tolerance),
                    // show the next round.
                    // The max number of rounds in a tournament is 4, so make sure it doesn't exceed that
                    selectedRoundNumber.value = (currentRound + 1).coerceAtMost(4)
                } else {
                    selectedRoundNumber.value = currentRound
                }
            }

        bindRoundButtons(teeTimesData)

        // Feeds both bindTeeTimes and bindNoResults. A NotStarted entry or no entry for the
        // selected round becomes an empty Optional, so both of those properties fall back to null
        // for it.
        val readyTeeTimes: Publisher<Optional<CompetitionTeeTimesViewData.Data>> = teeTimesData.safeCombine(selectedRoundNumber)
            .distinctUntilChanged().map {
                val (teeTimes, roundNumber) = it
                // Only the first entry with the selected round number is used if the list holds
                // duplicates.
                teeTimes.firstOrNull { compTeeTimes -> compTeeTimes.roundNumber == roundNumber } ?.let { compTeeTimes ->
                    when (compTeeTimes) {
                        is CompetitionTeeTimesViewData.NotStarted -> Optional(null)
                        is CompetitionTeeTimesViewData.Data -> Optional(compTeeTimes)
                    }
                } ?: Optional(null)
            }

        // Re-renders on every selection change, for example "number" 3 is inserted into the
        // round-number translation.
        selectedRound.bindText(
            publisher = selectedRoundNumber.map { roundNumber ->
                i18N.t(
                    key = COMPETITION_PLAYER_DETAILS_ROUND_NUMBER,
                    "number" to roundNumber.toString()
                )
            }
        )

        bindTeeTimes(readyTeeTimes, navigateToPlayerDetails, findPlayerOnCourseButtonAction)
        bindNoResults(readyTeeTimes)
        // Uses the raw tee-time list rather than readyTeeTimes, because readyTeeTimes drops the
        // NotStarted entries that this message needs.
        bindNotStarted(teeTimesData)
    }

    /**
     * Observes the teeTimesData provided by the tee time use case and builds the button list.
     */
    private fun bindRoundButtons(teeTimesData: Publisher<List<CompetitionTeeTimesViewData>>) {
        // Each tee-time emission rebuilds the whole button list. Two rounds with the same number
        // would produce the same id.
        roundButtons.bindElements(
            publisher = teeTimesData.map { teeTimes ->
                teeTimes.map { teeTimesData ->
                    val buttonText = i18N.t(
                        key = COMPETITION_PLAYER_DETAILS_ROUND_NUMBER,
                        "number" to teeTimesData.roundNumber.toString()
                    )
                    VMDIdentifiableContentWrapper(
                        id = buttonText,
                        content = VMDComponents.Button.withTextSelectable(
                            buttonText,
                            cancellableManager
                        ) {
                            // Selection is bound reactively, so changing rounds only toggles the
                            // selected state and does not rebuild the list.
                            bindSelected(publisher = selectedRoundNumber.map { round -> round == teeTimesData.roundNumber })
                            // A tap records the analytics event and writes the subject, which then
                            // drives the label, lists and messages everywhere else.
                            setTrackableAction(event = AnalyticsEvents.clickTeeTimeRounds) {
                                selectedRoundNumber.value = teeTimesData.roundNumber
                            }
                        }
                    )
                }
            }
        )

        // Combined with the current locale, so the ordinal suffix is rebuilt in the new language
        // when the locale changes.
        floatingRoundButtons.bindElements(publisher =
            teeTimesData.safeCombine(localeUseCase.currentLocale()).map {
                val (teeTimes, locale) = it

                teeTimes.map { teeTimesData ->
                    val roundNumberSuffix = teeTimesData.roundNumber.suffix(locale).uppercase()

                    // The id here is the round number as text, for example "2", not the translated
                    // label used by roundButtons.
                    VMDIdentifiableContentWrapper(
                        id = teeTimesData.roundNumber.toString(),
                        content = VMDSelectableButtonViewModelImpl<RoundTextContent>(
                            content = RoundTextContent(
                                roundNumber = teeTimesData.roundNumber.toString(),
                                roundNumberSuffix = roundNumberSuffix,
                                roundLabel = i18N.get(COMPETITION_TEE_TIMES_ROUND).uppercase()
                            ),
                            cancellableManager = cancellableManager
                        ).also { vmd ->
                            vmd.bindSelected(selectedRoundNumber.map { round -> round == teeTimesData.roundNumber })
                            // Same tap handling as roundButtons, so both lists change the one
                            // shared selection.
                            vmd.setTrackableAction(event = AnalyticsEvents.clickTeeTimeRounds) {
                                selectedRoundNumber.value = teeTimesData.roundNumber
                            }
                        }
                    )
                }
            }
        )
    }

    /**
     * Observes the teeTimesData provided by the tee time use case and builds the teetimes list content.
     */
    private fun bindTeeTimes(
        data: Publisher<Optional<CompetitionTeeTimesViewData.Data>>,
        navigateToPlayerDetails: (CompetitionPlayerDetailsNavigationData) -> Unit,
        findPlayerOnCourseButtonAction: (String) -> Unit
    ) {
        // Only the first ad-targeting value is taken, so later targeting changes do not rebuild
        // rows, while each new tee-time value still does. An empty Optional publishes null, which
        // hides the list. For round 2 the identifier is "tee_times_2".
        updatePropertyPublisher(
            this::teeTimes,
            cancellableManager,
            data
                .safeCombine(
                    adsCustomTargetingUseCase.currentAdsTargetingProperties()
                        .first()
                )
                .map { (teeTimesResult, adsTargetingProperties) ->
                    teeTimesResult.value?.let { teeTimes ->
                        val screenId = "tee_times_${teeTimes.roundNumber}"
                        CompetitionTeeTimesContent(
                            identifier = screenId,
                            timeSlots = teeTimes.sections.map { row ->
                                buildRowContent(
                                    viewData = row,
                                    adsTargetingPropertiesViewData = adsTargetingProperties.value,
                                    navigateToPlayerDetails = navigateToPlayerDetails,
                                    findPlayerOnCourseButtonAction = findPlayerOnCourseButtonAction
                                )
                            }
                        )
                    }
                }
        )
    }

    /**
     * Maps one section to a row by its kind, turning time slots into player rows and ad sections
     * into ad rows, with the same callbacks passed down.
     */
    private fun buildRowContent(
        viewData: CompetitionTeeTimeSectionViewData,
        adsTargetingPropertiesViewData: AdsTargetingPropertiesViewData?,
        navigateToPlayerDetails: (CompetitionPlayerDetailsNavigationData) -> Unit,
        findPlayerOnCourseButtonAction: (String) -> Unit
    ): CompetitionTeeTimeRowContent =
        when (viewData) {
            is CompetitionTeeTimeSectionViewData.TimeSlotSectionViewData -> {
                // The identifier comes from the view data's uniqueId, and the starting tee is
                // inserted as "number" into a localized template.
                CompetitionTeeTimeRowContent.TimeSlotContent(
                    identifier = viewData.uniqueId,
                    hour = viewData.hour,
                    startingTee = i18N.t(
                        KWordTranslation.COMPETITION_TEE_TIMES_STARTING_TEE,
                        "number" to viewData.startingTee
                    ),
                    thru = viewData.thru,
                    players = viewData.players.map { player ->
                        buildPlayerContent(
                            player = player,
                            navigateToPlayerDetails = navigateToPlayerDetails,
                            findPlayerOnCourseButtonAction = findPlayerOnCourseButtonAction
                        )
                    }
                )
            }
            is CompetitionTeeTimeSectionViewData.AdSectionViewData -> {
                // The ad title is the uppercased localized ads title. Targeting is built with the
                // "tournamentTeeTimes" key and whatever targeting data was received, which may be
                // null.
                CompetitionTeeTimeRowContent.AdRowContent(
                    adContent = AdContent(
                        identifier = viewData.uniqueId,
                        adUnitId = viewData.adUnitId,
                        adSize = viewData.adSize,
                        title = VMDComponents.Text.withContent(
                            text = i18N.get(COMPETITION_ADS_TITLE).uppercase(),
                            cancellableManager = cancellableManager
                        ),
                        targetingProperties = AdsCustomTargeting.buildTargetingProperties(
                            i18N,
                            adsTargetingPropertiesViewData,
                            "tournamentTeeTimes"
                        ),
                        loadingFailed = {
                            viewData.loadingFailed.invoke()
                        }
                    )
                )
            }
        }

    /**
     * Each player row's tap builds navigation data from that player, so the closure holds the
     * player and also forwards the find-on-course action.
     */
    private fun buildPlayerContent(
        player: CompetitionTeeTimePlayerViewData,
        navigateToPlayerDetails: (CompetitionPlayerDetailsNavigationData) -> Unit,
        findPlayerOnCourseButtonAction: (String) -> Unit
    ): CompetitionTeeTimePlayerContent =
        CompetitionTeeTimePlayerContent(
            identifier = player.id.toString(),
            flag = player.countryCode.toFlagAssetName(),
            name = player.fullName,
            favoriteIcon = if (player.isFavorite) VMDGolfImageResource.SMALL_FAVORITE_ICON else null,
            tapAction = {
                navigateToPlayerDetails(
                    CompetitionPlayerDetailsNavigationData(
                        playerId = player.id,
                        imageUrl = player.imageUrl,
                        imagePlaceholder = player.placeHolderImage,
                        flag = player.countryCode.toFlagAssetName(),
                        fullName = player.fullName,
                        findPlayedOnCourseButtonAction = findPlayerOnCourseButtonAction
                    )
                )
            }
        )

    /**
     * Updates the notStarted message every time the selected round changes.
     * This message is only shown in case the selected round is not yet started.
     */
    private fun bindNotStarted(teeTimesData: Publisher<List<CompetitionTeeTimesViewData>>) {
        // Publishes a message only when the selected round's entry is NotStarted. A Data entry or
        // no entry at all gives null. For round 3 the identifier is "round_not_started_3".
        updatePropertyPublisher(
            this::notStarted,
            cancellableManager,
            teeTimesData.safeCombine(selectedRoundNumber)
                .distinctUntilChanged()
                .map {
                    val (teeTimes, roundNumber) = it
                    teeTimes.firstOrNull { compTeeTimes ->
                        compTeeTimes.roundNumber == roundNumber
                    }?.let { compTeeTimes ->
                        when (compTeeTimes) {
                            is CompetitionTeeTimesViewData.NotStarted -> {
                                // Only show NotStarted if there is no teeTimes for the selected round
                                CompetitionRoundNotStartedContent(
                                    identifier = "round_not_started_${compTeeTimes.roundNumber}",
                                    circleImage = VMDComponents.Image.local(
                                        image = VMDGolfImageResource.ROUND_NOT_STARTED_ICON,
                                        cancellableManager = cancellableManager
                                    ),
                                    message = VMDComponents.Text.withContent(
                                        text = i18N.t(
                                            COMPETITION_TEE_TIMES_TIMES_NOT_AVAILABLE,
                                            "number" to compTeeTimes.roundNumber.toString()
                                        ),
                                        cancellableManager = cancellableManager
                                    )
                                )
                            }
                            is CompetitionTeeTimesViewData.Data -> {
                                // Don't show notStarted message if the round has any teetimes
                                null
                            }
                        }
                    }
                }
        )
    }

    private fun bindNoResults(data: Publisher<Optional<CompetitionTeeTimesViewData.Data>>) {
        // Shows the no-match text only for a selected round that has data but zero sections. With
        // no data, both this and teeTimes are null.
        updatePropertyPublisher(
            this::noResult,
            cancellableManager,
            data.map {
                // Only if there is teetimes data but with no sections, show message
                if (it.value != null && it.value.sections.isEmpty()) {
                    VMDComponents.Text.withContent(
                        text = i18N.get(COMPETITION_LEADERBOARD_FILTER_NO_MATCH),
                        cancellableManager = cancellableManager
                    )
                } else {
                    null
                }
            }
        )
    }

    /**
     * Turns "h:mm am/pm" into minutes after midnight, for example "2:05 PM" gives (2 + 12) * 60 +
     * 5 = 845. Any input that fails to split or parse, such as "14:00" with no marker, throws
     * inside the try and returns null.
     */
    private fun parseTeeTimeToMinutesInt(hour: String): Int? {
        return try {
            val splitHour = hour.split(" ")
            val numbers = splitHour[0]
            val amPmMarker = splitHour[1]
            val splitNumbers = numbers.split(":").map { it.toInt() }
            val hours = splitNumbers[0]
            val minutes = splitNumbers[1]

            // The marker is compared case-insensitively, and anything other than "am" counts as
            // afternoon.
            val amPmMultiplier = if (amPmMarker.lowercase() == "am") 0 else 12

            // hours % 12 maps 12 to 0, so "12:30 AM" gives 30 and "12:15 PM" gives 12 * 60 + 15 =
            // 735.
            val computedHours = ((hours % 12) + amPmMultiplier) * 60

            computedHours + minutes
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Returns the latest parsed slot time in minutes, for example slots at 8:00 AM and 1:40 PM
     * give max(480, 820) = 820.
     */
    private fun CompetitionTeeTimesViewData.Data.lastTeeTime(): Int {
            // If the round has no time-slot sections, for example when it only holds ads or is
            // empty, the result is a full day of minutes, which never counts as started, so the
            // current round stays selected.
            val lastTime = sections.filterIsInstance<CompetitionTeeTimeSectionViewData.TimeSlotSectionViewData>()
                    .map {
                        // A slot whose hour can't be parsed counts as noon (720 minutes) in the
                        // maximum.
                        parseTeeTimeToMinutesInt(hour = it.hour)
                            ?: numberOfMinutes(hours = 12)
                    }
                    .maxOrNull() ?: numberOfMinutes(hours = 24)
        return lastTime
    }

    /**
     * Compares minutes since local midnight with the last slot plus a 60-minute tolerance. For a
     * last slot of 820, it is true from 2:41 PM (881 > 880). Only today's hour and minute are
     * read, so it is false for a last slot of 1440.
     */
    private fun Int.lastTeeTimeStarted(): Boolean = DateTime.nowLocal().let { date ->
        // Current time, compared with the last tee time plus an extra hour as a tolerance
        numberOfMinutes(hours = date.hours, minutes = date.minutes) >
            this + numberOfMinutes(hours = 1)
    }

    /**
     * Converts hours and minutes to total minutes, for example numberOfMinutes(hours = 1) is 60
     * and numberOfMinutes(hours = 24) is 1440.
     */
    private fun numberOfMinutes(hours: Int = 0, minutes: Int = 0) = (hours * 60) + minutes
}
