/*
 * Per-hole handicap and par lists; out, in and total par may be absent and then stay null.
 */
package ca.renbedor.app.model.igolf.scorecard

import kotlinx.serialization.Serializable

@Serializable
data class IGolfScorecard(
    val hcpHole: List<Int>,
    val parHole: List<Int>,
    val parOut: Int? = null,
    val parIn: Int? = null,
    val parTotal: Int? = null
)
