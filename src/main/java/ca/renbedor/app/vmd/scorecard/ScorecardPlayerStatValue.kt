/*
 * One stat cell's text and type, with an optional background image that defaults to null.
 */
package ca.renbedor.app.vmd.scorecard

import ca.renbedor.app.resource.VMDGolfImageResource

data class ScorecardPlayerStatValue(
    val value: String,
    val backgroundImage: VMDGolfImageResource? = null,
    val type: ScorecardPlayerStatValueType
)
