/*
 * Holds the current statistics, round history and health stats filters as behavior subjects, so
 * each subscriber gets the latest filter string at once and every later change. Each update method
 * just sets its subject's value, and the new value is pushed to existing subscribers. The
 * interface properties hand out the same subjects, not read-only views.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.model.HealthStatsFilter
import ca.renbedor.app.model.ScoreHistoryFilter
import ca.renbedor.app.repository.FiltersRepository
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class FiltersRepositoryImpl : FiltersRepository {
    /**
     * The statistics filter starts from the literal "YTD", while the other two take the value of
     * their enum's YEAR_TO_DATE entry.
     */
    private val memberStatisticsFilterPublisher: BehaviorSubject<String> = Publishers.behaviorSubject("YTD")
    private val memberRoundHistoryFilterPublisher: BehaviorSubject<String> = Publishers.behaviorSubject(ScoreHistoryFilter.YEAR_TO_DATE.value)
    private val memberHealthStatsFilterPublisher: BehaviorSubject<String> = Publishers.behaviorSubject(HealthStatsFilter.YEAR_TO_DATE.value)

    /**
     * Because the mutable subject itself is exposed, callers can also set its value directly
     * without going through the update methods.
     */
    override val memberStatisticsFilter: BehaviorSubject<String> = memberStatisticsFilterPublisher
    override val memberRoundHistoryFilter: BehaviorSubject<String> = memberRoundHistoryFilterPublisher
    override val memberHealthStatsFilter: BehaviorSubject<String> = memberHealthStatsFilterPublisher

    override fun updateMemberRoundHistoryFilter(filter: String) {
        memberRoundHistoryFilterPublisher.value = filter
    }

    override fun updateMemberStatisticsFilter(filter: String) {
        memberStatisticsFilterPublisher.value = filter
    }

    override fun updateMemberHealthStatsFilter(filter: String) {
        memberHealthStatsFilterPublisher.value = filter
    }
}
