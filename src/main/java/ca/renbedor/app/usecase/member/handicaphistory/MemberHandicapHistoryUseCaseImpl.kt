/*
 * Turns repository handicap history into graph points and builds the filter menu. The
 * current-member path maps the repository data directly. The card-id path first resolves the
 * member to get its network id, then switches to the history for that id, and passes member errors
 * and pending states through as single values. Formatting drops points whose display value is NH
 * and points with no revision date, writes dates as yyyy-MM-dd and reverses the order. The
 * animation-flag methods only delegate to the history repository.
 */
package ca.renbedor.app.usecase.member.handicaphistory

import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.extensions.prioritiseData
import ca.renbedor.app.helper.formatter.DateFormatterFactory
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.HandicapHistoryFilter
import ca.renbedor.app.model.MemberHandicapHistoryPoint
import ca.renbedor.app.repository.MemberHandicapHistoryRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher
import java.util.Locale

class MemberHandicapHistoryUseCaseImpl(
    private val i18N: I18N,
    private val memberRepository: MemberRepository,
    private val memberHandicapHistoryRepository: MemberHandicapHistoryRepository,
    private val dateFormatterFactory: DateFormatterFactory
) : MemberHandicapHistoryUseCase {
    override fun currentMemberHandicapHistory(filter: HandicapHistoryFilter): Publisher<DataState<List<HandicapHistoryGraphDataPoint>, Throwable>> {
        return memberHandicapHistoryRepository
            .currentMemberHandicapHistory(filter)
            .mapDataStateData { data ->
                data.formatData()
            }
    }

    override fun memberHandicapHistory(
        renbeDorCardId: String,
        filter: HandicapHistoryFilter
    ): Publisher<DataState<List<HandicapHistoryGraphDataPoint>, Throwable>> {
        // switchMap cancels the previous history stream each time the member publisher emits, so
        // every new member state restarts the history query.
        return memberRepository.member(renbeDorCardId).switchMap { memberResult ->
            when (val member = memberResult.prioritiseData()) {
                is DataState.Data -> {
                    // A member without a network id is queried with 0 rather than skipped.
                    memberHandicapHistoryRepository
                        .memberHandicapHistory(member.value.networkId ?: 0, renbeDorCardId, filter)
                        .mapDataStateData { data ->
                            data.formatData()
                        }
                }
                is DataState.Error -> {
                    just(stateDataError(member.error))
                }
                is DataState.Pending -> {
                    just(stateDataPending())
                }
            }
        }
    }

    override fun filterOptions(): List<HandicapHistoryFilterOption> {
        // The current year is found by formatting now with the yyyy pattern and parsing the text
        // back to an Int.
        val dateFormatter = dateFormatterFactory.createDateFormatter("yyyy", null)
        val todayYear = dateFormatter.formatDate(Date.now).toInt()

        val options = arrayListOf<HandicapHistoryFilterOption>()
        val baseFilters = listOf(
            HandicapHistoryFilterOption(
                filter = HandicapHistoryFilter.LAST_30_DAYS,
                displayName = i18N.get(KWordTranslation.HANDICAP_HISTORY_FILTER_DIALOG_LAST_30_DAYS_OPTION_TITLE)
            ),
            HandicapHistoryFilterOption(
                filter = HandicapHistoryFilter.LAST_90_DAYS,
                displayName = i18N.get(KWordTranslation.HANDICAP_HISTORY_FILTER_DIALOG_LAST_90_DAYS_OPTION_TITLE)
            ),
            HandicapHistoryFilterOption(
                filter = HandicapHistoryFilter.LAST_180_DAYS,
                displayName = i18N.get(KWordTranslation.HANDICAP_HISTORY_FILTER_DIALOG_LAST_180_DAYS_OPTION_TITLE)
            ),
            HandicapHistoryFilterOption(
                filter = HandicapHistoryFilter.YEAR_TO_DATE,
                displayName = i18N.get(KWordTranslation.HANDICAP_HISTORY_FILTER_DIALOG_YEAR_TO_DATE_OPTION_TITLE)
            )
        )
        // The four fixed ranges are always offered first, in this order.
        options.addAll(baseFilters)
        // Year options are added only when the year is 2020 or later. Example: in 2022, 2021 and
        // 2020 both qualify, giving six options; in 2021 only LAST_YEAR is added, giving five.
        val previousYear = todayYear - 1
        if (previousYear >= FIRST_YEAR_VALID_HANDICAP_CALCULATION) {
            options.add(
                HandicapHistoryFilterOption(
                    filter = HandicapHistoryFilter.LAST_YEAR,
                    displayName = i18N.get(KWordTranslation.HANDICAP_HISTORY_FILTER_DIALOG_LAST_YEAR_OPTION_TITLE)
                )
            )
        }
        val yearBeforeLast = todayYear - 2

        if (yearBeforeLast >= FIRST_YEAR_VALID_HANDICAP_CALCULATION) {
            // YEAR_BEFORE_LAST is labelled with the bare year number, for example 2020, instead of
            // a translated title.
            options.add(
                HandicapHistoryFilterOption(
                    filter = HandicapHistoryFilter.YEAR_BEFORE_LAST,
                    displayName = yearBeforeLast.toString()
                )
            )
        }
        return options
    }

    /**
     * The display value is upper-cased with Locale.ROOT before it is compared, so nh and Nh are
     * dropped as well. The numeric value field is converted to Float for plotting.
     */
    private fun List<MemberHandicapHistoryPoint>.formatData(): List<HandicapHistoryGraphDataPoint> {
        val graphData = arrayListOf<HandicapHistoryGraphDataPoint>()
        val dateFormatter = dateFormatterFactory.createDateFormatter("yyyy-MM-dd", null)
        this
            .filter { it.displayValue.uppercase(Locale.ROOT) != NO_DISPLAY_HANDICAP_VALUE_UPPERCASE }
            .forEach {
            // Points with a null revisionOn are skipped, so the output can be shorter than the
            // filtered input.
            it.revisionOn?.let { revisionOn ->
                graphData.add(
                    HandicapHistoryGraphDataPoint(dateFormatter.formatDate(revisionOn), it.value.toFloat())
                )
            }
        }
        // Returns the points in the opposite order to the repository list.
        return graphData.reversed()
    }

    override fun shouldShowAnimationForScrollableContent(): Promise<Boolean> {
        return memberHandicapHistoryRepository.shouldShowAnimationForScrollableContent()
    }

    override fun markAnimationForScrollableContentAsSeen() {
        return memberHandicapHistoryRepository.markAnimationForScrollableContentAsSeen()
    }

    companion object {
        /**
         * The earliest year a year filter may cover; filterOptions compares the previous year and
         * the year before last against it.
         */
        const val FIRST_YEAR_VALID_HANDICAP_CALCULATION = 2020
        /**
         * It is compared with an upper-cased displayValue, so it must stay upper case.
         */
        const val NO_DISPLAY_HANDICAP_VALUE_UPPERCASE = "NH"
    }
}
