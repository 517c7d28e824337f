/*
 * The three cell kinds that a ScorecardPlayerStatValue can carry in its type field.
 */
package ca.renbedor.app.vmd.scorecard

enum class ScorecardPlayerStatValueType {
    TITLE, NORMAL, TOTAL
}
