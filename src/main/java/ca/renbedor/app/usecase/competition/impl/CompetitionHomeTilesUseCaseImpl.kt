/*
 * Assembles the ordered tile list of a competition's home from seven combined sources: the
 * leaderboard, the favourite player ids, the activities, the points of interest, their categories,
 * the social feed, and the locale paired with the ad failure flag. The leaderboard decides the
 * overall state; the other sections are added only when their data is present and not empty.
 * adFailedToLoad is state shared with the ad tile: its failure callback sets the flag, and the
 * list is then emitted again without the ad. activity answers a single lookup from the first
 * combined emission. refresh reloads the leaderboard, activities, categories and feed, but not the
 * points of interest or the favourites.
 */
package ca.renbedor.app.usecase.competition.impl

import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.competition.CompetitionActivity
import ca.renbedor.app.model.competition.CompetitionLeaderboardPlayer
import ca.renbedor.app.model.competition.CompetitionPOI
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.competition.CompetitionFavoritesPlayerRepository
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.competition.ActivityHomeTileViewData
import ca.renbedor.app.usecase.competition.CompetitionHomeTile
import ca.renbedor.app.usecase.competition.CompetitionHomeTilesUseCase
import ca.renbedor.app.usecase.competition.LeaderboardPlayerHomeTileViewData
import ca.renbedor.app.usecase.competition.POIHomeTileViewData
import ca.renbedor.app.usecase.competition.SocialNewsTileViewData
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.usecase.score.summary.scoresummary.toDifferential
import ca.renbedor.app.viewmodels.ads.AdSize
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * The tiles of one competition's home: the top of the leaderboard (favourite players first), the
 * activities, the featured points of interest and the news, each under its title, with an ad
 * after the leaderboard. The list is pending until the leaderboard is known and a failure when it
 * cannot be read; the other sections are left out while they are missing.
 */
class CompetitionHomeTilesUseCaseImpl(
    private val competitionId: Int,
    private val competitionType: CompetitionType,
    private val localeUseCase: LocaleUseCase,
    private val competitionRepository: CompetitionRepository,
    private val competitionFavoritesPlayerRepository: CompetitionFavoritesPlayerRepository,
    private val i18n: I18N,
) : CompetitionHomeTilesUseCase {

    companion object {
        /**
         * The leaderboard tile shows at most this many players, with favourites counted first.
         */
        const val LEADERBOARD_PLAYER_COUNT = 5
    }

    /**
     * The flag starts false and is set to true only by the ad tile's callback; nothing here resets
     * it, so after one failure this instance shows no ad tile again.
     */
    private val adFailedToLoad: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    override fun tiles(): Publisher<DataState<List<CompetitionHomeTile>, Throwable>> =
        competitionRepository.leaderboard(competitionId).safeCombine(
            competitionFavoritesPlayerRepository.favoritesPlayerIds(competitionId),
            competitionRepository.activityList(competitionId),
            competitionRepository.poiList(competitionId),
            competitionRepository.poiCategoryList(competitionId),
            competitionRepository.socialFeed(competitionId) ?: just(DataState.data(emptyList())),
            localeUseCase.currentLocale().safeCombine(adFailedToLoad)
        ).map { (leaderboardState, favoriteIds, activities, pois, poiCategories, socialFeed, localeAndAd) ->
            val (locale, adFailed) = localeAndAd
            val leaderboard = leaderboardState.data()
            when {
                // Whenever data() yields a leaderboard, the list is built whatever the state type;
                // only a null leaderboard turns into an error or a pending state.
                leaderboard == null && leaderboardState is DataState.Error -> DataState.error(leaderboardState.error)
                leaderboard == null -> DataState.pending()
                else -> DataState.data(
                    buildList {
                        // The sort on the favourite flag is stable, so favourites come first in
                        // leaderboard order and the rest keep theirs. For example, with favourites
                        // at ranks 7 and 2, the tile shows ranks 2, 7, 1, 3 and 4.
                        add(
                            CompetitionHomeTile.Leaderboard(
                                leaderboard.players
                                    .sortedByDescending { favoriteIds.contains(it.id) }
                                    .take(LEADERBOARD_PLAYER_COUNT)
                                    .map { it.toHomeTileViewData(favoriteIds.contains(it.id)) }
                            )
                        )
                        // The ad tile sits right after the leaderboard, and its failure callback
                        // removes it from the next emission.
                        if (!adFailed) {
                            add(
                                CompetitionHomeTile.AdTile(
                                    adUnitId = i18n[KWordTranslation.AD_UNIT_ID_LEADERBOARD_BIG_BOX],
                                    adSize = AdSize.LARGE_BANNER,
                                    loadingFailed = { adFailedToLoad.value = true }
                                )
                            )
                        }
                        // An activity's location is looked up in the points of interest even while
                        // they are not loaded, in which case the location is left empty rather
                        // than the tile held back.
                        activities.data()?.takeIf { it.isNotEmpty() }?.let { list ->
                            add(CompetitionHomeTile.ActivitiesTile(list.map { it.toHomeTileViewData(pois.data().orEmpty(), locale) }))
                        }
                        // Only featured categories are shown, ordered by sortOrder; the tile is
                        // skipped when none are featured or the categories are not loaded.
                        poiCategories.data()?.filter { it.isFeatured }?.sortedBy { it.sortOrder }?.takeIf { it.isNotEmpty() }?.let { featured ->
                            add(
                                CompetitionHomeTile.POIFeaturedTile(
                                    featured.map { category ->
                                        POIHomeTileViewData(
                                            id = category.id,
                                            iconUrl = category.iconUrl,
                                            name = category.name(locale),
                                            sponsorUrl = category.sponsor(locale),
                                            hexColor = category.hexColor
                                        )
                                    }
                                )
                            )
                        }
                        // The feed adds a title tile followed by one tile per news item, not a
                        // single tile holding the whole list.
                        socialFeed.data()?.takeIf { it.isNotEmpty() }?.let { news ->
                            add(CompetitionHomeTile.TitleTile(i18n[KWordTranslation.COMPETITION_HOME_TILE_SOCIAL_FEED_TITLE]))
                            news.forEach { item ->
                                add(
                                    CompetitionHomeTile.NewsSocialTile(
                                        SocialNewsTileViewData(
                                            id = item.id,
                                            title = item.title(locale),
                                            description = item.description(locale),
                                            imageUrl = item.imageUrl,
                                            placeHolderImage = competitionType.coursePlaceholder(),
                                            buttonText = item.buttonText(locale),
                                            url = item.url(locale)
                                        )
                                    )
                                )
                            }
                        }
                    }
                )
            }
        }

    /**
     * Only the first combined emission is used, so the answer reflects the data at call time and
     * is not updated afterwards; an unknown id or unloaded activities resolve an empty Optional.
     */
    override fun activity(activityId: Int): Promise<Optional<ActivityHomeTileViewData>> =
        Promise.from(
            competitionRepository.activityList(competitionId)
                .safeCombine(competitionRepository.poiList(competitionId), localeUseCase.currentLocale())
                .first()
        ).onSuccessReturn { (activities, pois, locale) ->
            Promise.resolve(
                Optional(
                    activities.data()?.firstOrNull { it.id == activityId }
                        ?.toHomeTileViewData(pois.data().orEmpty(), locale)
                )
            )
        }

    /**
     * Each call asks the repository to reload; the new values reach tiles through the publishers
     * it already combines.
     */
    override fun refresh() {
        competitionRepository.refreshLeaderboard(competitionId)
        competitionRepository.refreshActivityList(competitionId)
        competitionRepository.refreshPoiCategoryList(competitionId)
        competitionRepository.refreshSocialFeed(competitionId)
    }

    /**
     * A totalScore that is null or does not parse as an integer shows "-"; otherwise the number is
     * formatted by toDifferential.
     */
    private fun CompetitionLeaderboardPlayer.toHomeTileViewData(isFavorite: Boolean) = LeaderboardPlayerHomeTileViewData(
        id = id,
        imageUrl = imageUrl,
        placeHolderImage = competitionType.playerPlaceholder(),
        countryCode = countryCode,
        shortName = shortName,
        fullName = fullName,
        score = totalScore?.toIntOrNull()?.toDifferential() ?: "-",
        ranking = rankDisplay,
        isFavorite = isFavorite
    )

    /**
     * The activity's location is the name of the point of interest it takes place at, if any.
     */
    private fun CompetitionActivity.toHomeTileViewData(pois: List<CompetitionPOI>, locale: Locale) = ActivityHomeTileViewData(
        id = id,
        pinId = pointOfInterestId?.let { getPoiIdentifier(it) },
        imageUrl = imageUrl,
        placeHolderImage = competitionType.coursePlaceholder(),
        title = name(locale),
        htmlDescription = description(locale),
        time = eventTime(i18n, locale),
        location = pointOfInterestId?.let { poiId -> pois.firstOrNull { it.id == poiId }?.name(locale) }
    )

    /**
     * This is the placeholder for player photos rather than the course; again, every type but PGA
     * gets the LPGA image.
     */
    private fun CompetitionType.playerPlaceholder() = when (this) {
        CompetitionType.PGA -> ca.renbedor.app.resource.VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA
        else -> ca.renbedor.app.resource.VMDGolfImageResource.PLACEHOLDER_PLAYER_LPGA
    }
}
