/*
 * Drives a health stats section in which the user turns recording on or off and picks start and
 * end times on the game date. Once permission is granted and both times are set, it fetches stats
 * through the use case. Several behavior subjects hold the state that the content stream combines
 * and that the time pickers, fetches and status queries read and write. The start time, its error
 * flag, the end time, its error flag, the stats state and the active flag each have their own
 * subject. The content stream switches between a permission request and the stats picker whenever
 * permission changes. Setters for the start and end times validate their order, report changes
 * through dateUpdated and then try to fetch the stats.
 */
package ca.renbedor.app.vmd.healthstats

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.buildDateTimeFromLocalTime
import ca.renbedor.app.helper.extensions.multiLet
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.healthstats.HealthStatsUseCase
import ca.renbedor.app.usecase.score.createscore.HealthStatsContainerViewData
import ca.renbedor.app.viewmodels.common.YesNoButtonContent
import ca.renbedor.app.viewmodels.common.YesNoButtonStyle
import ca.renbedor.app.vmd.common.GolfTimePickerViewModelImpl

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithText
import com.soywiz.klock.Date
import com.soywiz.klock.DateTime
import com.soywiz.klock.Time
import com.soywiz.klock.TimeSpan
import com.soywiz.klock.days

import kotlin.collections.mapOf

/**
 * getGameDate supplies the day that picked hours and minutes are placed on. dateUpdated receives
 * each accepted time, or null when the end time is rejected, and does nothing by default.
 * showError receives the messages for validation failures.
 */
class HealthStatsViewModelImpl(
    private val i18N: I18N,
    private val healthStatsUseCase: HealthStatsUseCase,
    private val analyticPostType: String,
    private val getGameDate: () -> Promise<Date>,
    private val showError: (String) -> Unit,
    private val dateUpdated: (HealthStatsDateType, DateTime?) -> Unit = { _, _ -> },
    cancellableManager: CancellableManager
) : BaseHealthStatsViewModelImpl(null, cancellableManager), HealthStatsViewModel {
    override val title = i18N[KWordTranslation.HEALTH_STATS_SECTION_TITLE].uppercase()

    // The state goes to Loading when a fetch starts and then to Stats or Error. It returns to
    // WaitingForHours whenever a fetch is attempted while either time is unset.
    private val statsState: BehaviorSubject<StatsState> = Publishers.behaviorSubject(StatsState.WaitingForHours)

    // An Optional holding null marks the start time as unset. The paired error flag is bound to
    // the start picker.
    private val startDateTimePublisher = Publishers.behaviorSubject<Optional<DateTime?>>(Optional(null))
    private val startDateTimeInError = Publishers.behaviorSubject(false)

    private val endDateTimePublisher = Publishers.behaviorSubject<Optional<DateTime?>>(Optional(null))
    private val endDateTimeInError = Publishers.behaviorSubject(false)

    // Seeded from shouldRecordStats() and changed only by the yes/no button, which also saves the
    // choice.
    private val isActive = Publishers.behaviorSubject<Boolean>(healthStatsUseCase.shouldRecordStats())

    // Shows the local time as "h:mm a", or "-" while unset. A pick is placed on the game date and
    // then stored through setStartDateTime, which notifies dateUpdated.
    private val startTime = GolfTimePickerViewModelImpl(
        i18N[KWordTranslation.HEALTH_STATS_START_TIME_SHORT_LABEL],
        i18N[KWordTranslation.HEALTH_STATS_START_TIME_LONG_LABEL],
        startDateTimePublisher.map { it.value?.local?.local?.time?.format("h:mm a") ?: "-" },
        cancellableManager
    ) { hours, min ->
        updateDateTime(hours, min, ::setStartDateTime)
    }.apply {
        bindIsInError(startDateTimeInError)
    }

    // Mirrors the start picker, but stores its value through setEndDateTime, so a time not after
    // the start is rejected.
    private val endTime = GolfTimePickerViewModelImpl(
        i18N[KWordTranslation.HEALTH_STATS_END_TIME_SHORT_LABEL],
        i18N[KWordTranslation.HEALTH_STATS_END_TIME_LONG_LABEL],
        endDateTimePublisher.map { it.value?.local?.local?.time?.format("h:mm a") ?: "-" },
        cancellableManager
    ) { hours, min ->
        updateDateTime(hours, min, ::setEndDateTime)
    }.apply {
        bindIsInError(endDateTimeInError)
    }

    init {
        // distinctUntilChanged on the permission stream avoids rebuilding the content for a
        // repeated value. With permission, each change of state or active flag yields a
        // StatsPicker, whose times and results are present only while recording is active. Without
        // permission, the content is a fixed request-permission card.
        bindContent(
            healthStatsUseCase.healthStatsPermission().distinctUntilChanged().switchMap { hasPermission ->
                if (hasPermission) {
                    safeCombine(statsState, isActive)
                        .distinctUntilChanged().map {
                            val (statsState, isActive) = it
                            HealthStatsContent.StatsPicker(
                                YesNoButtonContent.build(
                                    i18N = i18N,
                                    label = i18N[KWordTranslation.HEALTH_STATS_RECORD_DATA],
                                    value = isActive,
                                    style = YesNoButtonStyle.EDITABLE
                                ) {
                                    // The choice is saved before the subject is updated; the
                                    // update then makes the combined stream emit the new content.
                                    healthStatsUseCase.saveLastShouldRecordedState(it)
                                    this@HealthStatsViewModelImpl.isActive.setValue(it)
                                },
                                if (isActive) {
                                    StatsContent(
                                        startTime = startTime,
                                        endTime = endTime,
                                        results = statsPickerResults(statsState)
                                    )
                                } else null
                            )
                        }
                } else {
                    just(
                        HealthStatsContent.RequestPermission(
                            icon = VMDGolfImageResource.HEALTH_STATS_ICON,
                            title = i18N[KWordTranslation.HEALTH_STATS_ASK_PERMISSION_TITLE],
                            message = i18N[KWordTranslation.HEALTH_STATS_ASK_PERMISSION_MESSAGE],
                            button = buttonWithText(
                                i18N[KWordTranslation.HEALTH_STATS_ASK_PERMISSION_BUTTON],
                                {
                                    AnalyticsConfiguration.analyticsManager.trackEvent(
                                        AnalyticsEvents.clickHealthStatisticsRequestAccess,
                                        mapOf("postType" to analyticPostType)
                                    )
                                    // The permission value read after the request is not inspected
                                    // here, because fetchStatsIfRequired reads the permission
                                    // again and returns early without it.
                                    healthStatsUseCase.requestPermission().onSuccess {
                                        Promise.from(healthStatsUseCase.healthStatsPermission()).onSuccess {
                                            fetchStatsIfRequired()
                                        }
                                    }
                                }
                            )
                        )
                    )
                }
            }
        )
    }

    // Seeds both times without notifying dateUpdated, but validation and a fetch still run. Start
    // is set first so the end can be checked against it. For example, a start of 9:00 and an end
    // of 8:00 leaves the end cleared and shows the error message.
    fun initialValues(startDateTime: DateTime, endDateTime: DateTime?) {
        setStartDateTime(startDateTime, false)
        endDateTime?.let { setEndDateTime(it, false) }
    }

    // Moves any stored times onto a new game date, keeping their hour and minute. dateUpdated is
    // not called. Stats are refetched only if at least one time was set.
    fun gameDateUpdated(gameDate: Date) {
        var updateStats = false
        val startTimeTmp = startDateTimePublisher.value?.value
        val endTimeTmp = endDateTimePublisher.value?.value
        if (startTimeTmp != null) {
            startDateTimePublisher.setValue(
                Optional(
                    DateTime(
                        year = gameDate.year,
                        month = gameDate.month,
                        day = gameDate.day,
                        hour = startTimeTmp.hours,
                        minute = startTimeTmp.minutes
                    )
                )
            )
            updateStats = true
        }
        if (endTimeTmp != null) {
            var newEndDate = DateTime(
                year = gameDate.year,
                month = gameDate.month,
                day = gameDate.day,
                hour = endTimeTmp.hours,
                minute = endTimeTmp.minutes
            )
            // Compares against the start just rebased. For example, with a start of 22:00 and an
            // end of 01:00 on the new date, the end becomes 01:00 on the following day, so the
            // range stays positive.
            if (startDateTimePublisher.value?.value != null && startDateTimePublisher.value?.value!! > newEndDate) {
                newEndDate += 1.days
            }
            endDateTimePublisher.setValue(
                Optional(newEndDate)
            )
            updateStats = true
        }

        if (updateStats) {
            fetchStatsIfRequired()
        }
    }

    // Reports Off unless the picker content is showing and recording is active. Loading counts as
    // an error because no stats are ready yet. In the WaitingForHours case, this query also flags
    // each unset picker as in error.
    fun healthStatsStatus(): HealthStatsStatus {
        val content = this.content as? HealthStatsContent.StatsPicker
        return if (content != null) {
            val isActiveTmp = isActive.value ?: false
            if (isActiveTmp) {
                statsState.value?.run {
                    when(this) {
                        is StatsState.Stats -> HealthStatsStatus.Data(stats)
                        StatsState.Error -> HealthStatsStatus.Error(i18N[KWordTranslation.HEALTH_STATS_FETCH_STATS_ERROR])
                        StatsState.Loading -> HealthStatsStatus.Error(i18N[KWordTranslation.HEALTH_STATS_FETCHING_IN_PROGRESS_ERROR])
                        StatsState.WaitingForHours -> {
                            setMissingDateTimeInError()
                            HealthStatsStatus.Error(i18N[KWordTranslation.HEALTH_STATS_MISSING_START_END_DATE_ERROR])
                        }
                    }
                } ?: HealthStatsStatus.Off
            } else {
                HealthStatsStatus.Off
            }
        } else {
            HealthStatsStatus.Off
        }
    }

    // Returns stats only when the status is Data. Because it goes through healthStatsStatus, it
    // can also flag missing times as errors.
    fun data(): HealthStatsContainerViewData? {
        return healthStatsStatus().let {
            when(it) {
                is HealthStatsStatus.Data -> it.stats
                else -> null
            }
        }
    }

    // The update is asynchronous and runs only once the game date promise succeeds.
    private fun updateDateTime(hours: Int, minutes: Int, updateFunction: (DateTime) -> Unit) {
        getGameDate().onSuccess {
            updateFunction(
                buildDateTimeFromLocalTime(Time(hours, minutes), gameDate = it)
            )
        }
    }

    // Clears any start error before storing the value. If the stored end is at or before the new
    // start, the end is cleared and flagged rather than moved. For example, a start of 10:00
    // against an end of 10:00 clears the end, because the comparison is >=.
    private fun setStartDateTime(newStartDateTime: DateTime, notifyUpdate: Boolean = true) {
        startDateTimeInError.setValue(false)
        startDateTimePublisher.setValue(Optional(newStartDateTime))
        if (notifyUpdate) {
            dateUpdated(HealthStatsDateType.START_DATE, newStartDateTime)
        }
        val endTimeTmp = endDateTimePublisher.value?.value
        if (endTimeTmp != null) {
            if (newStartDateTime >= endTimeTmp) {
                putEndTimeInError()
            }
        }
        fetchStatsIfRequired()
    }

    // Accepts the end only when no start is set or the start is strictly earlier. The fetch runs
    // either way, and after a rejection the end is null, so the state becomes WaitingForHours.
    private fun setEndDateTime(newEndDateTime: DateTime, notifyUpdate: Boolean = true) {
        val startTimeTmp = startDateTimePublisher.value?.value
        if (startTimeTmp == null || startTimeTmp < newEndDateTime) {
            endDateTimeInError.setValue(false)
            endDateTimePublisher.setValue(Optional(newEndDateTime))
            if (notifyUpdate) {
                dateUpdated(HealthStatsDateType.END_DATE, newEndDateTime)
            }
        } else {
            putEndTimeInError()
        }
        fetchStatsIfRequired()
    }

    // Tells the listener the end is gone, clears the stored value and flags the picker before
    // showing the message.
    private fun putEndTimeInError() {
        dateUpdated(HealthStatsDateType.END_DATE, null)
        endDateTimePublisher.setValue(Optional(null))
        endDateTimeInError.setValue(true)
        showError(i18N[KWordTranslation.HEALTH_STATS_END_DATE_BEFORE_START_ERROR])
    }

    // Only raises flags for unset times; it never clears an existing flag.
    private fun setMissingDateTimeInError() {
        if (startDateTimePublisher.value?.value == null) {
            startDateTimeInError.setValue(true)
        }
        if (endDateTimePublisher.value?.value == null) {
            endDateTimeInError.setValue(true)
        }
    }

    // Reads the permission once; without it, the stats state is left unchanged. When multiLet
    // yields null, meaning a time is missing, the state resets to WaitingForHours instead of
    // fetching.
    private fun fetchStatsIfRequired() {
         Promise.from(healthStatsUseCase.healthStatsPermission()).onSuccess {
             if (it) {
                 val startTimeTmp = startDateTimePublisher.value?.value
                 val endTimeTmp = endDateTimePublisher.value?.value
                 multiLet(startTimeTmp, endTimeTmp) { startTimeUnwrap, endTimeUnwrap ->
                     fetchStats(startTimeUnwrap, endTimeUnwrap)
                 } ?: run {
                     statsState.setValue(StatsState.WaitingForHours)
                 }
             }
         }
    }

    // WaitingForHours shows no result area. The error result's retry button reruns the same
    // permission and time checks as any other fetch attempt. Each returned health stat becomes one
    // row.
    private fun statsPickerResults(state: StatsState): HealthStatsResult? {
        return when(state) {
            StatsState.WaitingForHours -> null
            StatsState.Loading -> HealthStatsResult.Loading(i18N[KWordTranslation.HEALTH_STATS_LOADING_MESSAGE])
            StatsState.Error -> HealthStatsResult.Error(
                icon = VMDGolfImageResource.HEALTH_STATS_WARNING_ICON,
                message = i18N[KWordTranslation.HEALTH_STATS_FETCH_STATS_ERROR],
                retryButton = buttonWithText(
                    i18N[KWordTranslation.GENERIC_RETRY],
                    { fetchStatsIfRequired() }
                )
            )
            is StatsState.Stats -> {
                HealthStatsResult.Stats(
                    state.stats.healthStats.map {
                        ResultsStatsRow(
                            icon = it.icon(),
                            name = it.displayName(i18N),
                            value = it.formattedValue(i18N)
                        )
                    }
                )
            }
        }
    }

    // Loading is set before the request so the picker shows progress. An empty result list is
    // treated as an error rather than as empty stats.
    private fun fetchStats(startTime: DateTime, endTime: DateTime) {
        statsState.setValue(StatsState.Loading)
        healthStatsUseCase.fetchHealthStats(startTime, endTime).onSuccess {
            if (it.isNotEmpty()) {
                statsState.setValue(StatsState.Stats(HealthStatsContainerViewData(
                    startDateTime = startTime,
                    endDateTime = endTime,
                    healthStats = it
                )))
            } else {
                statsState.setValue(StatsState.Error)
            }
        }
    }
}
