/*
 * Turns a stream of home tile data into the competition home screen's loading, error and tile list
 * view models. A single `bind` call makes the tile data stream drive which of the three children
 * is hidden. It also maps every tile list to display content, one content type per tile subtype.
 * Callers pass callbacks into `bind`, and these become the tap actions of the leaderboard, POI,
 * news and activity cells. Every cell button and ad title is created on the `tiles` cancellable
 * manager, so all of them share its lifetime.
 */
package ca.renbedor.app.vmd.competition.home.subviewmodels

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.formatter.toFlagAssetName
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCase
import ca.renbedor.app.usecase.competition.ActivityHomeTileViewData
import ca.renbedor.app.usecase.competition.CompetitionHomeTile
import ca.renbedor.app.viewmodels.ads.AdsCustomTargeting
import ca.renbedor.app.vmd.common.AdContent
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsNavigationData
import ca.renbedor.app.vmd.competition.root.CompetitionRootNavigationDelegate
import ca.renbedor.app.vmd.components.VMDErrorViewModelImpl
import ca.renbedor.app.vmd.extensions.setTrackableAction

import com.dralanor.trikot.analytics.AnalyticsService
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

import org.reactivestreams.Publisher

/**
 * The error strings are read from `i18N` once, when the object is built, while tile titles are
 * read again each time the tile list is rebuilt.
 */
class CompetitionHomeContentViewModelImpl(
    private val i18N: I18N,
    cancellableManager: CancellableManager
) : VMDViewModelImpl(cancellableManager), CompetitionHomeContentViewModel {

    /**
     * Has no content of its own; only its hidden state is bound, so the view can show a spinner
     * while tiles load.
     */
    override val loading: VMDViewModelImpl = VMDViewModelImpl(cancellableManager)

    /**
     * The retry button has no action yet at construction; `bind` attaches one.
     */
    override val error: VMDErrorViewModelImpl = VMDErrorViewModelImpl.build(
        icon = VMDGolfImageResource.COMPETITION_ERROR_VIEW_ICON,
        title = i18N.get(KWordTranslation.COMPETITION_GENERIC_ERROR_TITLE),
        message = i18N.get(KWordTranslation.COMPETITION_GENERIC_ERROR_MESSAGE),
        buttonLabel = i18N.get(KWordTranslation.GENERIC_RETRY),
        cancellableManager = cancellableManager
    )

    /**
     * Elements are replaced as a whole each time the combined tile stream emits.
     */
    override val tiles: VMDListViewModelImpl<CompetitionHomeTileContent> = VMDListViewModelImpl(cancellableManager = cancellableManager)

    /**
     * Wires all three children to `tilesData` and turns each callback into a cell or button
     * action. `navigationDelegate` is a function rather than a value, so the delegate is looked up
     * when a news tile is tapped. If it returns null at that moment, the tap is tracked but
     * nothing navigates.
     */
    fun bind(
        tilesData: Publisher<DataState<List<CompetitionHomeTile>, Throwable>>,
        adsCustomTargetingUseCase: AdsCustomTargetingUseCase,
        retryAction: () -> Unit,
        poiCategoryTileTapped: (id : Int) -> Unit,
        findPlayerOnCourseButtonAction: (String) -> Unit,
        playerTapped: (CompetitionPlayerDetailsNavigationData) -> Unit,
        activityTapped: (data: ActivityHomeTileViewData) -> Unit,
        openLeaderboard: () -> Unit,
        navigationDelegate: () -> CompetitionRootNavigationDelegate?,
    ){
        // For a pending state the mapping yields false, so the loading view shows. Any other state
        // hides it.
        loading.bindHidden(tilesData.map { state -> !(state.isPending(false)) })

        // The error view is visible only while the state is an error.
        error.bindHidden(tilesData.map { state ->
            !(state.isError(false))
        })
        // Tapping retry only calls the caller's `retryAction`; new states must then arrive through
        // `tilesData`.
        error.button.setAction(retryAction)

        // Visibility depends only on whether the state carries data, not on pending or error. A
        // state that carries data can therefore show tiles next to the loading or error view.
        tiles.bindHidden(tilesData.map { it.data() == null })

        // Emissions without data are dropped. Only the first targeting value is used, so later
        // targeting changes do not rebuild the tiles. Each new tile list is paired with that
        // single value.
        tiles.bindElements(tilesData.filterNotNull { it.data() }.safeCombine(adsCustomTargetingUseCase.currentAdsTargetingProperties().first()).map { pairData ->
            val tilesList = pairData.first
            // Its `value` is passed to the ad targeting builder with the screen name
            // "tournamentHome".
            val targetingProperties = pairData.second
            // The index is used only by ad tiles; for example, an ad at position 2 gets the
            // identifier "ad_cell-2". Every rebuild creates fresh button view models for all
            // cells.
            tilesList.mapIndexed { index, viewData ->
                when (viewData) {
                    is CompetitionHomeTile.AdTile -> CompetitionHomeTileContent.AdTileContent(
                        AdContent(
                            identifier = "ad_cell-$index",
                            adUnitId = viewData.adUnitId,
                            adSize = viewData.adSize,
                            title = VMDComponents.Text.withContent(i18N.get(KWordTranslation.COMPETITION_ADS_TITLE).uppercase(), tiles.cancellableManager),
                            targetingProperties = AdsCustomTargeting.buildTargetingProperties(i18N, targetingProperties.value, screenName = "tournamentHome"),
                            loadingFailed = viewData.loadingFailed
                        )
                    )
                    is CompetitionHomeTile.Leaderboard -> CompetitionHomeTileContent.LeaderboardTileContent(
                        title = i18N.get(KWordTranslation.COMPETITION_LEADERBOARD_TITLE),
                        cells = viewData.players.map { leaderboardPlayerData ->
                            VMDButtonViewModelImpl(
                                cancellableManager = tiles.cancellableManager,
                                content = LeaderboardHomeTileCellContent(
                                    identifier = "leaderboard_cell_content-${leaderboardPlayerData.id}",
                                    imageUrl = leaderboardPlayerData.imageUrl,
                                    placeholder = leaderboardPlayerData.placeHolderImage,
                                    name = leaderboardPlayerData.shortName,
                                    score = leaderboardPlayerData.score,
                                    ranking = leaderboardPlayerData.ranking,
                                    isFavorite = leaderboardPlayerData.isFavorite
                                )
                            ).apply {
                                // Tracks the leaderboard player click and then runs the navigation
                                // callback below.
                                setTrackableAction(event = AnalyticsEvents.clickHomeLeaderboardPlayer) {
                                    // The navigation data carries the player's flag asset name,
                                    // taken from the country code, plus
                                    // `findPlayerOnCourseButtonAction`, so the details screen can
                                    // start that action.
                                    playerTapped(
                                        CompetitionPlayerDetailsNavigationData(
                                            leaderboardPlayerData.id,
                                            leaderboardPlayerData.imageUrl,
                                            leaderboardPlayerData.placeHolderImage,
                                            leaderboardPlayerData.countryCode.toFlagAssetName(),
                                            leaderboardPlayerData.fullName,
                                            findPlayerOnCourseButtonAction
                                        )
                                    )
                                }
                            }
                        },
                        viewAllButton = VMDButtonViewModelImpl(
                            cancellableManager = tiles.cancellableManager,
                            content = VMDTextImagePairContent(
                                text = i18N.get(KWordTranslation.COMPETITION_HOME_LEADERBOARD_VIEW_ALL),
                                image = VMDGolfImageResource.CHEVRON_RIGHT
                            )
                        ).apply {
                            // Reports the same analytics event as a player cell before the
                            // leaderboard opens.
                            setTrackableAction(event = AnalyticsEvents.clickHomeLeaderboardPlayer) {
                                // Opens the whole leaderboard through the caller; no player data
                                // is passed.
                                openLeaderboard()
                            }
                        }
                    )
                    is CompetitionHomeTile.POIFeaturedTile -> CompetitionHomeTileContent.POITileContent(
                        title = i18N.get(KWordTranslation.COMPETITION_HOME_POI_SECTION_TITLE),
                        cells = viewData.poiListTileViewData.map { poiListTileViewData ->
                            VMDButtonViewModelImpl(
                                cancellableManager = tiles.cancellableManager,
                                content = POIHomeTileCellContent(
                                    iconUrl = poiListTileViewData.iconUrl,
                                    name = poiListTileViewData.name,
                                    hexColor = poiListTileViewData.hexColor,
                                    sponsorLogoUrl = poiListTileViewData.sponsorUrl,
                                    identifier = "poi_cell_content${poiListTileViewData.id}"
                                )
                            ).apply {
                                // POI taps pass only the category id and record no analytics
                                // event. The cell identifier has no separator, so id 7 gives
                                // "poi_cell_content7".
                                setAction { poiCategoryTileTapped(poiListTileViewData.id) }
                            }
                        }
                    )
                    is CompetitionHomeTile.NewsSocialTile -> CompetitionHomeTileContent.NewsTileContent(
                        title = viewData.socialNews.title,
                        description = viewData.socialNews.description,
                        imageUrl = viewData.socialNews.imageUrl,
                        placeHolderImage = viewData.socialNews.placeHolderImage,
                        buttonText = viewData.socialNews.buttonText,
                        url = viewData.socialNews.url,
                        tapAction = {
                            AnalyticsService.trackEvent(event = AnalyticsEvents.clickHomeTournamentNews, parameters = mapOf("id" to viewData.socialNews.id.toString()))
                            navigationDelegate()?.navigateToUrl(viewData.socialNews.url)
                        },
                        identifier = "news_cell-${viewData.socialNews.id}"
                    )
                    is CompetitionHomeTile.ActivitiesTile -> CompetitionHomeTileContent.ActivitiesTileContent(
                        title = i18N.get(KWordTranslation.COMPETITION_HOME_ACTIVITIES_SECTION_TITLE),
                        cells = viewData.activityListTileViewData.map { activityViewData ->
                            VMDButtonViewModelImpl(
                                cancellableManager = tiles.cancellableManager,
                                content = ActivityHomeTileCellContent(
                                    imageUrl = activityViewData.imageUrl,
                                    placeholder = activityViewData.placeHolderImage,
                                    title = activityViewData.title,
                                    time = activityViewData.time,
                                    location = activityViewData.location,
                                    identifier = "activity_tile_cell-${activityViewData.id}"
                                )
                            ).apply {
                                // Activity taps record an analytics event with the activity id
                                // before handing off.
                                setAction {
                                    // add tracking for activities
                                    AnalyticsService.trackEvent(event = AnalyticsEvents.clickHomeTournamentActivities, parameters = mapOf("id" to activityViewData.id.toString()))
                                    // The whole activity view data is passed on unchanged, so the
                                    // receiver can use any of its fields. The identifier for a
                                    // title tile is its text followed by "Title", so "Schedule"
                                    // gives "ScheduleTitle", and two title tiles with the same
                                    // text share one identifier.
                                    activityTapped(activityViewData)
                                }
                            }
                        }
                    )
                    is CompetitionHomeTile.TitleTile -> CompetitionHomeTileContent.TitleTileContent(
                        title = viewData.title,
                        identifier = "${viewData.title}Title"
                    )
                }
            }
        })

    }
}
