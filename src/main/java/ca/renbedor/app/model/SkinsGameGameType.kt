/*
 * Skins game scoring modes with a custom serializer.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable(with = SkinsGameGameTypeSerializer::class)
enum class SkinsGameGameType {
    MANUAL_SCORING,
    AUTOMATIC_GROSS,
    AUTOMATIC_NET_SCORE;

    /**
     * Only AUTOMATIC_NET_SCORE requires net scores.
     */
    val needsNetScore: Boolean get() = this == AUTOMATIC_NET_SCORE
}
