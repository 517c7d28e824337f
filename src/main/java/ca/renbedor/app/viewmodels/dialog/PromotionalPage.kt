/*
 * Serializable content of one promotional page; its buttonTitle becomes the page button's text.
 */
package ca.renbedor.app.viewmodels.dialog

import ca.renbedor.app.resource.GolfImageResource
import kotlinx.serialization.Serializable

@Serializable
data class PromotionalPage(
    val image: GolfImageResource,
    val title: String,
    val message: String,
    val buttonTitle: String,
)
