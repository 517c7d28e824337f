/*
 * Models each row of a start-round screen as one case of a sealed hierarchy, so code that builds
 * or renders the list can match exhaustively on the row kind. Every case carries an identifier
 * from VMDIdentifiableContent. Most single-instance rows default it to a fixed string, while
 * Divider, Setting, Button and Sponsor need one from the caller. The Players row nests its own
 * sealed Item list, which holds player entries and an add entry.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.viewmodels.common.AvatarContent
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.SponsorContent
import ca.renbedor.app.viewmodels.score.createscore.RoundTypeButtonsContent
import ca.renbedor.app.viewmodels.score.createscore.SelectTeeButtonContent
import ca.renbedor.app.viewmodels.score.startround.playerdetails.TeeInitialsContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotSwitch
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

sealed class StartRoundItem : VMDIdentifiableContent {
    /**
     * The identifier defaults to the title text, so two titles with equal text get equal
     * identifiers unless one is passed explicitly.
     */
    data class Title(val title: String, override val identifier: String = title) : StartRoundItem()
    data class Sponsor(override val identifier: String, val sponsor: SponsorContent) : StartRoundItem()
    data class RoundType(override val identifier: String = "RoundType", val content: RoundTypeButtonsContent) : StartRoundItem()
    data class GameType(override val identifier: String = "GameTypeConfig", val label: String, val button: PilotButton<GolfButtonContent>, val sponsor: SponsorContent) : StartRoundItem()
    data class ButtonCourse(override val identifier: String = "ButtonCourse", val button: PilotButton<SelectCourseButtonContent>) : StartRoundItem()
    data class ButtonTee(override val identifier: String = "ButtonTee", val button: PilotButton<SelectTeeButtonContent>) : StartRoundItem()
    /**
     * A divider holds nothing besides its identifier, so dividers in one list can only be told
     * apart by giving each a distinct identifier.
     */
    data class Divider(override val identifier: String) : StartRoundItem()
    data class Setting(override val identifier: String, val pilotSwitch: PilotSwitch<String>) : StartRoundItem()
    data class Button(override val identifier: String, val button: PilotButton<GolfButtonContent>) : StartRoundItem()
    data class Players(override val identifier: String = "Players", val players: List<Item>): StartRoundItem() {
        sealed class Item : VMDIdentifiableContent {
            /**
             * The action is nullable here because a Player may have none. Add overrides it as a
             * non-null function, so an add entry must always be given one.
             */
            abstract val actionBlock: (() -> Unit)?
            data class Player(override val identifier: String,
                              val avatar: AvatarContent,
                              val name: String,
                              val handicap: String,
                              val teeInitials: TeeInitialsContent,
                              override val actionBlock: (() -> Unit)? = null
            ) : Item()
            data class Add(override val identifier: String,
                           val icon: GolfPilotImageResource,
                           val label: String,
                           override val actionBlock: (() -> Unit)) : Item()
        }
    }
}
