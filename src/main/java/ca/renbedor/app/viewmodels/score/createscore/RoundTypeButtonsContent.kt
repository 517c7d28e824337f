/*
 * Holds the list of selectable round type buttons that a builder produces for a course.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.viewmodels.common.PilotSelectableTextContent

import com.dralanor.pilot.components.PilotButton

data class RoundTypeButtonsContent(
        val buttons: List<PilotButton<PilotSelectableTextContent>>
)
