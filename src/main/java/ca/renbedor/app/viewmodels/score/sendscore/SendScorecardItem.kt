/*
 * Models the rows of a send-scorecard list as a closed set of identifiable items: a warning box, a
 * plain message, or a player row with a send-to section.
 */
package ca.renbedor.app.viewmodels.score.sendscore

import ca.renbedor.app.viewmodels.common.AvatarContent
import ca.renbedor.app.viewmodels.common.GolfTextFieldContent
import ca.renbedor.app.viewmodels.common.WarningBoxContent

import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

sealed class SendScorecardItem : VMDIdentifiableContent {

    /**
     * The identifier defaults to the warning text, so two warnings with the same text share an
     * identifier unless one is passed.
     */
    data class Warning(
        val content: WarningBoxContent,
        override val identifier: String = content.text
    ) : SendScorecardItem()

    data class Message(
        val label: String,
        override val identifier: String = label
    ) : SendScorecardItem()

    /**
     * Unlike the other cases, the identifier has no default and must be supplied.
     */
    data class Player(
        override val identifier: String,
        val avatar: AvatarContent,
        val name: String,
        val teeName: String,
        val sentTo: SentTo,
    ) : SendScorecardItem(){

        /**
         * staticText and textField both default to null, and either, both or neither may be set.
         */
        data class SentTo(
            val label: String,
            val staticText: PilotTextImageContent? = null,
            val textField: GolfTextFieldContent? = null
        )
    }
}
