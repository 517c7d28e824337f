/*
 * Serializable game formats; with no SerialName overrides, each constant is encoded by its own
 * name, such as STROKE_PLAY.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * The game a hole-by-hole round is played as; UNKNOWN stands for a type this version does not
 * know.
 */
@Serializable
enum class HoleByHoleGameType {
    STROKE_PLAY,
    SKINS_GAME,
    MATCH_PLAY,
    UNKNOWN
}
