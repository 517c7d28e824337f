/*
 * Welcome screen content decoded from JSON: a logo string plus English and French titles and
 * descriptions.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default value, so every key must be present in the JSON.
 */
@Serializable
data class WelcomeScreenDetails(

    @SerialName("logo")
    val logo: String,

    @SerialName("title_en")
    val titleEn: String,

    @SerialName("title_fr")
    val titleFr: String,

    @SerialName("description_en")
    val descriptionEn: String,

    @SerialName("description_fr")
    val descriptionFr: String
)
