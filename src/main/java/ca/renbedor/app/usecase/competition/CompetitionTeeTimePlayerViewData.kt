/*
 * Carries one player's display values for a tee-time listing, with a placeholder image resource
 * beside the nullable image URL.
 */
package ca.renbedor.app.usecase.competition

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class CompetitionTeeTimePlayerViewData(
    val id: Int,
    val fullName: String,
    val countryCode: String,
    val isFavorite: Boolean,
    val imageUrl: String?,
    val placeHolderImage: VMDImageResource
)
