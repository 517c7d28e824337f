/*
 * Builds one competition player's screen data from three streams: the repository's details state,
 * the competition's favourite player ids and the current locale. Each details state keeps its kind
 * (data, pending or error), and only the data it carries is converted, so a reload or failure can
 * still show earlier data. The conversion derives the placeholder, age, rankings, scorecard and
 * stats. The favourite and refresh calls only call the repositories and return nothing.
 */
package ca.renbedor.app.usecase.competition.impl

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.competition.CompetitionPlayerDetails
import ca.renbedor.app.model.competition.CompetitionPlayerDetailsHole
import ca.renbedor.app.model.competition.CompetitionPlayerDetailsRound
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.competition.CompetitionFavoritesPlayerRepository
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsHoleViewData
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsRankingViewData
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsRoundViewData
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsScoreType
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsScoreViewData
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsStatViewData
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsUseCase
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsViewData
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.usecase.score.summary.scoresummary.toDifferential
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import org.reactivestreams.Publisher

/**
 * One player's profile, scorecard and stats in one competition, and whether the golfer follows
 * the player.
 */
class CompetitionPlayerDetailsUseCaseImpl(
    private val playerId: Int,
    private val competitionId: Int,
    private val competitionType: CompetitionType,
    private val i18N: I18N,
    private val localeUseCase: LocaleUseCase,
    private val competitionRepository: CompetitionRepository,
    private val competitionFavoritesPlayerRepository: CompetitionFavoritesPlayerRepository
) : CompetitionPlayerDetailsUseCase {

    /**
     * The three sources are combined and the map gets them as a triple. Favourite status is
     * decided here by checking playerId against the ids: ids [12, 40] with playerId 40 give true,
     * and an empty list gives false. Each emission rebuilds the whole view data.
     */
    override fun playerDetails(): Publisher<DataState<CompetitionPlayerDetailsViewData, Throwable>> =
        competitionRepository.playerDetails(competitionId, playerId).safeCombine(
            competitionFavoritesPlayerRepository.favoritesPlayerIds(competitionId),
            localeUseCase.currentLocale()
        ).map { (state, favoriteIds, locale) ->
            state.mapDataState { it.toViewData(favoriteIds.contains(playerId), locale) }
        }

    /**
     * The repository takes playerId before competitionId, the reverse of the playerDetails and
     * refreshPlayerDetails calls, so keep this order.
     */
    override fun addToFavorite() {
        competitionFavoritesPlayerRepository.addFavorite(playerId, competitionId)
    }

    /**
     * Same argument order as addFavorite: player first.
     */
    override fun removeFromFavorite() {
        competitionFavoritesPlayerRepository.removeFavorite(playerId, competitionId)
    }

    /**
     * Only starts a reload; the outcome is seen through playerDetails, since this returns nothing.
     */
    override fun refresh() {
        competitionRepository.refreshPlayerDetails(competitionId, playerId)
    }

    /**
     * Keeps the state's kind and, for errors, the same Throwable. Pending and Error carry an
     * optional earlier value, which is converted only when present: Pending(details) becomes
     * Pending(viewData), and Error(e, null) stays Error(e, null).
     */
    private fun <T, R> DataState<T, Throwable>.mapDataState(transform: (T) -> R): DataState<R, Throwable> = when (this) {
        is DataState.Data -> DataState.Data(transform(value))
        is DataState.Pending -> DataState.Pending(value?.let(transform))
        is DataState.Error -> DataState.Error(error, value?.let(transform))
    }

    /**
     * Any type but PGA gets the LPGA placeholder. Age is this year minus the birth year, less one
     * when today's day of the year comes before the birthday's: born on day 200 of 1990 and read
     * on day 150 of 2024 gives 34 - 1 = 33, shown as "(33)" after the date, which is formatted
     * with the translated pattern in the locale. A blank biography becomes null. Stats keep their
     * order and use their id as text.
     */
    private fun CompetitionPlayerDetails.toViewData(isFavorite: Boolean, locale: Locale) = CompetitionPlayerDetailsViewData(
        imageUrl = imageUrl,
        placeholder = if (competitionType == CompetitionType.PGA) VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA else VMDGolfImageResource.PLACEHOLDER_PLAYER_LPGA,
        fullName = fullName,
        hometown = hometown,
        country = country(locale),
        countryCode = countryCode,
        isFavorite = isFavorite,
        ranking1 = ranking(ranking1Name(locale), ranking1Value),
        ranking2 = ranking(ranking2Name(locale), ranking2Value),
        ranking3 = ranking(ranking3Name(locale), ranking3Value),
        birthDateAndAge = dateBirth?.let { birthDate ->
            val age = DateTimeTz.nowLocal().local.yearInt - birthDate.year -
                (if (DateTimeTz.nowLocal().local.dayOfYear < DateTime(birthDate).dayOfYear) 1 else 0)
            "${DateTime(birthDate).format(DateFormat(i18N[KWordTranslation.COMPETITION_PLAYER_DETAILS_BIRTHDAY_FORMAT]).withLocale(locale.toKlockLocale()))} ($age)"
        },
        height = height?.toString(),
        weight = weight?.toString(),
        turnedPro = yearTurnedPro,
        bio = biography(locale).takeIf { it.isNotBlank() },
        score = scoreViewData(),
        stats = stats.map { stat ->
            CompetitionPlayerDetailsStatViewData(
                uniqueId = stat.id.toString(),
                value = stat.value,
                valueSuffix = stat.valueSuffix,
                name = stat.name(locale),
                progressPercentage = stat.percentage
            )
        },
        pinId = getPlayerIdentifier(id)
    )

    /**
     * Both the name and the value are needed: name "World" with value 7 gives value "7", while a
     * null in either gives no ranking.
     */
    private fun ranking(name: String?, value: Int?) =
        if (name != null && value != null) CompetitionPlayerDetailsRankingViewData(name = name, value = value.toString()) else null

    /**
     * The round in progress, else the last completed one, gives the current round; no rounds
     * means no scorecard.
     */
    private fun CompetitionPlayerDetails.scoreViewData(): CompetitionPlayerDetailsScoreViewData? {
        // currentRound wins even when a completed round exists; with neither, no rounds are shown
        // even if the rounds list has entries.
        val current = currentRound ?: lastCompletedRound ?: return null
        // Rounds are sorted by roundNumber, so their order never depends on the repository's
        // order.
        return CompetitionPlayerDetailsScoreViewData(
            currentRoundNumber = current.roundNumber,
            currentRoundScore = current.scoreToParTotal.toDifferential(),
            currentRoundProgress = current.thruValue,
            totalScore = totalScoreFromPar.toDifferential(),
            rounds = rounds.sortedBy { it.roundNumber }.map { it.toViewData() }
        )
    }

    /**
     * A cut round shows as Cut whether or not it started, because the cut is tested first.
     */
    private fun CompetitionPlayerDetailsRound.toViewData(): CompetitionPlayerDetailsRoundViewData = when {
        wasCut -> CompetitionPlayerDetailsRoundViewData.Cut(roundNumber)
        !hasStarted -> CompetitionPlayerDetailsRoundViewData.NotStarted(roundNumber)
        else -> {
            // Holes are sorted and then split by position, not by number: 18 holes give 1-9 and
            // 10-18, 9 holes leave the back nine empty, and holes 1-8 plus 10-12 put hole 10 in
            // the front nine.
            val ordered = holes.sortedBy { it.hole }
            // Totals come from the round's own fields, not summed from the holes.
            CompetitionPlayerDetailsRoundViewData.Started(
                roundNumber = roundNumber,
                frontParTotal = frontParTotal.toString(),
                frontScoreTotal = frontScoreTotal.toString(),
                backParTotal = backParTotal.toString(),
                backScoreTotal = backScoreTotal.toString(),
                parTotal = parTotal.toString(),
                scoreTotal = scoreTotal.toString(),
                frontNine = ordered.take(9).map { it.toViewData() },
                backNine = ordered.drop(9).map { it.toViewData() }
            )
        }
    }

    /**
     * A hole with no score shows "-", and fromScore receives that null with the par.
     */
    private fun CompetitionPlayerDetailsHole.toViewData() = CompetitionPlayerDetailsHoleViewData(
        number = hole.toString(),
        par = par.toString(),
        score = score?.toString() ?: "-",
        scoreType = CompetitionPlayerDetailsScoreType.fromScore(score, par)
    )
}
