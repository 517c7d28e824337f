/*
 * Holds fixed string values reported under analytics parameters, grouped by the parameter they
 * belong to.
 */
package ca.renbedor.app.analytics

object AnalyticsParametersValue {
    // Direct Search
    const val holeByHole = "holeByHole"
    const val postAScore = "postAScore"

    // Health Statistics
    const val on = "on"
    const val off = "off"
}
