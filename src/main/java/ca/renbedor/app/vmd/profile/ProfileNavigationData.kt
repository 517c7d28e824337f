/*
 * Serializable navigation payload holding one user type.
 */
package ca.renbedor.app.vmd.profile

import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ProfileNavigationData(
  val userType: UserType
) {
  /**
   * Uses the default Json configuration, so the key is userType.
   */
  fun toJson(): String = Json.encodeToString(serializer(), this)
}
