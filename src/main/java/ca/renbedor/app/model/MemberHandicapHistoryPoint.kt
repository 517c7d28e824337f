/*
 * One handicap history entry: numeric current and low values alongside their display strings.
 */
package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.GolfNetFullDateSerializer
import com.dralanor.trikot.foundation.date.Date
import kotlinx.serialization.Serializable

@Serializable
data class MemberHandicapHistoryPoint(
    val id: Int,
    @Serializable(with = GolfNetFullDateSerializer::class)
    val revisionOn: Date?,
    val value: Double,
    val lowValue: Double,
    val displayValue: String,
    val displayLowValue: String,
)
