/*
 * Groups the start and end time pickers with results, which can be null.
 */
package ca.renbedor.app.vmd.healthstats

import ca.renbedor.app.vmd.common.GolfTimePickerViewModel

data class StatsContent(
    val startTime: GolfTimePickerViewModel,
    val endTime: GolfTimePickerViewModel,
    val results: HealthStatsResult?
)
