/*
 * Lists each achievement kind the app models: game-count and hole-by-hole milestones, streaks,
 * single-day hole totals, personal bests and distinct-location counts.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through AchievementSerializer instead of the default by-name enum
 * serializer.
 */
@Serializable(with = AchievementSerializer::class)
enum class Achievement {
    FIRST_GAME,
    FIFTH_GAME,
    TENTH_GAME,
    TWENTY_FIFTH_GAME,
    FIFTIETH_GAME,
    HUNDREDTH_GAME,
    FIRST_HOLE_BY_HOLE,
    FIFTH_HOLE_BY_HOLE,
    TENTH_HOLE_BY_HOLE,
    TWENTY_FIFTH_HOLE_BY_HOLE,
    FIFTIETH_HOLE_BY_HOLE,
    HUNDREDTH_HOLE_BY_HOLE,
    GAMES_PLAYED_STREAK,
    GAMES_UNDER_PAR_STREAK,
    TWENTY_SEVEN_HOLES_IN_A_DAY,
    THIRTY_SIX_HOLE_IN_A_DAY,
    WEEKLY_GAMES_PLAYED,
    FIRST_SCORE_UNDER_PAR,
    HOLE_IN_ONE,
    BEST_SCORE_18_HOLES,
    BEST_SCORE_9_HOLES,
    HOLES_UNDER_PAR_STREAK,
    LONGEST_PUTT,
    LONGEST_DRIVE,
    DIFFERENT_COURSES_PLAYED,
    DIFFERENT_PROVINCES_PLAYED,
    UNKNOWN,
}
