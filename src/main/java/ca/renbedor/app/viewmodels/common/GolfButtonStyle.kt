/*
 * Enumerates the visual styles a golf button can take, including UNDEFINED.
 */
package ca.renbedor.app.viewmodels.common

enum class GolfButtonStyle {
    PRIMARY,
    SECONDARY_RED,
    SECONDARY_BLACK,
    SECONDARY_GHOST,
    WHITE_SMOKE,
    WHITE,
    GHOST,
    UNDEFINED,
}
