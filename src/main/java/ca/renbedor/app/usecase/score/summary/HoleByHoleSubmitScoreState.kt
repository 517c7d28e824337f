/*
 * Names the outcomes of a hole-by-hole submit check: either valid, or which game's winners or
 * which player's holes are still missing.
 */
package ca.renbedor.app.usecase.score.summary

enum class HoleByHoleSubmitScoreState {
    VALID,
    VALID_WITH_MEDIA_TO_UPLOAD,
    MISSING_FRIENDS_HOLES,
    MISSING_MAIN_PLAYER_HOLES_SKINS_GAME,
    MISSING_MAIN_PLAYER_HOLES_MATCH_PLAY_GAME,
    MISSING_MAIN_PLAYER_HOLES_STROKE_PLAY,
    MISSING_MAIN_PLAYER_HOLES_SUBMITTABLE_STROKE_PLAY,
    MISSING_SKINS_GAME_WINNERS,
    MISSING_MATCH_PLAY_WINNERS,
}
