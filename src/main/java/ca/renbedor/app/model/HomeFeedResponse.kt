package ca.renbedor.app.model

import ca.renbedor.app.common.serializers.IntBooleanSerializer
import kotlinx.serialization.Serializable

/**
 * success is an integer flag decoded to Boolean; data holds one page of the feed.
 */
@Serializable
data class HomeFeedResponse(
    @Serializable(with = IntBooleanSerializer::class) val success: Boolean,
    val data: HomeFeedData
)
