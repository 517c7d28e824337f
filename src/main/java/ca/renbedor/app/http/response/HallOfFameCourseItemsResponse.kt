/*
 * Serializable reply holding a success flag and a HallOfFameItemList under the data key.
 */
package ca.renbedor.app.http.response

import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameCourseItemsResponse(
    val success: Boolean,
    val data: HallOfFameItemList
)
