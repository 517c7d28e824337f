/*
 * Serializable record of a social item, an optional open action, an optional Unix-millisecond date
 * and an analytics source, which toJson turns into one JSON string.
 */
package ca.renbedor.app.vmd.roundSocials

import ca.renbedor.app.analytics.RoundSocialsSource
import ca.renbedor.app.repository.SocialBasicInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class RoundSocialsNavigationData(
    val socialInfo: SocialBasicInfo,
    val openAction: OpenAction?,
    val dateInUnixMillis: Double? = null,
    val source: RoundSocialsSource
) {
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }
}
