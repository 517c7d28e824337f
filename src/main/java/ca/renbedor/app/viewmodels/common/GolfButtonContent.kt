/*
 * Carries a button's text, optional leading and trailing icons, style and loading flag; only text
 * and style are required.
 */
package ca.renbedor.app.viewmodels.common

import ca.renbedor.app.resource.GolfPilotImageResource

data class GolfButtonContent(
    val text: String,
    val leadingIcon: GolfPilotImageResource? = null,
    val trailingIcon: GolfPilotImageResource? = null,
    val style: GolfButtonStyle,
    val isLoading: Boolean = false
)
