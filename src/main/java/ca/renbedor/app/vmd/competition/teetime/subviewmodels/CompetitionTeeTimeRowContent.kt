/*
 * Models the rows of a tee-time list, where each row is either a time slot with its players or an
 * advertisement.
 */
package ca.renbedor.app.vmd.competition.teetime.subviewmodels

import ca.renbedor.app.vmd.common.AdContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

interface CompetitionTeeTimeRowContent : VMDIdentifiableContent {
    data class TimeSlotContent(
        override val identifier: String,
        val hour: String,
        val startingTee: String,
        val thru: String?,
        val players: List<CompetitionTeeTimePlayerContent>,
    ) : CompetitionTeeTimeRowContent

    data class AdRowContent(
        val adContent: AdContent,
    ) : CompetitionTeeTimeRowContent {
        /**
         * An ad row has no identifier of its own, so it reuses the wrapped ad's identifier.
         */
        override val identifier: String = adContent.identifier
    }
}
