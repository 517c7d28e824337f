/*
 * Builds the member statistics summary stream and its range filter choices. The init block derives
 * four range options from the current year, and selectedOption maps the stored filter value onto
 * them. currentMemberScoreStatisticsSummary follows the logged user. The public
 * memberScoreStatisticsSummary resolves the member's networkId, and the private overload merges
 * round count and statistics into one DataState. Each switchMap replaces the inner stream whenever
 * a new user or member state arrives.
 */
package ca.renbedor.app.usecase.member.statistics

import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.error
import ca.renbedor.app.extensions.prioritiseData
import ca.renbedor.app.helper.formatter.DateFormatterFactory
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.FiltersRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.RoundCountRepository
import ca.renbedor.app.repository.ScoreStatisticsSummaryRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.course.favorites.UserNotFound
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

class MemberScoreStatisticsSummaryUseCaseImpl(
    i18N: I18N,
    private val memberRepository: MemberRepository,
    private val scoreStatisticsSummaryRepository: ScoreStatisticsSummaryRepository,
    private val roundCountRepository: RoundCountRepository,
    private val numberFormatter: NumberFormatter,
    private val tokenRepository: TokenRepository,
    private val filtersRepository: FiltersRepository,
    dateFormatterFactory: DateFormatterFactory,
) : MemberScoreStatisticsSummaryUseCase {
    companion object {
        const val YEAR_TO_DATE = "YTD"
    }

    override val rangeOptions: List<StatisticsSummaryFilterOption>
    override val selectedOption: Publisher<StatisticsSummaryFilterOption>

    init {
        // The "yyyy" pattern gives the four-digit year as a string, and it is parsed to an Int so
        // earlier years can be computed: year Y yields option values Y-1 and Y-2.
        val dateFormatter = dateFormatterFactory.createDateFormatter("yyyy", null)
        val currentYear = dateFormatter.formatDate(Date.now)
        val oneYearAgo = (currentYear.toInt() - 1).toString()
        val twoYearsAgo = (currentYear.toInt() - 2).toString()

        // Option values are the range strings stored by the filters repository and passed to the
        // repositories. Index 1 must stay the year-to-date option because selectedOption falls
        // back to it. The two-years-ago option uses the bare year as its label.
        rangeOptions = listOf(
            StatisticsSummaryFilterOption(
                "Last20",
                i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_LAST_20]
            ),
            StatisticsSummaryFilterOption(
                YEAR_TO_DATE,
                i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_CURRENT_YEAR_OPTION_TITLE]
            ),
            StatisticsSummaryFilterOption(
                oneYearAgo,
                i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_LAST_YEAR_OPTION_TITLE]
            ),
            StatisticsSummaryFilterOption(
                twoYearsAgo,
                twoYearsAgo,
            ),
        )

        // A stored value that matches no option value, including a year stored before the calendar
        // rolled over, falls back to the year-to-date option.
        selectedOption = filtersRepository.memberStatisticsFilter.map { filterSelected ->
            rangeOptions.firstOrNull { it.value == filterSelected } ?: rangeOptions[1]
        }
    }

    /**
     * This only writes the value. Subscribers of selectedOption see the change only through what
     * memberStatisticsFilter emits next.
     */
    override fun changeSelectedOption(optionValue: String) {
        filtersRepository.updateMemberStatisticsFilter(optionValue)
    }

    override fun currentMemberScoreStatisticsSummary(range: String):
            Publisher<DataState<StatisticsSummaryViewData, Throwable>> {
        // distinctUntilChanged keeps a re-emitted identical user from restarting the member and
        // statistics requests. Any user state other than User.Value yields a single UserNotFound
        // error.
        return tokenRepository.loggedUser.distinctUntilChanged().switchMap { user ->
            when (user) {
                is User.Value -> {
                    memberScoreStatisticsSummary(user.renbeDorCardId, range)
                }
                else -> {
                    just(DataState.error(UserNotFound()))
                }
            }
        }
    }

    override fun memberScoreStatisticsSummary(renbeDorCardId: String, range: String):
            Publisher<DataState<StatisticsSummaryViewData, Throwable>> {
        // Only the data branch reaches the statistics repositories. Error and pending member
        // states become a single emission without any statistics request.
        return memberRepository.member(renbeDorCardId).switchMap { member ->
            when (val prioritiseData = member.prioritiseData()) {
                is DataState.Data -> {
                    memberScoreStatisticsSummary(
                        prioritiseData.value.networkId ?: 0,
                        renbeDorCardId,
                        range
                    )
                }
                is DataState.Error -> just(stateDataError(prioritiseData.error))
                is DataState.Pending -> just(stateDataPending())
            }
        }
    }

    private fun memberScoreStatisticsSummary(
        networkId: Int,
        renbeDorCardId: String,
        range: String
    ): Publisher<DataState<StatisticsSummaryViewData, Throwable>> {
        // Both sources are queried with the same arguments, and their latest states arrive
        // together as a pair, destructured below.
        return roundCountRepository.roundCount(
            networkId,
            renbeDorCardId,
            range
        ).safeCombine(
            scoreStatisticsSummaryRepository.scoreStatisticsSummary(networkId, renbeDorCardId, range)
        ).map { (roundCount, scoreStatisticsSummaryStatistics) ->
            val scoreStatisticsSummary = scoreStatisticsSummaryStatistics.data()

            // Whenever statistics data exists, the view data is built even if the round count has
            // none, and the ROUND entry is then null. The result is pending if either source is
            // pending, otherwise data, so a failed round count still yields data. Without
            // statistics data, a statistics error becomes the error state, and anything else is
            // pending with no value.
            scoreStatisticsSummary?.let {
                val data =
                    scoreStatisticsSummary.toViewData(
                        numberFormatter,
                        roundCount.data()?.scoreCount
                    )

                when {
                    roundCount.isPending() || scoreStatisticsSummaryStatistics.isPending() -> DataState.pending(
                        data
                    )
                    else -> DataState.data(data)
                }
            } ?: scoreStatisticsSummaryStatistics.error()?.let { DataState.error(it) }
            ?: DataState.pending()
        }
    }
}
