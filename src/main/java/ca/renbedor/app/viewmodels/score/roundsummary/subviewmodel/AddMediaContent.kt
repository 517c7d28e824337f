/*
 * Holds content for the add-media button: an optional text label and a required image.
 */
package ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class AddMediaContent(
    val text: String?,
    val image: VMDImageResource
) : VMDContent
