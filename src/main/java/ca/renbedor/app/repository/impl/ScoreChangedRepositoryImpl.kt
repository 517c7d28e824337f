/*
 * When member scores change, reads the logged-in user and, for a user value, refreshes the member
 * profile and media, the round history for the stored history filter, and the statistics summary,
 * round count and health stats for the stored filters. Each refresh is a call on the owning
 * repository, either a refresh method or a read with REFRESH_CACHE, and the publishers those reads
 * return are not kept. The three refresh groups are started one after another, and none uses
 * another's result.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.model.ScoreHistoryFilter
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.FiltersRepository
import ca.renbedor.app.repository.HealthStatsRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.RoundCountRepository
import ca.renbedor.app.repository.ScoreChangedRepository
import ca.renbedor.app.repository.ScoreHistoryRepository
import ca.renbedor.app.repository.ScoreStatisticsSummaryRepository
import ca.renbedor.app.repository.TokenRepository

import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class ScoreChangedRepositoryImpl(
    private val memberRepository: MemberRepository,
    private val scoreHistoryRepository: ScoreHistoryRepository,
    private val scoreStatisticsSummaryRepository: ScoreStatisticsSummaryRepository,
    private val roundCountRepository: RoundCountRepository,
    private val healthStatsRepository: HealthStatsRepository,
    private val filtersRepository: FiltersRepository,
    private val tokenRepository: TokenRepository
) : ScoreChangedRepository {
    override fun triggerMemberScoresChanged() {
        // Only a User.Value starts the refreshes; any other User state does nothing.
        Promise.from(tokenRepository.loggedUser).onSuccess {
            if (it is User.Value) {
                refreshMemberProfile(it)
                refreshScoreHistory(it)
                refreshStatistics(it)
            }
        }
    }

    private fun refreshMemberProfile(user: User.Value) {
        // The card id from the logged user is the key for every refresh below.
        memberRepository.refreshMember(user.renbeDorCardId, true)
        memberRepository.refreshMedias(user.renbeDorCardId)
    }

    private fun refreshScoreHistory(user: User.Value) {
        // If the stored filter value maps to no ScoreHistoryFilter, so that fromValue returns
        // null, YEAR_TO_DATE is used instead.
        Promise.from(filtersRepository.memberRoundHistoryFilter).onSuccess { roundHistoryFilter ->
            scoreHistoryRepository.scoreHistory(user.renbeDorCardId, DataSourceRequest.Type.REFRESH_CACHE, ScoreHistoryFilter.fromValue(roundHistoryFilter) ?: ScoreHistoryFilter.YEAR_TO_DATE)
        }
    }

    private fun refreshStatistics(user: User.Value) {
        // safeCombine joins the two filter streams so the callback gets both as a destructured
        // pair; the statistics summary and the round count share the statistics filter, while
        // health stats use their own filter.
        Promise.from(filtersRepository.memberStatisticsFilter.safeCombine(filtersRepository.memberHealthStatsFilter)).onSuccess { (statisticsFilter, healthStatsFilter) ->
            scoreStatisticsSummaryRepository.scoreStatisticsSummary(user.networkId, user.renbeDorCardId, statisticsFilter, DataSourceRequest.Type.REFRESH_CACHE)
            roundCountRepository.roundCount(user.networkId, user.renbeDorCardId, statisticsFilter, DataSourceRequest.Type.REFRESH_CACHE)
            healthStatsRepository.refreshQueryHealthStats(user.renbeDorCardId, healthStatsFilter)
        }
    }
}
