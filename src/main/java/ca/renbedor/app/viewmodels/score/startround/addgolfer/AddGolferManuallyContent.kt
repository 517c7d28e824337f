/*
 * Holds the display content for the manual add-golfer screen: a close button, a title, labelled
 * name and email text fields, an email message and an add button.
 */
package ca.renbedor.app.viewmodels.score.startround.addgolfer

import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.GolfTextFieldContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent

/**
 * As a data class it compares by value, so a StateFlow holding it skips emitting an equal copy.
 */
data class AddGolferManuallyContent(
    val closeButton: PilotButton<PilotLocalImageContent>,
    val title: String,
    val nameLabel: String,
    val nameTextField: GolfTextFieldContent,
    val emailLabel: String,
    val emailTextField: GolfTextFieldContent,
    val emailMessage: PilotTextImageContent,
    val addButton: PilotButton<GolfButtonContent>
)
