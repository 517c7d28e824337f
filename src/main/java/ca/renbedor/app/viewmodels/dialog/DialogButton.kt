/*
 * Describes one serializable dialog button: its title, look, icon, optional action id and
 * subtitle, picker style and action sheet style.
 */
package ca.renbedor.app.viewmodels.dialog

import ca.renbedor.app.resource.GolfImageResource
import kotlinx.serialization.Serializable

/**
 * Every field except title has a default, and selected is the only var.
 */
@Serializable
data class DialogButton(
    val title: String,
    val buttonStyle: DialogButtonStyle = DialogButtonStyle.PRIMARY,
    val buttonIcon: GolfImageResource = GolfImageResource.BUTTON_ARROW_RED,
    val actionId: String? = null,
    var selected: Boolean = false,
    val subTitle: String? = null,
    val style: DialogButtonPickerStyle? = null,
    val actionSheetStyle: ActionSheetStyle = ActionSheetStyle.DEFAULT
)
