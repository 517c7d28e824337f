/*
 * Builds the competition home tab from a header, a tile content sub-viewmodel and a selectable tab
 * bar button. Calling bind after construction connects their actions, selection state and data to
 * use case streams and to navigation callbacks passed in by the caller. Tile refreshes follow the
 * screen lifecycle. A repeating timer is created in onAppear and cancelled in onDisappear, both
 * through one shared cancellable manager provider. onAppearSubsequent also triggers a single
 * refresh.
 */
package ca.renbedor.app.vmd.competition.home

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCase
import ca.renbedor.app.usecase.competition.ActivityHomeTileViewData
import ca.renbedor.app.usecase.competition.CompetitionHomeHeaderUseCase
import ca.renbedor.app.usecase.competition.CompetitionHomeTilesUseCase
import ca.renbedor.app.usecase.device.DeviceInformationUseCase
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.competition.home.subviewmodels.CompetitionHomeContentViewModelImpl
import ca.renbedor.app.vmd.competition.home.subviewmodels.CompetitionHomeHeaderViewModelImpl
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsNavigationData
import ca.renbedor.app.vmd.competition.root.CompetitionRootNavigationDelegate
import ca.renbedor.app.vmd.competition.root.Tab
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModelImpl
import ca.renbedor.app.vmd.components.withTextImageSelectable
import ca.renbedor.app.vmd.extensions.setTrackableAction

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

import kotlin.time.Duration.Companion.seconds

/**
 * The sub-viewmodels and the tab button all share the screen's cancellableManager, so they are
 * released together with this viewmodel.
 */
class CompetitionHomeViewModelImpl(
    i18N: I18N,
    competitionType: CompetitionType,
    private val headerUseCase: CompetitionHomeHeaderUseCase,
    deviceInformationUseCase: DeviceInformationUseCase,
    private val tilesUseCase: CompetitionHomeTilesUseCase,
    private val adsCustomTargetingUseCase: AdsCustomTargetingUseCase,
    private val uiQueue: TrikotDispatchQueue,
    cancellableManager: CancellableManager
) : CompetitionHomeViewModel, VMDScreenViewModelImpl(cancellableManager) {
    override val screenName = "tournamentHome"

    override val header = CompetitionHomeHeaderViewModelImpl(i18N, competitionType, cancellableManager)

    override val content = CompetitionHomeContentViewModelImpl(i18N, cancellableManager)

    override val tabBarButton: VMDSelectableButtonViewModelImpl<VMDTextImagePairContent> = VMDComponents.Button.withTextImageSelectable(
        text = i18N[KWordTranslation.COMPETITION_TAB_HOME].uppercase(),
        imageResource = VMDGolfImageResource.TAB_HOME,
        cancellableManager = cancellableManager
    )

    /**
     * Hands out a separate cancellable manager for each appearance, so each visible period owns
     * its own timer.
     */
    private val viewAppearancesCancellableManagerProvider = CancellableManagerProvider()

    init {
        // Registering the provider with the screen manager means disposing the screen also cancels
        // the current appearance manager.
        cancellableManager.add(viewAppearancesCancellableManagerProvider)
    }

    fun bind(
        openActivityId: Int?,
        selectedTab: BehaviorSubject<Tab>,
        poiCategoryTileTapped: (Int) -> Unit,
        openActivityDetails: (ActivityHomeTileViewData) -> Unit,
        findPlayerOnCourseButtonAction: (String) -> Unit,
        openPlayerDetails: (CompetitionPlayerDetailsNavigationData) -> Unit,
        openLeaderboard: () -> Unit,
        navigateToRootOrderFood: () -> Unit,
        navigationDelegate: () -> CompetitionRootNavigationDelegate?
    ) {
        header.backButton.setTrackableAction(
            AnalyticsEvents.clickBackPlayGolfMode,
        ) {
            // The delegate is looked up when the button is tapped, through the lambda. If it
            // returns null, the tap only records the tracked action.
            navigationDelegate()?.close()
        }

        // Selection is derived from the shared tab subject, so the button shows as selected only
        // while the current tab is HOME. Tapping it writes HOME into the same subject, and that
        // value flows back here.
        tabBarButton.bindSelected(selectedTab.map { it == Tab.HOME })
        tabBarButton.setTrackableAction(AnalyticsEvents.clickNavHomeTournament) { selectedTab.value = Tab.HOME }

        // Only non-null header data reaches the header. Null emissions are dropped instead of
        // clearing what is already shown.
        header.bind(
            data = headerUseCase.headerData().filterNotNull(),
            navigateToRootOrderFood = navigateToRootOrderFood,
            navigationDelegate = navigationDelegate,
        )
        // The content's retry action uses the same refresh that the timer and later appearances
        // trigger.
        content.bind(
            tilesData = tilesUseCase.tiles(),
            adsCustomTargetingUseCase = adsCustomTargetingUseCase,
            retryAction = { tilesUseCase.refresh() },
            poiCategoryTileTapped = poiCategoryTileTapped,
            findPlayerOnCourseButtonAction = findPlayerOnCourseButtonAction,
            playerTapped = openPlayerDetails,
            activityTapped = openActivityDetails,
            openLeaderboard = openLeaderboard,
            navigationDelegate = navigationDelegate,
        )

        // Opens the requested activity's details after a one second delay
        if (openActivityId != null) {
            Promise.from(
                just(Unit).delay(1.seconds),
            ).onSuccess {
                // The activity lookup starts only after the delay resolves. A null value means no
                // activity matched, and nothing opens.
                tilesUseCase.activity(openActivityId).onSuccess {
                    it.value?.let { activity ->
                        uiQueue.dispatch {
                            // Dispatching on uiQueue runs the navigation callback on that queue,
                            // not on whichever thread resolved the lookup.
                            openActivityDetails.invoke(activity)
                        }
                    }
                }
            }
        }
    }

    override fun onAppear() {
        super.onAppear()
        // Getting a new manager cancels the previous appearance's manager, so any earlier timer
        // stops before a new one starts.
        val cancellableManager = viewAppearancesCancellableManagerProvider.cancelPreviousAndCreate()
        // Refreshes the tiles every 30 seconds while the screen is shown
        val timer =
            FoundationConfiguration.timerFactory.repeatable(
                delay = 30.seconds,
                block = { tilesUseCase.refresh() }
            )
        // Linking timer cancellation to this appearance's manager is what lets onDisappear and
        // screen disposal stop the refreshes.
        cancellableManager.add { timer.cancel() }
    }

    override fun onAppearSubsequent() {
        super.onAppearSubsequent()

        // When the screen is shown again, the tiles refresh right away instead of waiting up to 30
        // seconds for the timer.
        tilesUseCase.refresh()
    }

    override fun onDisappear() {
        super.onDisappear()
        // Cancelling the current appearance manager stops the 30 second timer. The new manager it
        // creates stays empty until the next onAppear.
        viewAppearancesCancellableManagerProvider.cancelPreviousAndCreate()
    }
}
