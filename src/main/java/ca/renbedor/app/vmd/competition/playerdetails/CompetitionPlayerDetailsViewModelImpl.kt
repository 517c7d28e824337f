/*
 * Builds the state of a competition player details screen from one player-details stream taken
 * from the use case. The header, profile, score and stats sections, the buttons, the loading flag
 * and the error all come from that same stream, so one emission updates them together. Mutable
 * outputs sit in published delegates, which are registered by name in propertyMapping. The init
 * block sets up every binding once. Button actions go back to the use case (favorite and retry) or
 * to the navigation data (find on course).
 */
package ca.renbedor.app.vmd.competition.playerdetails

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCase
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsUseCase
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsHeaderSectionViewModelImpl
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsProfileSectionViewModelImpl
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsScoreSectionViewModelImpl
import ca.renbedor.app.vmd.components.VMDErrorViewModel
import ca.renbedor.app.vmd.components.VMDErrorViewModelImpl
import ca.renbedor.app.vmd.components.withImageSelectable
import ca.renbedor.app.vmd.extensions.setTrackableAction
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published

class CompetitionPlayerDetailsViewModelImpl(
    private val navigationData: CompetitionPlayerDetailsNavigationData,
    closeAction: () -> Unit,
    private val i18N: I18N,
    private val playerDetailsUseCase: CompetitionPlayerDetailsUseCase,
    adsCustomTargetingUseCase: AdsCustomTargetingUseCase,
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager), CompetitionPlayerDetailsViewModel {
    override val screenName = "tournamentPlayerDetails"
    /**
     * Fetched once and reused by every binding below, so all sections react to the same sequence
     * of data states.
     */
    private val playerDetails = playerDetailsUseCase.playerDetails()

    override val closeButton =
        VMDComponents.Button
            .withImage(
                VMDGolfImageResource.CLOSE_BLACK_BG,
                cancellableManager
            ).apply { setAction(closeAction) }
    override val favoriteButton =
        VMDComponents.Button.withImageSelectable(
            VMDGolfImageResource.FAVORITE_ICON,
            cancellableManager
        )

    /**
     * filterNotNull { it.data } drops states without data, so the header receives only emissions
     * that carry player details.
     */
    override val headerSection =
        CompetitionPlayerDetailsHeaderSectionViewModelImpl(
            navigationData,
            playerDetails.filterNotNull { it.data },
            cancellableManager
        )

    /**
     * Starts as true so the screen reports loading before the stream's first emission is mapped by
     * bindLoading.
     */
    private val isLoadingDelegate = published(true, this)
    override var isLoading: Boolean by isLoadingDelegate

    private val errorDelegate = published<VMDErrorViewModel?>(null, this)
    override val error: VMDErrorViewModel? by errorDelegate

    override val profileSection =
        CompetitionPlayerDetailsProfileSectionViewModelImpl(
            playerDetails.filterNotNull { it.data },
            adsCustomTargetingUseCase,
            i18N,
            cancellableManager
        )

    private val statsSectionDelegate = published<VMDListViewModel<CompetitionPlayerDetailsStatsContent>?>(
        null,
        this
    )
    override val statsSection: VMDListViewModel<CompetitionPlayerDetailsStatsContent>? by statsSectionDelegate

    /**
     * Wrapping the score in Optional keeps states with a missing score in the stream instead of
     * dropping them, as filterNotNull would.
     */
    override val scoreSection =
        CompetitionPlayerDetailsScoreSectionViewModelImpl(
            playerDetails.map { Optional(it.data?.score) },
            i18N,
            cancellableManager
        )

    private val findOnCourseButtonDelegate = published<VMDButtonViewModel<VMDTextImagePairContent>?>(null, this)
    override val findOnCourseButton: VMDButtonViewModel<VMDTextImagePairContent>? by findOnCourseButtonDelegate

    // Registers the published delegates so property changes are dispatched by name
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        // Copies the parent mapping and adds the four delegates. Each key must match the property
        // name for the name-based dispatch to reach the right property.
        super.propertyMapping.toMutableMap().also {
            it["isLoading"] = isLoadingDelegate
            it["error"] = errorDelegate
            it["findOnCourseButton"] = findOnCourseButtonDelegate
            it["statsSection"] = statsSectionDelegate
        }
    }

    /**
     * Runs after every property initializer above, so playerDetails, the sections and the
     * delegates all exist when these bindings are made.
     */
    init {
        // Shared by the selected binding and the click handler, so the handler receives the same
        // favorite flag that the button shows.
        val isFavoriteValue =
            playerDetails.map {
                it.data?.isFavorite ?: false
            }

        // The favorite button stays hidden until a state carries data, because there is no player
        // to toggle before then.
        favoriteButton.bindHidden(
            playerDetails.map {
                !it.hasData()
            }
        )

        favoriteButton.bindSelected(isFavoriteValue)

        favoriteButton.setTrackableAction(
            AnalyticsEvents.clickTournamentAddPlayerToFavorites,
            publisher = isFavoriteValue
        ) {
            // The flag is the state before the click. If the player is already a favorite (true),
            // the click removes them; if false, it adds them.
            if (it) {
                playerDetailsUseCase.removeFromFavorite()
            } else {
                playerDetailsUseCase.addToFavorite()
            }
        }

        profileSection.bindHidden(
            playerDetails.map {
                !it.hasData()
            }
        )

        // Hidden both when there is no data and when the data has no score.
        scoreSection.bindHidden(
            playerDetails.map {
                it.data?.score == null
            }
        )

        bindLoading()

        bindError()

        bindFindOnCourseButton()

        bindStats()
    }

    private fun bindLoading() {
        updatePropertyPublisher(
            ::isLoading,
            cancellableManager,
            playerDetails
                .map { it.isPending(false) }
                .distinctUntilChanged()
        )
    }

    private fun bindError() {
        val errorPublisher =
            playerDetails
                .map { dataState ->
                    if (dataState is DataState.Error && !dataState.hasData()) {
                        VMDErrorViewModelImpl
                            .build(
                                VMDGolfImageResource.COMPETITION_ERROR_VIEW_ICON,
                                i18N.get(KWordTranslation.COMPETITION_GENERIC_ERROR_TITLE),
                                i18N.get(KWordTranslation.COMPETITION_PLAYER_DETAILS_ERROR_MESSAGE),
                                i18N.get(KWordTranslation.GENERIC_RETRY),
                                cancellableManager
                            ).apply {
                                // Retry calls the use case's refresh. The error stays until a
                                // later state no longer maps to a data-less error.
                                button.setAction(playerDetailsUseCase::refresh)
                            } as VMDErrorViewModel
                    } else {
                        null
                    }
                }.distinctUntilChanged()

        // Each error state builds a new error view model with the retry button already set up,
        // then publishes it through the error delegate.
        updatePropertyPublisher(::error, cancellableManager, errorPublisher)
    }

    private fun bindFindOnCourseButton() {
        // If the navigation data has no find-on-course action, this returns without binding, so
        // findOnCourseButton stays null.
        val findOnCourseButtonAction = navigationData.findPlayedOnCourseButtonAction ?: return
        updatePropertyPublisher(
            ::findOnCourseButton,
            cancellableManager,
            playerDetails
                .map { Optional(it.data?.pinId) }
                .distinctUntilChanged()
                .map { optional ->
                    optional.value?.let { pinId ->
                        VMDComponents.Button
                            .withTextImage(
                                VMDTextImagePairContent(
                                    i18N.get(KWordTranslation.COMPETITION_PLAYER_DETAILS_FIND_ON_COURSE).uppercase(),
                                    VMDGolfImageResource.TAB_TEE_TIME
                                ),
                                cancellableManager
                            ).apply {
                                this.setTrackableAction(
                                    AnalyticsEvents.clickTournamentPlayerDetailsFindOnCourse
                                ) {
                                    // pinId is captured when the button is built, and the button
                                    // is rebuilt whenever the pin changes.
                                    findOnCourseButtonAction(pinId)
                                }
                            }
                    }
                }
        )
    }

    private fun bindStats() {
        updatePropertyPublisher(
            ::statsSection,
            cancellableManager,
            playerDetails
                .filterNotNull { it.data?.stats }
                .distinctUntilChanged()
                .map { stats ->
                    if (stats.isEmpty()) {
                        // An empty stats list publishes null rather than an empty list view model.
                        return@map null
                    }

                    return@map VMDListViewModelImpl<CompetitionPlayerDetailsStatsContent>(cancellableManager)
                        .apply {
                            this.elements =
                                stats.map {
                                    // Each stat maps to exactly one list element. Its uniqueId
                                    // becomes the identifier and progressPercentage becomes the
                                    // percentage.
                                    CompetitionPlayerDetailsStatsContent(
                                        identifier = it.uniqueId,
                                        value = it.value,
                                        valueSuffix = it.valueSuffix,
                                        name = it.name,
                                        percentage = it.progressPercentage
                                    )
                                }
                        }
                }
        )
    }
}
