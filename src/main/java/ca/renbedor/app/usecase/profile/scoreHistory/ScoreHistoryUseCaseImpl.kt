/*
 * Builds score history either for the logged-in user or for a fixed card id, depending on
 * userType. Filter options depend on the member's data. The selected option is the stored filter
 * value matched against those options, with year-to-date as the fallback. Each history stream
 * starts a new repository query whenever the selected option changes. Because of this,
 * changeSelectedFilterOption only writes to the filters repository, and the change reaches the
 * history through that stream.
 */
package ca.renbedor.app.usecase.profile.scoreHistory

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
import ca.renbedor.app.usecase.member.scorehistory.ScoreHistoryViewData
import ca.renbedor.app.usecase.member.scorehistory.toViewData
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.KlockLocale
import org.reactivestreams.Publisher

class ScoreHistoryUseCaseImpl(
    private val i18N: I18N,
    private val tokenRepository: TokenRepository,
    private val scoreHistoryRepository: ScoreHistoryRepository,
    private val memberRepository: MemberRepository,
    private val filtersRepository: FiltersRepository,
    private val dateFormatterFactory: DateFormatterFactory,
    private val userType: UserType,
    private val localeRepository: LocaleRepository
) : ScoreHistoryUseCase {

    /**
     * For Current, each distinct logged-user value restarts the history stream with that user's
     * card id. Any value that is not a User.Value yields a single UserNotFound error state.
     */
    override fun scoreHistory(): Publisher<DataState<ScoreHistoryViewData, Throwable>> {
        return when (userType) {
            is UserType.Current -> tokenRepository
                .loggedUser
                .distinctUntilChanged()
                .switchMap { loggedUser ->
                    when (loggedUser) {
                        is User.Value -> scoreHistory(loggedUser.renbeDorCardId)
                        else -> just(DataState.error(UserNotFound()))
                    }
                }

            is UserType.Other -> scoreHistory(userType.renbeDorCardId)
        }
    }

    private fun scoreHistory(renbeDorCardId: String): Publisher<DataState<ScoreHistoryViewData, Throwable>> {
            // Each new selected option drops the previous query and requests history for this card
            // and filter, using the USE_CACHE request type.
            return selectedFilterOption
                .switchMap { selectedFilterOption ->
                    scoreHistoryRepository
                        .scoreHistory(renbeDorCardId, DataSourceRequest.Type.USE_CACHE, selectedFilterOption.filter)
                        .mapDataStateData { response ->
                            KlockLocale.default = localeRepository.locale().toKlockLocale()
                            // The process-wide Klock default locale is set from the locale
                            // repository on every response, before any rows are converted. Rows
                            // whose toViewData returns null are dropped, and the total is passed
                            // through unchanged.
                            ScoreHistoryViewData(response.data.mapNotNull {
                                // Complete responses use the translated full date format.
                                // Otherwise rows use "MMM yyyy", which shows only month and year.
                                it.toViewData(i18N,
                                    if (response.showComplete) i18N.get(KWordTranslation.DATE_FORMAT_FULL) else "MMM yyyy",
                                    response.showComplete)
                            }, response.total)
                        }
                }
    }

    /**
     * Refresh ignores the selected filter. For Current it resolves the logged user once and does
     * nothing if that is not a User.Value.
     */
    override fun refreshScoreHistory() {
        when (userType) {
            is UserType.Current -> Promise.from(tokenRepository.loggedUser)
                .onSuccess { loggedUser ->
                    if (loggedUser is User.Value) {
                        scoreHistoryRepository.refreshScoreHistory(loggedUser.renbeDorCardId)
                    }
                }
            is UserType.Other -> scoreHistoryRepository.refreshScoreHistory(userType.renbeDorCardId)
        }
    }

    /**
     * When no user is logged in, the Current branch emits an empty list, which makes
     * selectedFilterOption fall back to year-to-date.
     */
    override fun filterOptions(): Publisher<List<ScoreHistoryFilterOption>> {
        return when (userType) {
            is UserType.Current -> tokenRepository
                .loggedUser
                .distinctUntilChanged()
                .switchMap { loggedUser ->
                    when (loggedUser) {
                        is User.Value -> filterOptions(loggedUser.renbeDorCardId)
                        else -> just(emptyList())
                    }
                }

            is UserType.Other -> filterOptions(userType.renbeDorCardId)
        }
    }

    private fun filterOptions(renbeDorCardId: String): Publisher<List<ScoreHistoryFilterOption>> {
        // This runs when the method is called, not on each emission. selectedFilterOption calls it
        // while the object is being built, so the label in that stream is fixed at construction.
        // The formatted four-digit year minus two is turned back into text and used as the label
        // for the year-before-last option.
        val year = dateFormatterFactory
            .createDateFormatter("yyyy", null)
            .formatDate(Date.now).toInt() - 2
        val twoYearsAgo = year.toString()
        // Missing member data counts as not a member. The handicap option, placed last, appears
        // only once member data reports membership, so the list then holds four options instead of
        // three.
        return memberRepository.member(renbeDorCardId).map { it.data()?.isMember ?: false }.map { isMember ->
            listOfNotNull(
                ScoreHistoryFilterOption(
                    ScoreHistoryFilter.YEAR_TO_DATE,
                    i18N.get(KWordTranslation.PROFILE_PAGE_SCORE_HISTORY_FILTER_DIALOG_YEAR_TO_DATE_OPTION_TITLE)
                ),
                ScoreHistoryFilterOption(
                    ScoreHistoryFilter.LAST_YEAR,
                    i18N.get(KWordTranslation.PROFILE_PAGE_SCORE_HISTORY_FILTER_DIALOG_LAST_YEAR_OPTION_TITLE)
                ),
                ScoreHistoryFilterOption(
                    ScoreHistoryFilter.YEAR_BEFORE_LAST,
                    twoYearsAgo
                ),
                if (!isMember) null else ScoreHistoryFilterOption(
                    ScoreHistoryFilter.HANDICAP,
                    i18N.get(KWordTranslation.PROFILE_PAGE_SCORE_HISTORY_FILTER_DIALOG_HANDICAP_OPTION_TITLE)
                )
            )
        }
    }

    /**
     * Stores the raw string without matching it against the options. An unknown value later
     * resolves to the year-to-date fallback in selectedFilterOption.
     */
    override fun changeSelectedFilterOption(optionValue: String) {
        filtersRepository.updateMemberRoundHistoryFilter(optionValue)
    }

    /**
     * Built once at construction from filterOptions(). The stored string is compared with each
     * option's filter value. If nothing matches, including when the options list is empty, a
     * year-to-date option is built here.
     */
    override val selectedFilterOption: Publisher<ScoreHistoryFilterOption> = filterOptions().safeCombine(filtersRepository.memberRoundHistoryFilter).map { (filterOptions, selectedFilterValue) ->
        filterOptions.firstOrNull { it.filter.value == selectedFilterValue } ?: ScoreHistoryFilterOption(
            ScoreHistoryFilter.YEAR_TO_DATE,
            i18N.get(KWordTranslation.PROFILE_PAGE_SCORE_HISTORY_FILTER_DIALOG_YEAR_TO_DATE_OPTION_TITLE)
        )
    }
}
