/*
 * Combines a competition's leaderboard, the user's favourite player ids, the current locale and
 * the ids of ads that failed to load into one stream of leaderboard view data. The output keeps
 * the leaderboard's pending, data or error state. Each emission rebuilds three sections:
 * favourites, playoff players, and all players with an ad after every tenth player. An ad's
 * failure callback writes into adIdsFailedToLoad, which is itself one of the combined inputs, so
 * the list is rebuilt without that ad. refresh only asks the repository to reload, and the new
 * leaderboard arrives through data().
 */
package ca.renbedor.app.usecase.competition.impl

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.competition.CompetitionLeaderboard
import ca.renbedor.app.model.competition.CompetitionLeaderboardPlayer
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.competition.CompetitionFavoritesPlayerRepository
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardItemViewData
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardItemViewData.AdViewData
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardUseCase
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardViewData
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.viewmodels.ads.AdSize

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

class CompetitionLeaderboardUseCaseImpl(
    private val competitionId: Int,
    private val competitionType: CompetitionType,
    private val localeUseCase: LocaleUseCase,
    private val competitionRepository: CompetitionRepository,
    private val favoritesPlayerRepository: CompetitionFavoritesPlayerRepository,
    private val i18N: I18N
) : CompetitionLeaderboardUseCase {

    companion object {
        /**
         * Shared with filterLeaderboardPlayers, so changing it moves ads in both the full list and
         * the filtered list.
         */
        const val AD_AFTER_X_PLAYERS = 10
    }

    /**
     * Holds the ids of ads that failed, which are the player index strings set in
     * buildAllPlayersSectionItems. It starts empty. Because it is combined in data(), every append
     * makes data() emit again.
     */
    private val adIdsFailedToLoad: BehaviorSubject<List<String>> = Publishers.behaviorSubject(emptyList())

    /**
     * Only the leaderboard's state decides the output state; the other three inputs are used as
     * plain values. distinctUntilChanged drops rebuilt view data that equals the previous
     * emission.
     */
    override fun data(): Publisher<DataState<CompetitionLeaderboardViewData, Throwable>> =
        safeCombine(
            competitionRepository.leaderboard(competitionId),
            favoritesPlayerRepository.favoritesPlayerIds(competitionId),
            localeUseCase.currentLocale(),
            adIdsFailedToLoad
        ).map { (leaderboard, favoritesPlayerIds, locale, adIdsFailedToLoad) ->
            when (leaderboard) {
                is DataState.Pending -> DataState.Pending<CompetitionLeaderboardViewData, Throwable>(
                    leaderboard.value()?.let {
                        // A pending state keeps any previous leaderboard value so the list stays
                        // visible while loading; with no value it carries null.
                        buildViewData(it, favoritesPlayerIds, adIdsFailedToLoad, locale)
                    }
                )
                is DataState.Data -> DataState.Data<CompetitionLeaderboardViewData, Throwable>(
                    buildViewData(leaderboard.value, favoritesPlayerIds, adIdsFailedToLoad, locale)
                )
                is DataState.Error -> DataState.Error(
                    leaderboard.error,
                    leaderboard.value()?.let {
                        // An error still carries view data built from the last known leaderboard,
                        // if there is one, so the screen can show stale rows next to the error.
                        buildViewData(it, favoritesPlayerIds, adIdsFailedToLoad, locale)
                    }
                )
            }
        }.distinctUntilChanged().shared()

    override fun refresh() {
        competitionRepository.refreshLeaderboard(competitionId)
    }

    /**
     * Players with duplicate ids keep only their first occurrence in every section, and
     * leaderboard order is kept. The favourites section uses the leaderboard's order, not the
     * order of favoritesPlayerIds. Ids in favoritesPlayerIds that match no player are ignored.
     */
    private fun buildViewData(
        leaderboard: CompetitionLeaderboard,
        favoritesPlayerIds: List<Int>,
        adIdsFailedToLoad: List<String>,
        locale: Locale
    ) = CompetitionLeaderboardViewData(
        currentRoundNumber = leaderboard.currentRoundNumber,
        favoritesSectionItems = leaderboard.players
            .distinctBy { it.id }
            .filter { favoritesPlayerIds.contains(it.id) }
            .map { favorite ->
                favorite.toViewData(
                    competitionType,
                    isFavorite = true,
                    locale = locale
                )
            },
        playoffSectionItems = leaderboard.players
            .filter { it.isInPlayoff }
            .distinctBy { it.id }
            .map { favorite ->
                favorite.toViewData(
                    competitionType,
                    isFavorite = favoritesPlayerIds.contains(favorite.id),
                    locale = locale
                )
            },
        allPlayersSectionItems = buildAllPlayersSectionItems(
            players = leaderboard.players.distinctBy { it.id },
            favoritesPlayerIds = favoritesPlayerIds,
            adIdsFailedToLoad = adIdsFailedToLoad,
            locale = locale
        )
    )

    /**
     * Ad ids are the zero-based index of the player they follow. For example, 25 players give ads
     * "9" and "19" for 27 items in all. If "9" has failed, the result is 26 items.
     */
    private fun buildAllPlayersSectionItems(
        players: List<CompetitionLeaderboardPlayer>,
        favoritesPlayerIds: List<Int>,
        adIdsFailedToLoad: List<String>,
        locale: Locale
    ) = players.map { player ->
        player.toViewData(competitionType, isFavorite = favoritesPlayerIds.contains(player.id), locale)
    }.withIndex()
        .fold(mutableListOf<CompetitionLeaderboardItemViewData>()) { result, indexedValue ->
            result.add(indexedValue.value)

            // An ad follows every AD_AFTER_X_PLAYERS players unless it already failed to load
            val id = indexedValue.index.toString()
            // (index + 1) is a multiple of 10 after the 10th, 20th, … player; a list of fewer than
            // 10 players never gets an ad.
            if ((indexedValue.index + 1).rem(AD_AFTER_X_PLAYERS) == 0 && !adIdsFailedToLoad.contains(id)) {
                // The callback appends to the subject's current value, so earlier failures are
                // kept; orEmpty guards a null current value.
                result.add(
                    AdViewData(
                        id,
                        adUnitId = i18N[KWordTranslation.AD_UNIT_ID_LEADERBOARD_BIG_BOX],
                        AdSize.LARGE_BANNER,
                        loadingFailed = {
                            this.adIdsFailedToLoad.value = this.adIdsFailedToLoad.value.orEmpty().plus(id)
                        }
                    )
                )
            }
            result
        }
}
