/*
 * Shared hex color constants for the players pin and holes pin.
 */
package ca.renbedor.app.vmd.competition.common

object CompetitionStylesheet {
    const val PLAYERS_PIN_HEX_COLOR = "#568F8A"
    const val HOLES_PIN_HEX_COLOR = "#40B439"
}
