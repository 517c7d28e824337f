/*
 * Serializable request body that sends a card id together with a play date and a detail string.
 */
package ca.renbedor.app.http.requestbody

import ca.renbedor.app.model.serializer.GolfNetDateSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.Serializable

@Serializable
data class RenbeDorScoreRequestBody(
    val renbeDorCardId: String,
    @Serializable(with = GolfNetDateSerializer::class)
    val playDate: Date,
    val detail: String,
)
