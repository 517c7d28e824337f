/*
 * Lists the two scoring settings a game setup can use: manual or automatic.
 */
package ca.renbedor.app.model

enum class GameSetupScoringSettings {
    MANUAL,
    AUTOMATIC
}
