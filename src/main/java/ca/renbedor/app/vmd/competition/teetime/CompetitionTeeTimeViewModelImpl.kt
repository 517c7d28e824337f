/*
 * Drives the tournament tee-times tab. Text typed in the header's search field feeds the tee-times
 * use case. The resulting data states set isLoading and error, while their data payloads, together
 * with leaderboard data, go to the content view model. The tab button's selection mirrors a shared
 * selectedTab subject, and tapping the button writes TEE_TIME back into that subject. No stream is
 * wired until bind runs, so before then isLoading stays true and error stays null.
 */
package ca.renbedor.app.vmd.competition.teetime

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCase
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardUseCase
import ca.renbedor.app.usecase.competition.CompetitionTeeTimesUseCase
import ca.renbedor.app.usecase.competition.CompetitionTeeTimesViewData
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.competition.common.impl.CompetitionTextFieldHeaderViewModelImpl
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsNavigationData
import ca.renbedor.app.vmd.competition.root.Tab
import ca.renbedor.app.vmd.competition.teetime.subviewmodels.CompetitionTeeTimeContentViewModelImpl
import ca.renbedor.app.vmd.components.VMDErrorViewModel
import ca.renbedor.app.vmd.components.VMDErrorViewModelImpl
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModelImpl
import ca.renbedor.app.vmd.components.withTextImageSelectable
import ca.renbedor.app.vmd.extensions.setTrackableAction
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

class CompetitionTeeTimeViewModelImpl(
    private val i18N: I18N,
    private val teeTimesUseCase: CompetitionTeeTimesUseCase,
    private val leaderboardUseCase: CompetitionLeaderboardUseCase,
    adsCustomTargetingUseCase: AdsCustomTargetingUseCase,
    localeUseCase: LocaleUseCase,
    cancellableManager: CancellableManager
): VMDScreenViewModelImpl(cancellableManager), CompetitionTeeTimeViewModel {
    override val screenName = "tournamentTeeTimes"
    override val header = CompetitionTextFieldHeaderViewModelImpl(
        title = i18N[KWordTranslation.COMPETITION_TEE_TIMES_TITLE],
        i18N = i18N,
        cancellableManager = cancellableManager
    )

    override val tabBarButton: VMDSelectableButtonViewModelImpl<VMDTextImagePairContent> = VMDComponents.Button.withTextImageSelectable(
        text = i18N[KWordTranslation.COMPETITION_TAB_TEE_TIMES].uppercase(),
        imageResource = VMDGolfImageResource.TAB_TEE_TIME,
        cancellableManager = cancellableManager
    )

    /**
     * Starts true so the screen shows loading before the first tee-time state arrives.
     */
    private val isLoadingDelegate = published(true, this)
    override var isLoading by isLoadingDelegate
    private val errorDelegate = published<VMDErrorViewModel?>(null, this)
    override var error by errorDelegate

    override val content = CompetitionTeeTimeContentViewModelImpl(
        i18N = i18N,
        localeUseCase = localeUseCase,
        adsCustomTargetingUseCase = adsCustomTargetingUseCase,
        cancellableManager = cancellableManager
    )

    /**
     * Extends the parent's name-to-delegate map with isLoading and error, so these two can be
     * found by name alongside the parent's own properties.
     */
    override val propertyMapping by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["isLoading"] = isLoadingDelegate
            this["error"] = errorDelegate
        }
    }

    fun bind(
        selectedTab: BehaviorSubject<Tab>,
        navigateToPlayerDetails: (CompetitionPlayerDetailsNavigationData) -> Unit,
        findPlayerOnCourseButtonAction: (String) -> Unit
    ) {
        tabBarButton.bindSelected(selectedTab.map { it == Tab.TEE_TIME })
        // Tapping logs the click event and sets the shared tab to TEE_TIME, which comes back
        // through the mapping above and marks this button selected.
        tabBarButton.setTrackableAction(event = AnalyticsEvents.clickNavTeeTimesTournament) { selectedTab.setValue(Tab.TEE_TIME) }

        // The use case receives the header's search text as a live publisher rather than as a
        // single value.
        val teeTimesDataStatePublisher = teeTimesUseCase.data(
            header.searchField.publisherForProperty(header.searchField::text)
        )
        // Passes on only states that carry data, unwrapped. A pending or error state without data
        // sends the content no update.
        val teeTimesPublisher = teeTimesDataStatePublisher
            .filterNotNull { it.data() }

        // Only leaderboard data reaches this screen, so its loading and error states never affect
        // isLoading or error.
        val leaderboardPublisher = leaderboardUseCase.data()
            .filterNotNull { it.data() }

        // Loading and error follow the unfiltered tee-time states, so they also see states that
        // carry no data.
        bindLoading(teeTimesDataStatePublisher)
        bindError(teeTimesDataStatePublisher)

        content.bind(
            leaderboardPublisher,
            teeTimesPublisher,
            navigateToPlayerDetails,
            findPlayerOnCourseButtonAction
        )
    }

    private fun bindLoading(publisher: Publisher<DataState<List<CompetitionTeeTimesViewData>, Throwable>>) {
        // Republishes isLoading only when the pending flag changes. For example, the states
        // pending, pending, loaded give true, then false.
        updatePropertyPublisher(::isLoading, cancellableManager, publisher.map { it.isPending(false) }.distinctUntilChanged())
    }

    private fun bindError(publisher: Publisher<DataState<List<CompetitionTeeTimesViewData>, Throwable>>) {
        updatePropertyPublisher(
            ::error,
            cancellableManager,
            publisher.map {
                // An error view appears only when loading failed with nothing to show. An Error
                // that still carries a tee-time list leaves error null while that list reaches the
                // content.
                if (it is DataState.Error && !it.hasData()) {
                    VMDErrorViewModelImpl.build(
                        icon = VMDGolfImageResource.COMPETITION_ERROR_VIEW_ICON,
                        title = i18N[KWordTranslation.COMPETITION_GENERIC_ERROR_TITLE],
                        message = i18N[KWordTranslation.COMPETITION_TEE_TIMES_ERROR_MESSAGE],
                        buttonLabel = i18N[KWordTranslation.GENERIC_RETRY],
                        cancellableManager = cancellableManager
                    ).apply {
                        // Retry calls the use case's refresh. The error view stays until a later
                        // state maps to null or to a new view.
                        button.setAction(teeTimesUseCase::refresh)
                    }
                } else {
                    // Any other state, including a pending one, clears the error view.
                    null
                }
            }.distinctUntilChanged()
        )
    }
}
