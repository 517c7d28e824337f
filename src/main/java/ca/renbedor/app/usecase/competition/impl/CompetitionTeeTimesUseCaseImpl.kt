/*
 * Turns a competition's per-round tee times into lists of tee-time sections for display, with ad
 * sections placed between them. data combines the repository's tee times with the search filter,
 * favourite player ids, leaderboard, current locale and the ids of ads that failed to load. It
 * keeps the tee times' loading state (pending, error or data) and maps whatever value that state
 * carries through buildViewData, buildSections, playerThru and filterTeeTimeSections. The only
 * mutable state is adIdsFailedToLoad: an ad's failure callback writes to it, and because it is one
 * of the combined inputs, the sections are rebuilt without that ad.
 */
package ca.renbedor.app.usecase.competition.impl

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.competition.CompetitionLeaderboard
import ca.renbedor.app.model.competition.CompetitionLeaderboardPlayer
import ca.renbedor.app.model.competition.CompetitionTeeTimeSlot
import ca.renbedor.app.model.competition.CompetitionTeeTimes
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.competition.CompetitionFavoritesPlayerRepository
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.usecase.competition.CompetitionTeeTimeSectionViewData
import ca.renbedor.app.usecase.competition.CompetitionTeeTimesUseCase
import ca.renbedor.app.usecase.competition.CompetitionTeeTimesViewData
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.viewmodels.ads.AdSize

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

class CompetitionTeeTimesUseCaseImpl(
    private val competitionId: Int,
    private val competitionType: CompetitionType,
    private val localeUseCase: LocaleUseCase,
    private val competitionRepository: CompetitionRepository,
    private val favoritesPlayerRepository: CompetitionFavoritesPlayerRepository,
    private val i18N: I18N,
) : CompetitionTeeTimesUseCase {

    /**
     * Ids of ad sections whose loading failed, starting empty. It is shared by every stream
     * returned from data on this instance, so one failure removes that ad everywhere.
     */
    private val adIdsFailedToLoad = Publishers.behaviorSubject<List<String>>(listOf())

    override fun data(filter: Publisher<String>): Publisher<DataState<List<CompetitionTeeTimesViewData>, Throwable>> {
        // When the repository has no tee-times stream, the result starts as pending with no value.
        // The other inputs are combined with it and destructured in the same order in the map
        // below.
        return (competitionRepository.teeTimes(competitionId) ?: just(DataState.pending())).safeCombine(
            filter,
            favoritesPlayerRepository.favoritesPlayerIds(competitionId),
            competitionRepository.leaderboard(competitionId),
            localeUseCase.currentLocale(),
            adIdsFailedToLoad
        ).map { (teeTimesByRound, filter, favoritesPlayerIds, leaderboard, locale, adIdsFailedToLoad) ->
            when (teeTimesByRound) {
                is DataState.Pending -> DataState.Pending(
                    teeTimesByRound.value()?.let {
                        // A pending or error state still carries any earlier tee times, so those
                        // are mapped too and the screen keeps its content while it reloads or
                        // after a failure. A missing leaderboard value only leaves each section's
                        // thru text null.
                        buildViewData(
                            teeTimes = it,
                            filterText = filter,
                            favoritesPlayerIds = favoritesPlayerIds,
                            leaderboard = leaderboard.value(),
                            adIdsFailedToLoad = adIdsFailedToLoad,
                            locale = locale
                        )
                    }
                )

                is DataState.Error -> DataState.Error(
                    error = teeTimesByRound.error,
                    value = teeTimesByRound.value()?.let {
                        buildViewData(
                            teeTimes = it,
                            filterText = filter,
                            favoritesPlayerIds = favoritesPlayerIds,
                            leaderboard = leaderboard.value(),
                            adIdsFailedToLoad = adIdsFailedToLoad,
                            locale = locale
                        )
                    }
                )

                is DataState.Data -> DataState.Data(
                    value = buildViewData(
                        teeTimes = teeTimesByRound.value,
                        filterText = filter,
                        favoritesPlayerIds = favoritesPlayerIds,
                        leaderboard = leaderboard.value(),
                        adIdsFailedToLoad = adIdsFailedToLoad,
                        locale = locale
                    )
                )
            }
        }.distinctUntilChanged().shared()
    }

    /**
     * Maps each round separately. A round with no time slots becomes NotStarted, and every other
     * round gets its sections.
     */
    private fun buildViewData(
        teeTimes: List<CompetitionTeeTimes>,
        filterText: String,
        favoritesPlayerIds: List<Int>,
        leaderboard: CompetitionLeaderboard?,
        adIdsFailedToLoad: List<String>,
        locale: Locale
    ): List<CompetitionTeeTimesViewData> = teeTimes.map { currentTeeTimes ->
        if (currentTeeTimes.timeSlots.isEmpty()) {
            CompetitionTeeTimesViewData.NotStarted(currentTeeTimes.round)
        } else {
            CompetitionTeeTimesViewData.Data(
                roundNumber = currentTeeTimes.round,
                sections = buildSections(
                    timeSlots = currentTeeTimes.timeSlots,
                    filterText = filterText,
                    favoritesPlayerIds = favoritesPlayerIds,
                    leaderboard = leaderboard,
                    roundNumber = currentTeeTimes.round,
                    adIdsFailedToLoad = adIdsFailedToLoad,
                    locale = locale
                )
            )
        }
    }

    private fun buildSections(
        timeSlots: List<CompetitionTeeTimeSlot>,
        filterText: String,
        favoritesPlayerIds: List<Int>,
        leaderboard: CompetitionLeaderboard?,
        roundNumber: Int,
        adIdsFailedToLoad: List<String>,
        locale: Locale
    ): List<CompetitionTeeTimeSectionViewData> {
        // Sections are ordered by slot time and then by starting tee. A slot whose players start
        // on two tees gives two sections with the same hour, e.g. tees 1 and 10 give the tee 1
        // section first.
        val sections = timeSlots
            .sortedBy { it.time }
            .flatMap { currentTimeSlot ->
                currentTimeSlot.players
                    .groupBy { it.startingTee }
                    .keys
                    .sortedBy { it }
                    .mapNotNull data@{ startingTee ->
                        val playerViewData = currentTimeSlot.players
                            .groupBy { it.startingTee }[startingTee]
                            ?.distinctBy { it.id }
                            ?.map { currentPlayer ->
                                currentPlayer.toViewData(
                                    competitionType = competitionType,
                                    isFavorite = favoritesPlayerIds.contains(currentPlayer.id)
                                )
                            } ?: listOf()

                        if (playerViewData.isEmpty()) {
                            // Returning null drops this tee's section from mapNotNull, so no
                            // section is produced with an empty player list.
                            return@data null
                        }

                        // The key lists the ids of the players in the time slot who start on this
                        // tee, so sections of one slot that start on different tees get different keys.
                        val playerIds = currentTimeSlot.players
                            .filter { it.startingTee == startingTee }
                            .groupBy { it.startingTee }
                            .values
                            .flatMap { players ->
                                players.map { it.id }
                            }
                        // For player ids 12 and 7 the uniqueId is "12_7". The thru text comes from
                        // the deduplicated ids shown in the section.
                        CompetitionTeeTimeSectionViewData.TimeSlotSectionViewData(
                            uniqueId = playerIds.joinToString("_"),
                            hour = currentTimeSlot.hour(locale),
                            startingTee = startingTee,
                            thru = playerThru(
                                playerIds = playerViewData.map { it.id },
                                roundNumber = roundNumber,
                                leaderboard = leaderboard
                            ),
                            players = playerViewData
                        )
                    }
            }

        // An ad section follows every AD_AFTER_X_TIME_SLOT time slots, unless that ad already failed to load
        val sectionWithMrecIndexedList = emptyList<CompetitionTeeTimeSectionViewData>().toMutableList().apply {
            // The index counts sections, not time slots, so a slot split over two tees advances it
            // by two.
            sections.forEachIndexed { index, section ->
                add(section)
                // The ad id is the index of the section it follows, e.g. "4" after the fifth
                // section and "9" after the tenth. This keeps each ad's id the same between
                // rebuilds, so a failed id keeps matching its ad.
                val adId = index.toString()
                if ((index + 1) % AD_AFTER_X_TIME_SLOT == 0 && !adIdsFailedToLoad.contains(adId)) {
                    add(CompetitionTeeTimeSectionViewData.AdSectionViewData(
                        uniqueId = adId,
                        adUnitId = i18N.get(KWordTranslation.AD_UNIT_ID_LEADERBOARD_BIG_BOX),
                        adSize = AdSize.LARGE_BANNER,
                        loadingFailed = {
                            val failedIds = this@CompetitionTeeTimesUseCaseImpl.adIdsFailedToLoad.value
                            this@CompetitionTeeTimesUseCaseImpl.adIdsFailedToLoad.value = (failedIds ?: emptyList()) + adId
                        }
                    ))
                }
            }
        }

        // The filter runs after the ads are placed, so it works on the full list and spreads the
        // surviving ads again.
        return filterTeeTimeSections(sectionWithMrecIndexedList, filterText)
    }

    /**
     * Returns null without a leaderboard, when no section player is on it, or when the first
     * matched player is on another round. Otherwise it uses the highest numeric hole among the
     * matched players, e.g. "7", "12" and "f" give 12. It uses the final text only when no hole is
     * numeric and some player's hole is "f" in any case.
     */
    private fun playerThru(
        playerIds: List<Int>,
        roundNumber: Int,
        leaderboard: CompetitionLeaderboard?
    ): String? {
        if (leaderboard == null) return null
        val leaderboardPlayers: List<CompetitionLeaderboardPlayer> = leaderboard.players.distinctBy { it.id }

        val leaderboardPlayer: List<CompetitionLeaderboardPlayer> = leaderboardPlayers.filter {
            playerIds.contains(it.id)
        }
        if(leaderboardPlayer.isEmpty()) return null
        if(leaderboardPlayer.first().currentRound != roundNumber.toString()) return null
        val currentRoundHoleTee: List<Int> = leaderboardPlayer
            .mapNotNull { it.currentRoundHoleTee?.toIntOrNull() }

        return currentRoundHoleTee.maxOrNull()?.let {
            i18N.t(KWordTranslation.COMPETITION_TEE_TIMES_STARTING_THRU, "tee" to it.toString())
        } ?: leaderboardPlayer.find { it.currentRoundHoleTee.equals("f", ignoreCase = true) }
            ?.let {
                i18N.get(KWordTranslation.COMPETITION_TEE_TIMES_STARTING_THRU_FINAL)
            }
    }

    private fun filterTeeTimeSections(
        items: List<CompetitionTeeTimeSectionViewData>,
        filter: String
    ): List<CompetitionTeeTimeSectionViewData> {
        // A blank filter, including whitespace only, returns the list with its ads in place.
        if (filter.isBlank()) {
            return items
        }
        // Ads are taken in their current order and reused from the front.
        val mRecItems = items.filterIsInstance<CompetitionTeeTimeSectionViewData.AdSectionViewData>().toMutableList()
        val mappedItems = items
            .filterIsInstance<CompetitionTeeTimeSectionViewData.TimeSlotSectionViewData>()
            .mapNotNull { filterTimeSlot(filter, it) }
        // The existing ad sections are spread again over the remaining time slots
        return emptyList<CompetitionTeeTimeSectionViewData>().toMutableList().apply {
            mappedItems.forEachIndexed { index, sectionViewData ->
                add(sectionViewData)
                // Each kept time slot counts here, and an ad goes after every fifth one while any
                // remain. For example, 12 sections with ads "4" and "9" filtered down to 6
                // sections keep ad "4" after the fifth section, and ad "9" is dropped.
                if ((index + 1) % AD_AFTER_X_TIME_SLOT == 0 && mRecItems.isNotEmpty()) {
                    add(mRecItems.removeAt(0))
                }
            }
        }
    }

    override fun refresh() {
        // Only asks the repository to refresh the tee times; no state here is reset.
        competitionRepository.refreshTeeTimes(competitionId)
    }

    companion object {
        /**
         * The number of sections shown before each ad, both when ads are first placed and when
         * they are spread again after filtering.
         */
        const val AD_AFTER_X_TIME_SLOT = 5
    }
}
