package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A section of the hall of fame, named in both languages.
 */
@Serializable
data class HallOfFameSection(
    val id: Int,
    @SerialName("name_en") val nameEn: String,
    @SerialName("name_fr") val nameFr: String
)
