package ca.renbedor.app.viewmodels.dialog

import ca.renbedor.app.resource.GolfImageResource
import kotlinx.serialization.Serializable

/**
 * A line of text shown with an image, such as the sponsor mention at the bottom of a picker.
 */
@Serializable
data class TextWithImage(
    val text: String,
    val image: GolfImageResource
)
