/*
 * Warning box text, with an image that defaults to the alert-circle resource.
 */
package ca.renbedor.app.viewmodels.common

import ca.renbedor.app.resource.GolfPilotImageResource

data class WarningBoxContent(
    val text: String,
    val image: GolfPilotImageResource = GolfPilotImageResource.ALERT_CIRCLE
)
