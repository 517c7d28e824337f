/*
 * Runs the kiosk tee-times screen. After construction, bind() must be called to connect the
 * tee-times and leaderboard use cases. The raw tee-times DataState stream drives the published
 * isLoading and error properties. Only the states that carry data, from both streams, are passed
 * to the shared tee-time content view model. Until bind runs, isLoading stays true and error stays
 * null. The header and the back-home button are built at construction, and the button invokes the
 * navigateBackHome callback.
 */
package ca.renbedor.app.vmd.kiosk.teetimes

import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCase
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardUseCase
import ca.renbedor.app.usecase.competition.CompetitionTeeTimesUseCase
import ca.renbedor.app.usecase.competition.CompetitionTeeTimesViewData
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.competition.teetime.subviewmodels.CompetitionTeeTimeContentViewModelImpl
import ca.renbedor.app.vmd.components.VMDErrorViewModel
import ca.renbedor.app.vmd.components.VMDErrorViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

class KioskTeeTimesViewModelImpl(
    private val i18N: I18N,
    private val teeTimesUseCase: CompetitionTeeTimesUseCase,
    private val leaderboardUseCase: CompetitionLeaderboardUseCase,
    adsCustomTargetingUseCase: AdsCustomTargetingUseCase,
    localeUseCase: LocaleUseCase,
    navigateBackHome: () -> Unit,
    cancellableManager: CancellableManager,
) : VMDScreenViewModelImpl(cancellableManager), KioskTeeTimesViewModel {

    override val screenName: String = "kioskTournamentLeaderboard"

    override val header: KioskTeeTimesSectionHeaderViewModelImpl =
        KioskTeeTimesSectionHeaderViewModelImpl(i18N, cancellableManager)

    override val backHomeButton: VMDButtonViewModelImpl<VMDImageContent> =
        VMDComponents.Button.withImage(
            image = VMDGolfImageResource.BACK_HOME_ICON,
            cancellableManager = cancellableManager,
        ) {
            setAction { navigateBackHome() }
        }

    /**
     * Starts as true so the screen shows a loading state before the first tee-times state arrives.
     */
    private val isLoadingDelegate = published(true, this)
    override var isLoading by isLoadingDelegate

    /**
     * A null value means no error view is shown; bindError sets it back to null whenever the
     * latest state is not an error.
     */
    private val errorDelegate = published<VMDErrorViewModel?>(null, this)
    override val error by errorDelegate

    override val content: CompetitionTeeTimeContentViewModelImpl =
        CompetitionTeeTimeContentViewModelImpl(
            i18N = i18N,
            localeUseCase = localeUseCase,
            adsCustomTargetingUseCase = adsCustomTargetingUseCase,
            cancellableManager = cancellableManager,
        )

    /**
     * Extends the base mapping with the two delegates, keyed by property name, so changes to
     * isLoading and error are published like the inherited properties; the map is built lazily on
     * first access.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("isLoading", isLoadingDelegate)
            put("error", errorDelegate)
        }
    }

    fun bind() {
        // The raw stream keeps every DataState so that loading and error can be derived from it;
        // filterNotNull then drops states that have no data, so the content only receives actual
        // tee-time and leaderboard lists.
        val teeTimesData = teeTimesUseCase.data()
        val teeTimes = teeTimesData
            .filterNotNull { it.data() }

        val leaderboard = leaderboardUseCase.data()
            .filterNotNull { it.data() }

        bindLoading(teeTimesData)
        bindError(teeTimesData)

        content.bind(
            leaderboardData = leaderboard,
            teeTimesData = teeTimes,
            navigateToPlayerDetails = { },
            findPlayerOnCourseButtonAction = { },
        )
    }

    /**
     * Each emitted state becomes its pending flag, and distinctUntilChanged skips repeats, so for
     * the states Pending, Pending, Data the property is set to true once, then to false.
     */
    private fun bindLoading(data: Publisher<DataState<List<CompetitionTeeTimesViewData>, Throwable>>) {
        updatePropertyPublisher(
            ::isLoading,
            cancellableManager,
            data.map { it.isPending(false) }
                .distinctUntilChanged(),
        )
    }

    private fun bindError(data: Publisher<DataState<List<CompetitionTeeTimesViewData>, Throwable>>) {
        updatePropertyPublisher(
            ::error,
            cancellableManager,
            data.map {
                // On an error state, a new error view model is built whose retry button asks the
                // tee-times use case to refresh; any other state yields null, which clears the
                // error.
                if (it.isError(false)) {
                    VMDErrorViewModelImpl.build(
                        icon = VMDGolfImageResource.COMPETITION_ERROR_VIEW_ICON,
                        title = i18N.get(KWordTranslation.COMPETITION_GENERIC_ERROR_TITLE),
                        message = i18N.get(KWordTranslation.COMPETITION_TEE_TIMES_ERROR_MESSAGE),
                        buttonLabel = i18N.get(KWordTranslation.GENERIC_RETRY),
                        cancellableManager = cancellableManager,
                    ).also { errorModel ->
                        errorModel.button.setAction { teeTimesUseCase.refresh() }
                    }
                } else null
            }
                .distinctUntilChanged(),
        )
    }
}
