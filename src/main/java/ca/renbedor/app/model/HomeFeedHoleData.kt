/*
 * Per-hole home-feed scores decoded from JSON.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeFeedHoleData(
    val number: Int,
    @SerialName("score_gross")
    private val gross: Int?,
    @SerialName("score_adjusted")
    val adjustedGross: Int?,
) {
    /**
     * A gross of 0 counts as missing: 0 gives null, 5 gives 5.
     */
    val effectiveGross: Int?
        get() = gross.takeIf { it != null && it != 0 }
}
