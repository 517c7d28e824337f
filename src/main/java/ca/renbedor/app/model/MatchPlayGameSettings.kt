/*
 * Two match play settings, matching the COMBINED and LOW_PLAYER game type variants.
 */
package ca.renbedor.app.model

enum class MatchPlayGameSettings {
    COMBINED, LOW_PLAYER
}
