/*
 * Plain value pairing a text with whether it is selected.
 */
package ca.renbedor.app.viewmodels.common

data class PilotSelectableTextContent(val text: String, val isSelected: Boolean)
