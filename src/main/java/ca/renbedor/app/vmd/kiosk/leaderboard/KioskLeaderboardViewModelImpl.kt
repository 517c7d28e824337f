/*
 * Drives a kiosk leaderboard screen by turning the leaderboard use case's data-state stream into
 * published properties: a loading flag, an error view, an optional playoff section and an
 * all-players section. bind() sets up all of these subscriptions and must be called before any
 * property updates. Only states that carry data feed the two sections, while the loading flag and
 * the error view are derived from every state. onAppear starts a 30-second refresh timer on a
 * per-appearance cancellable manager, and onDisappear cancels it.
 */
package ca.renbedor.app.vmd.kiosk.leaderboard

import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardUseCase
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.competition.leaderboard.subviewmodels.CompetitionLeaderboardSectionViewModel
import ca.renbedor.app.vmd.competition.leaderboard.subviewmodels.CompetitionLeaderboardSectionViewModelImpl
import ca.renbedor.app.vmd.components.VMDErrorViewModel
import ca.renbedor.app.vmd.components.VMDErrorViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import kotlin.time.Duration.Companion.seconds

class KioskLeaderboardViewModelImpl(
    private val i18N: I18N,
    private val leaderboardUseCase: CompetitionLeaderboardUseCase,
    navigateBackHome: () -> Unit,
    cancellableManager: CancellableManager,
) : VMDScreenViewModelImpl(cancellableManager),
    KioskLeaderboardViewModel {

    /**
     * Per-appearance manager that is added to the screen's manager, so any timer still running is
     * also cancelled when the whole screen is torn down.
     */
    private val viewAppearancesCancellableManagerProvider = CancellableManagerProvider().apply {
        cancellableManager.add(this)
    }

    override val screenName: String
        get() = "kioskTournamentLeaderboard"
    override val header = KioskLeaderboardSectionHeaderViewModelImpl(i18N, cancellableManager)
    override val backHomeButton: VMDButtonViewModelImpl<VMDImageContent> = VMDComponents.Button.withImage(VMDGolfImageResource.BACK_HOME_ICON, cancellableManager) {
        setAction(navigateBackHome)
    }

    /**
     * Starts true so the screen shows loading until the first data state arrives.
     */
    private val isLoadingDelegate = published(true, this)
    override var isLoading: Boolean by isLoadingDelegate

    private val errorDelegate = published<VMDErrorViewModel?>(null, this)
    override val error: VMDErrorViewModel? by errorDelegate

    private val playoffPlayersSectionDelegate = published<CompetitionLeaderboardSectionViewModel?>(null, this)
    override val playoffPlayersSection: CompetitionLeaderboardSectionViewModel? by playoffPlayersSectionDelegate
    override val allPlayersSection = CompetitionLeaderboardSectionViewModelImpl(KWordTranslation.COMPETITION_LEADERBOARD_GOLFERS, null, i18N, cancellableManager)

    // Registers the published properties so they can be updated by name.
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        // Copying the parent's map keeps its entries. Each key must equal the name of the property
        // passed to updatePropertyPublisher, or that property's updates will not be routed to its
        // delegate.
        super.propertyMapping.toMutableMap().also {
            it["isLoading"] = isLoadingDelegate
            it["error"] = errorDelegate
            it["playoffPlayersSection"] = playoffPlayersSectionDelegate
        }
    }

    fun bind() {
        val leaderboardPublisher = leaderboardUseCase.data()
        // States whose data() is null are dropped, so both sections keep their last content while
        // a refresh is pending or has failed.
        val publisher = leaderboardPublisher.filterNotNull { it.data() }
        val playoffItemsPublisher = publisher.map { it.playoffSectionItems }.distinctUntilChanged()
        // A new section view model is built only when the playoff list actually changes. An empty
        // list publishes null, which hides the section. For example, a list of two players creates
        // a section, and a later empty list removes it. The nested bind subscribes to the whole
        // stream, so the section also receives later changes.
        updatePropertyPublisher(::playoffPlayersSection, cancellableManager,
            playoffItemsPublisher.map { playoffLeaderboardItemsList ->
                if (playoffLeaderboardItemsList.isNotEmpty()) {
                    CompetitionLeaderboardSectionViewModelImpl(KWordTranslation.COMPETITION_LEADERBOARD_PLAYOFF, null, i18N, cancellableManager).apply {
                        bind(playoffItemsPublisher, just(Optional(null)), just(false), publisher.map { it.currentRoundNumber }, {}, {})
                    }
                } else {
                    null
                }
            }
        )
        allPlayersSection.bind(
            publisher.map { it.allPlayersSectionItems }.distinctUntilChanged(),
            just(Optional(null)), just(false), publisher.map { it.currentRoundNumber }, {}, {}
        )
        // distinctUntilChanged stops the same loading value from being published again on every
        // emitted state.
        updatePropertyPublisher(::isLoading, cancellableManager, leaderboardPublisher.map { it.isPending(false) }.distinctUntilChanged())
        updatePropertyPublisher(
            ::error, cancellableManager,
            leaderboardPublisher.map { dataState ->
                if (dataState is DataState.Error && !dataState.hasData()) {
                    VMDErrorViewModelImpl.build(
                        VMDGolfImageResource.COMPETITION_ERROR_VIEW_ICON,
                        i18N.get(KWordTranslation.COMPETITION_GENERIC_ERROR_TITLE),
                        i18N.get(KWordTranslation.COMPETITION_LEADERBOARD_ERROR),
                        i18N.get(KWordTranslation.GENERIC_RETRY),
                        cancellableManager,
                    ).apply {
                        button.setAction { leaderboardUseCase.refresh() }
                    }
                } else {
                    null
                }
            }.distinctUntilChanged()
        )
    }

    override fun onAppear() {
        super.onAppear()
        // Cancels the previous appearance's timer before starting a new one, so repeated onAppear
        // calls never leave two timers running.
        val manager = viewAppearancesCancellableManagerProvider.cancelPreviousAndCreate()

        // Refresh tournament.
        val timer = FoundationConfiguration.timerFactory.repeatable(30.seconds) {
            leaderboardUseCase.refresh()
        }
        // Registering the cancel on this manager lets onDisappear or the next onAppear stop the
        // timer.
        manager.add({ timer.cancel() })
    }

    override fun onAppearSubsequent() {
        super.onAppearSubsequent()

        // Returning to the screen refreshes at once, in addition to the timer that onAppear
        // starts.
        leaderboardUseCase.refresh()
    }

    override fun onDisappear() {
        super.onDisappear()

        // Cancels the current timer. The fresh manager it creates stays empty until the next
        // onAppear.
        viewAppearancesCancellableManagerProvider.cancelPreviousAndCreate()
    }
}
