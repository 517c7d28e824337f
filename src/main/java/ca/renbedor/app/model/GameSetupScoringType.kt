package ca.renbedor.app.model

/**
 * The scoring type chosen when setting up a game
 */
enum class GameSetupScoringType {

    /**
     * Standard gross score
     */
    GROSS,

    /**
     * Net (handicap) score
     */
    NET
}
