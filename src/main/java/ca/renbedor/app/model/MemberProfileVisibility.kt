/*
 * Maps profile visibility to the serialized strings public and friends-only.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MemberProfileVisibility {
    @SerialName("public") PUBLIC,
    /**
     * The hyphenated wire name differs from the constant's name.
     */
    @SerialName("friends-only") FRIENDS_ONLY,
}
