/*
 * Bundles a dialog's style, texts, optional title image, buttons and optional extras into one
 * serializable value that can be written out as JSON text.
 */
package ca.renbedor.app.viewmodels.dialog

import ca.renbedor.app.resource.GolfImageResource
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class DialogNavigationData(
    val style: DialogStyle,
    val titleImage: GolfImageResource?,
    val title: String?,
    val message: String?,
    val buttons: List<DialogButton>,
    val promotionalPages: List<PromotionalPage>? = null,
    val closeButtonStyle: DialogCloseButtonStyle = DialogCloseButtonStyle.X_TOP_RIGHT,
    val bottomMention: TextWithImage? = null,
) {
    /**
     * Uses the default Json configuration, so any property still equal to its default value, such
     * as closeButtonStyle, is left out of the output.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
