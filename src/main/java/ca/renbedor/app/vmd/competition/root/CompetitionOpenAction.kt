/*
 * Pairs an action kind with the integer id of its target.
 */
package ca.renbedor.app.vmd.competition.root

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionOpenAction(
    val type: CompetitionOpenActionType,
    val id: Int,
)
