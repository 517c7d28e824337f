/*
 * Holds serializable home feed preferences; the hide date is stored as an ISO-8601 instant and
 * defaults to null.
 */
package ca.renbedor.app.repository

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class Settings(
    val homeFeedIsSuggestedGolfersRowVisible: Boolean = true,
    @Serializable(with = InstantIso8601Serializer::class)
    val homeFeedDateWhenSuggestedGolfersRowWasHidden: Instant? = null,
)
