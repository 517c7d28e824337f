/*
 * Enumerates three score data kinds: two hole-by-hole variants and score-only.
 */
package ca.renbedor.app.model

enum class ScoreDataType {
    HOLE_BY_HOLE_BASIC,
    HOLE_BY_HOLE_FULL,
    SCORE_ONLY
}
