/*
 * Turns repository score history into view data and builds the filter choices shown to a member.
 * The current-member methods watch the logged-in user, switch to that user's card id, and fall
 * back to an error state or an empty list when no user is logged in. The selected filter is stored
 * in the filters repository as a raw value and matched back against the current option list.
 * History is read from the cache, and the date format for each item depends on the repository's
 * showComplete flag.
 */
package ca.renbedor.app.usecase.member.scorehistory

import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.helper.formatter.DateFormatterFactory
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.ScoreHistoryFilter
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.FiltersRepository
import ca.renbedor.app.repository.LocaleRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.ScoreHistoryRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.course.favorites.UserNotFound
import ca.renbedor.app.usecase.profile.scoreHistory.ScoreHistoryFilterOption
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.soywiz.klock.KlockLocale
import org.reactivestreams.Publisher

class MemberScoreHistoryUseCaseImpl(
    private val i18N: I18N,
    // Repositories
    private val tokenRepository: TokenRepository,
    private val scoreHistoryRepository: ScoreHistoryRepository,
    private val memberRepository: MemberRepository,
    private val filtersRepository: FiltersRepository,
    private val dateFormatterFactory: DateFormatterFactory,
    private val localeRepository: LocaleRepository
) : MemberScoreHistoryUseCase {

    companion object {
        private const val LAST_SCORE_COUNT = 20
    }

    /**
     * Built once at construction. If the stored value matches no current option, year-to-date is
     * emitted: for example, a non-member whose stored value is the handicap filter's value, or a
     * logged-out user whose option list is empty.
     */
    override val currentMemberSelectedFilterOption: Publisher<ScoreHistoryFilterOption> =
        currentMemberFilterOptions()
            .safeCombine(filtersRepository.memberRoundHistoryFilter)
            .map { (options, filterValue) ->
                options.firstOrNull { option -> option.filter.value == filterValue }
                    ?: ScoreHistoryFilterOption(
                        ScoreHistoryFilter.YEAR_TO_DATE,
                        i18N.get(KWordTranslation.PROFILE_PAGE_SCORE_HISTORY_FILTER_DIALOG_YEAR_TO_DATE_OPTION_TITLE)
                    )
            }

    override val defaultScoreHistoryFilterOption =
        ScoreHistoryFilterOption(
            ScoreHistoryFilter.YEAR_TO_DATE,
            i18N.get(KWordTranslation.PROFILE_PAGE_SCORE_HISTORY_FILTER_DIALOG_YEAR_TO_DATE_OPTION_TITLE)
        )

    override fun currentMemberScoreHistory(filter: ScoreHistoryFilter): Publisher<DataState<ScoreHistoryViewData, Throwable>> {
        // distinctUntilChanged keeps a repeated emission of the same user from restarting the
        // fetch, and switchMap drops the previous user's stream when the user changes; any state
        // other than User.Value yields a single UserNotFound error.
        return tokenRepository.loggedUser.distinctUntilChanged().switchMap {
            when (it) {
                is User.Value -> memberScoreHistory(it.renbeDorCardId, filter)
                else -> just(DataState.error(UserNotFound()))
            }
        }
    }

    override fun currentMemberLast20ScoreHistory(): Publisher<DataState<ScoreHistoryViewData, Throwable>> {
        // Reads across all periods but caps the result at LAST_SCORE_COUNT items.
        return tokenRepository.loggedUser.distinctUntilChanged().switchMap {
            when (it) {
                is User.Value -> internalMemberScoreHistory(it.renbeDorCardId, ScoreHistoryFilter.ALL, LAST_SCORE_COUNT)
                else -> just(DataState.error(UserNotFound()))
            }
        }
    }

    override fun memberScoreHistory(renbeDorCardId: String, filter: ScoreHistoryFilter): Publisher<DataState<ScoreHistoryViewData, Throwable>> {
        // Uses the private default limit of 200 items.
        return internalMemberScoreHistory(renbeDorCardId, filter)
    }

    private fun internalMemberScoreHistory(renbeDorCardId: String, filter: ScoreHistoryFilter, limit: Int = 200): Publisher<DataState<ScoreHistoryViewData, Throwable>> {
        // DataSourceRequest.Type.USE_CACHE is passed, so this request type may answer from cached
        // history.
        val memberScoreHistory = scoreHistoryRepository.scoreHistory(renbeDorCardId, DataSourceRequest.Type.USE_CACHE, filter, limit)

        return memberScoreHistory.mapDataStateData {
            // Set the locale used for date formatting
            KlockLocale.default = localeRepository.locale().toKlockLocale()
            ScoreHistoryViewData(
                items = it.data
                    .mapNotNull { memberScoreHistoryItem ->
                        val formatString = if (it.showComplete) i18N.get(KWordTranslation.DATE_FORMAT_FULL) else "MMM yyyy"
                        // mapNotNull drops any item whose view data comes back null, so
                        // totalRounds, which is taken from the repository total, can differ from
                        // the item count.
                        memberScoreHistoryItem.toViewData(i18N, formatString, it.showComplete)
                    },
                totalRounds = it.total
            )
        }
    }

    override fun currentMemberFilterOptions(): Publisher<List<ScoreHistoryFilterOption>> {
        return tokenRepository.loggedUser.distinctUntilChanged().switchMap {
            when (it) {
                is User.Value -> memberFilterOptions(it.renbeDorCardId)
                else -> just(emptyList())
            }
        }
    }

    override fun memberFilterOptions(renbeDorCardId: String): Publisher<List<ScoreHistoryFilterOption>> {
        // Computed once per call from the formatted current year minus two, so a year formatted as
        // "2025" labels the year-before-last option "2023"; the label does not change while the
        // stream stays subscribed.
        val olderYear = (dateFormatterFactory.createDateFormatter("yyyy", null).formatDate(Date.DateFactory.now).toInt() - 2).toString()
        // Only states that carry member data pass through, and each of them rebuilds the option
        // list.
        return memberRepository.member(renbeDorCardId).filterNotNull { it.data() }.map {
            // Members get the handicap filter as a fourth option; the other three options match
            // the non-member list.
            if (it.isMember) {
                listOf(
                    ScoreHistoryFilterOption(
                        ScoreHistoryFilter.YEAR_TO_DATE, i18N.get(KWordTranslation.PROFILE_PAGE_SCORE_HISTORY_FILTER_DIALOG_YEAR_TO_DATE_OPTION_TITLE)
                    ),
                    ScoreHistoryFilterOption(
                        ScoreHistoryFilter.LAST_YEAR, i18N.get(KWordTranslation.PROFILE_PAGE_SCORE_HISTORY_FILTER_DIALOG_LAST_YEAR_OPTION_TITLE)
                    ),
                    ScoreHistoryFilterOption(
                        ScoreHistoryFilter.YEAR_BEFORE_LAST, olderYear
                    ),
                    ScoreHistoryFilterOption(
                        ScoreHistoryFilter.HANDICAP, i18N.get(KWordTranslation.PROFILE_PAGE_SCORE_HISTORY_FILTER_DIALOG_HANDICAP_OPTION_TITLE)
                    ),
                )
            } else {
                listOf(
                    ScoreHistoryFilterOption(
                        ScoreHistoryFilter.YEAR_TO_DATE, i18N.get(KWordTranslation.PROFILE_PAGE_SCORE_HISTORY_FILTER_DIALOG_YEAR_TO_DATE_OPTION_TITLE)
                    ),
                    ScoreHistoryFilterOption(
                        ScoreHistoryFilter.LAST_YEAR, i18N.get(KWordTranslation.PROFILE_PAGE_SCORE_HISTORY_FILTER_DIALOG_LAST_YEAR_OPTION_TITLE)
                    ),
                    ScoreHistoryFilterOption(
                        ScoreHistoryFilter.YEAR_BEFORE_LAST, olderYear
                    ),
                )
            }
        }
    }

    override fun changeCurrentMemberSelectedFilterOption(optionValue: String) {
        // The value is compared with option.filter.value in currentMemberSelectedFilterOption, so
        // a value that matches no option shows as year-to-date.
        filtersRepository.updateMemberRoundHistoryFilter(optionValue)
    }
}
