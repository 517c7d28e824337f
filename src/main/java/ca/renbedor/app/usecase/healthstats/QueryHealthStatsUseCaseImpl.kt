/*
 * Serves member health statistics for the signed-in member, filtered by a time range that is
 * stored in the filters repository. The selected filter value flows from that repository into
 * selectedFilterOption, and internalHealthStats re-queries the health stats repository whenever it
 * changes. changeSelectedFilterOption writes back to the same repository. For any user other than
 * the current one, no repository is read and a single error state is emitted.
 */
package ca.renbedor.app.usecase.healthstats

import ca.renbedor.app.helper.formatter.DateFormatterFactory
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.HealthStatsFilter
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.FiltersRepository
import ca.renbedor.app.repository.HealthStatsRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.course.favorites.UserNotFound
import ca.renbedor.app.usecase.profile.scoreHistory.UserType

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class QueryHealthStatsUseCaseImpl(
    private val i18N: I18N,
    private val healthStatsRepository: HealthStatsRepository,
    private val tokenRepository: TokenRepository,
    private val filtersRepository: FiltersRepository,
    dateFormatterFactory: DateFormatterFactory,
    private val userType: UserType
) : QueryHealthStatsUseCase {
    /**
     * Built once at construction, so the previous-year label is fixed for the life of the
     * instance. listOfNotNull drops that entry when it is null. For example, a formatted year of
     * "2025" gives 2024, which adds a LAST_YEAR option labelled "2024". In 2024 the result is
     * 2023, which is below 2024, so that option is left out.
     */
    override val filterOptions = listOfNotNull(
        HealthStatsFilterOption(
            HealthStatsFilter.LAST_7_DAYS,
            i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_LAST_7_DAYS]
        ),
        HealthStatsFilterOption(
            HealthStatsFilter.LAST_30_DAYS,
            i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_LAST_30_DAYS]
        ),
        HealthStatsFilterOption(
            HealthStatsFilter.LAST_60_DAYS,
            i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_LAST_60_DAYS]
        ),
        HealthStatsFilterOption(
            HealthStatsFilter.LAST_90_DAYS,
            i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_LAST_90_DAYS]
        ),
        HealthStatsFilterOption(
            HealthStatsFilter.YEAR_TO_DATE,
            i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_YEAR_TO_DATE_OPTION_TITLE]
        ),
        dateFormatterFactory.createDateFormatter("yyyy", null).formatDate(Date.now).toInt().minus(1).let { previousYear ->
            if (previousYear < 2024) null
            else HealthStatsFilterOption(
                HealthStatsFilter.LAST_YEAR,
                previousYear.toString()
            )
        },
        HealthStatsFilterOption(
            HealthStatsFilter.ALL,
            i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_ALL_TITLE]
        )
    )
    /**
     * Matches the stored string against each option's filter.value. Any value with no match, such
     * as a stored LAST_YEAR while that option is absent, maps to a new YEAR_TO_DATE option.
     */
    override val selectedFilterOption = filtersRepository.memberHealthStatsFilter.map { selectedFilterOption ->
        filterOptions.firstOrNull { it.filter.value == selectedFilterOption }
            ?: HealthStatsFilterOption(
                HealthStatsFilter.YEAR_TO_DATE,
                i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_YEAR_TO_DATE_OPTION_TITLE]
            )
    }

    /**
     * distinctUntilChanged keeps a repeated identical user from restarting the query. switchMap
     * drops the previous user's stream when the user changes.
     */
    override fun healthStats(): Publisher<DataState<HealthStatsViewData, Throwable>> = when (userType) {
        is UserType.Current -> tokenRepository.loggedUser.distinctUntilChanged().switchMap { loggedUser ->
            if (loggedUser is User.Value) internalHealthStats(loggedUser.renbeDorCardId)
            else just(DataState.error(UserNotFound()))
        }
        is UserType.Other -> just(DataState.error(HealthStatsNotAvailable()))
    }

    /**
     * Each new filter option cancels the previous query stream and opens one keyed by this member
     * id and the option's value. mapData converts the data payload to view data.
     */
    private fun internalHealthStats(memberId: String): Publisher<DataState<HealthStatsViewData, Throwable>> {
        return selectedFilterOption.switchMap { filterOption ->
            healthStatsRepository.queryHealthStats(
                memberId,
                filterOption.filter.value
            ).mapData { it.toViewData() }
        }
    }

    /**
     * Does nothing for UserType.Other or when the logged user is not a User.Value. Nothing is
     * returned; the method only triggers the repository refresh.
     */
    override fun refreshHealthStats() {
        if (userType is UserType.Current) {
            Promise.from(tokenRepository.loggedUser.safeCombine(selectedFilterOption))
                .onSuccess { (user, option) ->
                    if (user is User.Value) {
                        // Passes the same card id and filter value that internalHealthStats
                        // queries with.
                        internalRefreshHealthStats(user.renbeDorCardId, option.filter.value)
                    }
                }
        }
    }

    private fun internalRefreshHealthStats(memberId: String, selectedFilterOption: String) {
        healthStatsRepository.refreshQueryHealthStats(memberId, selectedFilterOption)
    }

    /**
     * The value is not checked here. If the repository re-emits it, selectedFilterOption maps it,
     * falling back to YEAR_TO_DATE when it is unknown, and the health stats stream switches to a
     * new query.
     */
    override fun changeSelectedFilterOption(optionValue: String) {
        filtersRepository.updateMemberHealthStatsFilter(optionValue)
    }
}
