/*
 * Builds a statistics summary for either the logged-in user or another member by combining a round
 * count and a score summary for the range held in a stored filter. The player's identity is
 * resolved first, then the selected range drives both repository reads through switchMap, so a new
 * user, member state or filter restarts them. Refresh resolves the same identity and range and
 * refreshes both repositories with matching keys.
 */
package ca.renbedor.app.usecase.profile.statisticsSummary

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
import ca.renbedor.app.usecase.member.statistics.StatisticsSummaryViewData
import ca.renbedor.app.usecase.member.statistics.toViewData
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class StatisticsSummaryUseCaseImpl(
    i18N: I18N,
    private val memberRepository: MemberRepository,
    private val scoreStatisticsSummaryRepository: ScoreStatisticsSummaryRepository,
    private val roundCountRepository: RoundCountRepository,
    private val numberFormatter: NumberFormatter,
    private val tokenRepository: TokenRepository,
    private val filtersRepository: FiltersRepository,
    dateFormatterFactory: DateFormatterFactory,
    private val userType: UserType
) : StatisticsSummaryUseCase {

    companion object {
        /**
         * Value stored for the current-year option; it sits at index 1 of rangeOptions, which the
         * selection fallback relies on.
         */
        const val YEAR_TO_DATE = "YTD"
    }

    override val rangeOptions: List<StatisticsSummaryRangeOption>

    // Falls back to the year-to-date option when the stored filter matches no option
    override val selectedRangeOption: Publisher<StatisticsSummaryRangeOption> = filtersRepository.memberStatisticsFilter
        .map { filterOption ->
            rangeOptions.firstOrNull { it.value == filterOption } ?: rangeOptions[1]
        }

    init {
        // The year-only pattern must yield digits for the toInt calls, otherwise construction
        // throws; for a formatted year n the older options carry n - 1 and n - 2 as their filter
        // values.
        val year = dateFormatterFactory.createDateFormatter("yyyy", null).formatDate(Date.now)
        val lastYear = (year.toInt() - 1).toString()
        val twoYears = (year.toInt() - 2).toString()

        // Index 1 must stay the year-to-date option for the fallback; the oldest year uses its own
        // number as its label, not a translation.
        rangeOptions = listOf(
            StatisticsSummaryRangeOption("Last20", i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_LAST_20)),
            StatisticsSummaryRangeOption(YEAR_TO_DATE, i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_CURRENT_YEAR_OPTION_TITLE)),
            StatisticsSummaryRangeOption(lastYear, i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_LAST_YEAR_OPTION_TITLE)),
            StatisticsSummaryRangeOption(twoYears, twoYears)
        )
    }

    override fun statisticsSummary(): Publisher<DataState<StatisticsSummaryViewData, Throwable>> {
        // For the current user, equal repeated login values do not restart the reads, and any
        // value other than User.Value emits a UserNotFound error.
        return when (val userType = this@StatisticsSummaryUseCaseImpl.userType) {
            is UserType.Current -> tokenRepository.loggedUser.distinctUntilChanged()
                .switchMap { loggedUser ->
                    when (loggedUser) {
                        is User.Value -> statisticsSummary(loggedUser.networkId, loggedUser.renbeDorCardId)
                        else -> just(DataState.error(UserNotFound()))
                    }
                }

            is UserType.Other -> memberRepository.member(userType.renbeDorCardId)
                .switchMap {
                    // A member without a networkId is read with 0; error and pending member states
                    // are passed on without querying statistics.
                    when (val prioritiesData = it.prioritiseData()) {
                        is DataState.Data -> statisticsSummary(prioritiesData.value.networkId ?: 0, prioritiesData.value.renbeDorCardId)
                        is DataState.Error -> just(stateDataError(prioritiesData.error))
                        is DataState.Pending -> just(stateDataPending())
                    }
                }
        }
    }

    /**
     * Each range emission cancels the previous reads through switchMap and combines fresh
     * round-count and score-summary streams keyed by the option value.
     */
    private fun statisticsSummary(
        networkId: Int,
        renbeDorCardId: String
    ): Publisher<DataState<StatisticsSummaryViewData, Throwable>> = selectedRangeOption
        .switchMap { filterOption ->
            safeCombine(
                roundCountRepository.roundCount(networkId, renbeDorCardId, filterOption.value),
                scoreStatisticsSummaryRepository.scoreStatisticsSummary(networkId, renbeDorCardId, filterOption.value)
            ).map {
                val roundCountState = it.first
                val scoreStateSummary = it.second

                // View data comes only from the score summary; the round count adds just its
                // scoreCount, which is null while that state holds no data.
                val data = scoreStateSummary.data()
                    ?.toViewData(numberFormatter, roundCountState.data()?.scoreCount)

                when {
                    // Without summary data a summary error becomes the result, else pending; a
                    // round-count error alone never surfaces.
                    data == null -> scoreStateSummary.error()?.let { error -> DataState.error(error) } ?: DataState.pending()
                    // Example: the summary has data but the round count is still pending, so the
                    // else branch emits pending carrying data built without a score count.
                    !roundCountState.isPending() && !scoreStateSummary.isPending() -> DataState.data(data)
                    else -> DataState.pending(data)
                }
            }
        }

    /**
     * Reads the identity and selected range through a Promise and refreshes with them; a value
     * other than User.Value refreshes nothing.
     */
    override fun refreshStatisticsSummary() {
        when (val userType = this@StatisticsSummaryUseCaseImpl.userType) {
            is UserType.Current -> Promise.from(
                safeCombine(
                    tokenRepository.loggedUser,
                    selectedRangeOption
                )
            )
                .onSuccess { pair ->
                    val loggedUser = pair.first
                    val filterOption = pair.second

                    when (loggedUser) {
                        is User.Value -> refreshStatisticsSummary(loggedUser.networkId, loggedUser.renbeDorCardId, filterOption.value)
                        else -> Unit
                    }
                }

            is UserType.Other -> Promise.from(
                safeCombine(
                    selectedRangeOption,
                    memberRepository.member(userType.renbeDorCardId).filterValue()
                )
            )
                .onSuccess { pair ->
                    val filterOption = pair.first
                    val member = pair.second

                    // networkId falls back to 0 as in statisticsSummary, so the refresh targets
                    // the keys the reads subscribe to.
                    refreshStatisticsSummary(member.networkId ?: 0, member.renbeDorCardId, filterOption.value)
                }
        }
    }

    private fun refreshStatisticsSummary(
        networkId: Int,
        renbeDorCardId: String,
        range: String
    ) {
        // Both repositories get identical arguments so the two halves combined in
        // statisticsSummary stay on the same user and range.
        scoreStatisticsSummaryRepository.refreshScoreStatisticsSummary(networkId, renbeDorCardId, range)
        roundCountRepository.refreshRoundCount(networkId, renbeDorCardId, range)
    }

    override fun changeSelectedFilterOption(optionValue: String) {
        // selectedRangeOption is derived from this stored filter, so the update re-emits the range
        // and restarts the reads; an unknown value falls back to year-to-date.
        filtersRepository.updateMemberStatisticsFilter(optionValue)
    }
}
