/*
 * Drives the competition leaderboard screen by turning one leaderboard data stream into three
 * player sections, a loading flag and an error view. In bind, the data is paired with the header's
 * search text, and each section gets its own filtered list, so typing re-filters every section at
 * once. The playoff section is rebuilt or removed whenever its filtered list changes. Call bind
 * before the screen is shown: isLoading and error only follow the data after it runs. The appear
 * and disappear callbacks start and stop a periodic refresh.
 */
package ca.renbedor.app.vmd.competition.leaderboard

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCase
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardUseCase
import ca.renbedor.app.usecase.competition.impl.filterLeaderboardPlayers
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.competition.common.impl.CompetitionTextFieldHeaderViewModelImpl
import ca.renbedor.app.vmd.competition.leaderboard.subviewmodels.CompetitionLeaderboardSectionViewModel
import ca.renbedor.app.vmd.competition.leaderboard.subviewmodels.CompetitionLeaderboardSectionViewModelImpl
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsNavigationData
import ca.renbedor.app.vmd.competition.root.Tab
import ca.renbedor.app.vmd.components.VMDErrorViewModel
import ca.renbedor.app.vmd.components.VMDErrorViewModelImpl
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModelImpl
import ca.renbedor.app.vmd.components.withTextImageSelectable
import ca.renbedor.app.vmd.extensions.setTrackableAction
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import kotlin.time.Duration.Companion.seconds

class CompetitionLeaderboardViewModelImpl(
    private val i18N: I18N,
    private val leaderboardUseCase: CompetitionLeaderboardUseCase,
    private val adsCustomTargetingUseCase: AdsCustomTargetingUseCase,
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager), CompetitionLeaderboardViewModel {
    override val screenName = "tournamentLeaderboard"

    override val header: CompetitionTextFieldHeaderViewModelImpl =
        CompetitionTextFieldHeaderViewModelImpl(
            title = i18N[KWordTranslation.COMPETITION_LEADERBOARD_TITLE],
            i18N = i18N,
            cancellableManager = cancellableManager
        )

    /**
     * Starts true so the screen shows loading until bind maps the first data state onto it.
     */
    override var isLoading: Boolean by published(true, this)

    /**
     * Stays null unless the data state is an error that carries no data.
     */
    override val error: VMDErrorViewModel? by published(null, this)

    override val favoritePlayersSection: CompetitionLeaderboardSectionViewModelImpl =
        CompetitionLeaderboardSectionViewModelImpl(
            titleKey = KWordTranslation.COMPETITION_LEADERBOARD_FAVORITES,
            emptyKey = KWordTranslation.COMPETITION_LEADERBOARD_FAVORITES_EMPTY,
            i18N = i18N,
            cancellableManager = cancellableManager
        )

    /**
     * Null whenever the filtered playoff list is empty, which hides the section. Otherwise it
     * holds a fresh section built for the current list.
     */
    override val playoffPlayersSection: CompetitionLeaderboardSectionViewModel? by published(null, this)

    override val allPlayersSection: CompetitionLeaderboardSectionViewModelImpl =
        CompetitionLeaderboardSectionViewModelImpl(
            titleKey = KWordTranslation.COMPETITION_LEADERBOARD_GOLFERS,
            emptyKey = null,
            i18N = i18N,
            cancellableManager = cancellableManager
        )

    override val tabBarButton: VMDSelectableButtonViewModelImpl<VMDTextImagePairContent> = VMDComponents.Button.withTextImageSelectable(
        text = i18N[KWordTranslation.COMPETITION_TAB_SCORE].uppercase(),
        imageResource = VMDGolfImageResource.TAB_LEADERBOARD,
        cancellableManager = cancellableManager,
    )

    /**
     * Holds the child manager for the refresh timer of the current appearance, so each onAppear or
     * onDisappear can cancel the timer before it.
     */
    private val viewAppearancesCancellableManagerProvider = CancellableManagerProvider()

    /**
     * Holds the child manager for the playoff section now on screen, so replacing that section
     * also ends its bindings.
     */
    private val playoffSectionCancellableManagerProvider = CancellableManagerProvider()

    init {
        // Both providers join the screen's manager, so cancelling the screen cancels whichever
        // child manager is current.
        cancellableManager.add(viewAppearancesCancellableManagerProvider)
        cancellableManager.add(playoffSectionCancellableManagerProvider)
    }

    fun bind(selectedTab: BehaviorSubject<Tab>, findPlayerOnCourseButtonAction: (String) -> Unit, navigateToPlayerDetails: (CompetitionPlayerDetailsNavigationData) -> Unit) {
        // The button shows as selected only while the shared tab subject is LEADERBOARD.
        tabBarButton.bindSelected(selectedTab.map { it == Tab.LEADERBOARD })
        tabBarButton.setTrackableAction(AnalyticsEvents.clickNavLeaderboardTournament) {
            selectedTab.setValue(Tab.LEADERBOARD)
        }

        // The raw state is kept for loading and error. The filtered stream below drops states with
        // no data, so sections keep their last lists while a refresh is pending or fails.
        val dataState = leaderboardUseCase.data()
        val data = dataState
            .filterNotNull { it.data() }

        // Emits a data-and-text pair once both sources have a value, and again on any change to
        // either.
        val dataAndFilter = data.safeCombine(header.searchField.publisherForProperty(header.searchField::text))

        // emptyBecauseOfFilter is true only for a non-blank filter over a non-empty favorites
        // list. For example, with 3 favorites and search "zz", it lets the section tell "no match"
        // apart from "no favorites".
        favoritePlayersSection.bind(
            playersViewData = dataAndFilter.map { (data, filter) -> filterLeaderboardPlayers(data.favoritesSectionItems, filter) }.distinctUntilChanged(),
            adsTargetingPropertiesPublisher = adsCustomTargetingUseCase.currentAdsTargetingProperties(),
            emptyBecauseOfFilter = dataAndFilter.map { (data, filter) -> filter.isNotBlank() && data.favoritesSectionItems.isNotEmpty() }.distinctUntilChanged(),
            currentRound = data.map { it.currentRoundNumber },
            findPlayerOnCourseButtonAction = findPlayerOnCourseButtonAction,
            playerTapped = navigateToPlayerDetails
        )

        // This one stream decides whether the playoff section exists and also feeds that section's
        // list.
        val playoffPlayersFiltered = dataAndFilter.map { (data, filter) -> filterLeaderboardPlayers(data.playoffSectionItems, filter) }.distinctUntilChanged()

        updatePropertyPublisher(
            ::playoffPlayersSection,
            cancellableManager,
            playoffPlayersFiltered.map {
                // The previous playoff section's bindings end whenever the list changes.
                val playoffSectionCancellableManager = playoffSectionCancellableManagerProvider.cancelPreviousAndCreate()
                // Because of distinctUntilChanged above, this branch runs only when the filtered
                // list changes. Every non-empty change builds a new section on a new child
                // manager.
                if (it.isNotEmpty()) {
                    CompetitionLeaderboardSectionViewModelImpl(
                        titleKey = KWordTranslation.COMPETITION_LEADERBOARD_PLAYOFF,
                        emptyKey = null,
                        i18N = i18N,
                        cancellableManager = playoffSectionCancellableManager
                    ).also {
                        // The new section listens to the same filtered stream, so later list
                        // changes reach it until the next rebuild cancels its manager.
                        it.bind(
                            playersViewData = playoffPlayersFiltered,
                            adsTargetingPropertiesPublisher = adsCustomTargetingUseCase.currentAdsTargetingProperties(),
                            emptyBecauseOfFilter = dataAndFilter.map { (data, filter) -> filter.isNotBlank() && data.playoffSectionItems.isNotEmpty() }.distinctUntilChanged(),
                            currentRound = data.map { it.currentRoundNumber },
                            findPlayerOnCourseButtonAction = findPlayerOnCourseButtonAction,
                            playerTapped = navigateToPlayerDetails
                        )
                    }
                } else {
                    null
                }
            }
        )

        // With a null emptyKey, this section has no empty message, unlike favorites.
        allPlayersSection.bind(
            playersViewData = dataAndFilter.map { (data, filter) -> filterLeaderboardPlayers(data.allPlayersSectionItems, filter) }.distinctUntilChanged(),
            adsTargetingPropertiesPublisher = adsCustomTargetingUseCase.currentAdsTargetingProperties(),
            emptyBecauseOfFilter = dataAndFilter.map { (data, filter) -> filter.isNotBlank() && data.allPlayersSectionItems.isNotEmpty() }.distinctUntilChanged(),
            currentRound = data.map { it.currentRoundNumber },
            findPlayerOnCourseButtonAction = findPlayerOnCourseButtonAction,
            playerTapped = navigateToPlayerDetails
        )

        updatePropertyPublisher(
            ::isLoading,
            cancellableManager,
            dataState.map {
                // The loading flag follows the pending state of the data. distinctUntilChanged
                // keeps repeated equal values from being republished.
                it.isPending(false)
            }.distinctUntilChanged()
        )

        updatePropertyPublisher(
            ::error,
            cancellableManager,
            dataState.map { data ->
                if (data is DataState.Error && !data.hasData()) {
                    VMDErrorViewModelImpl.build(
                        icon = VMDGolfImageResource.COMPETITION_ERROR_VIEW_ICON,
                        title = i18N[KWordTranslation.COMPETITION_GENERIC_ERROR_TITLE],
                        message = i18N[KWordTranslation.COMPETITION_LEADERBOARD_ERROR],
                        buttonLabel = i18N[KWordTranslation.GENERIC_RETRY],
                        cancellableManager = cancellableManager
                    ).apply {
                        // Retry asks the use case to fetch again. The new state then flows back
                        // through this same mapping and clears or rebuilds the error.
                        button.setAction {
                            leaderboardUseCase.refresh()
                        }
                    }
                } else {
                    null
                }
            }.distinctUntilChanged()
        )
    }

    override fun onAppear() {
        super.onAppear()

        // Refreshes the leaderboard periodically while the screen is visible
        viewAppearancesCancellableManagerProvider.cancelPreviousAndCreate().apply {
            // Refreshes every 30 seconds. cancelPreviousAndCreate has already cancelled any
            // earlier timer, so only one runs at a time.
            val timer = FoundationConfiguration.timerFactory.repeatable(30.seconds) {
                leaderboardUseCase.refresh()
            }
            // The timer stops when this child manager is cancelled: on disappear, on the next
            // appear, or when the screen's manager is cancelled.
            add {
                timer.cancel()
            }
        }
    }

    override fun onAppearSubsequent() {
        super.onAppearSubsequent()

        // Refreshes right away when the screen appears again, rather than waiting for the next
        // timer tick.
        leaderboardUseCase.refresh()
    }

    override fun onDisappear() {
        super.onDisappear()

        // Cancels the current appearance's manager, which stops the refresh timer, and leaves an
        // empty one in its place.
        viewAppearancesCancellableManagerProvider.cancelPreviousAndCreate()
    }
}
