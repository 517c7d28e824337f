/*
 * Enum of competition types that can encode itself as JSON.
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
enum class CompetitionType {
  PGA, LPGA;

  /**
   * Gives the quoted constant name, e.g. "PGA" with quotes.
   */
  fun toJson() = Json.encodeToString(serializer(), this)
}
