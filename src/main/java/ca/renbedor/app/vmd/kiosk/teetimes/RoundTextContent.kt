package ca.renbedor.app.vmd.kiosk.teetimes

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

/**
 * VMD content for a round title, split into its number, number suffix and label.
 */
data class RoundTextContent(
    val roundNumber: String,
    val roundNumberSuffix: String,
    val roundLabel: String,
) : VMDContent
