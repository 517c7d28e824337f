/*
 * Holds which tab opens first and the user type, encodable as one JSON string.
 */
package ca.renbedor.app.vmd.golferlist.followings

import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class GolferListFollowingsNavigationData (
    val initialSelectedTab: Tab,
    val userType: UserType,
) {
    @Serializable
    enum class Tab {
        FOLLOWINGS,
        FOLLOWERS
    }

    /**
     * Uses the plugin-generated serializer, so the enum tab is written by name, e.g. "FOLLOWERS".
     */
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }
}
