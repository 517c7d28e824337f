/*
 * Models one entry of a tee-time list as either an ad slot or a time slot with its players, and
 * every variant exposes a uniqueId.
 */
package ca.renbedor.app.usecase.competition

import ca.renbedor.app.viewmodels.ads.AdSize

sealed interface CompetitionTeeTimeSectionViewData {
    val uniqueId: String

    /**
     * Because loadingFailed is a lambda inside a data class, equals compares that callback by
     * reference.
     */
    data class AdSectionViewData(
        override val uniqueId: String,
        val adUnitId: String,
        val adSize: AdSize,
        val loadingFailed: () -> Unit
    ) : CompetitionTeeTimeSectionViewData

    data class TimeSlotSectionViewData(
        override val uniqueId: String,
        val hour: String,
        val startingTee: String,
        val thru: String?,
        val players: List<CompetitionTeeTimePlayerViewData>
    ) : CompetitionTeeTimeSectionViewData
}
