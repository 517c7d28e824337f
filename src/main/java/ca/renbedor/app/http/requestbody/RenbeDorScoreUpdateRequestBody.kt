/*
 * Serializable request body that changes an existing score, found by its numeric id instead of a
 * card id.
 */
package ca.renbedor.app.http.requestbody

import ca.renbedor.app.model.serializer.GolfNetDateSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.Serializable

@Serializable
data class RenbeDorScoreUpdateRequestBody(
    val id: Int,
    @Serializable(with = GolfNetDateSerializer::class)
    val playDate: Date,
    val detail: String,
)
