/*
 * Groups the rows of a tee-time list, time slots and ads alike, in list order under one
 * identifier.
 */
package ca.renbedor.app.vmd.competition.teetime.subviewmodels

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

data class CompetitionTeeTimesContent(
    override val identifier: String,
    val timeSlots: List<CompetitionTeeTimeRowContent>,
) : VMDIdentifiableContent
