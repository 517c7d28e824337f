/*
 * Builds one player's row in a hole's skins game, tied to that player by playerIndex. The same
 * index selects the player's score from each skins-game emission and is passed back to tapAction
 * on tap. The selection stream drives both the icon and the exposed selected flag.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleByHoleSkinsGame
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.score.summary.scoresummary.buildTeeInfo
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class MutableHoleByHoleSkinsPlayerViewModel(
    i18N: I18N,
    player: HoleByHolePlayer,
    playerIndex: Int,
    skinsGame: Publisher<HoleByHoleSkinsGame>,
    isSelectedPublisher: Publisher<Boolean>,
    automaticScoring: Boolean,
    tapAction: (index: Int) -> Unit
) : MutableViewModel(), HoleByHoleSkinsPlayerViewModel {

    /**
     * When the member has no image, the view is hidden, though a provider is still built from the
     * null image.
     */
    override val image = MutableImageViewModel(simpleImageFlowProvider(player.member.image)).apply {
        hidden = just(player.member.image == null)
    }
    /**
     * Both provider arguments are ignored, and each selection emission swaps between the selected
     * and unselected skins icons.
     */
    override val icon = MutableImageViewModel({ _, _ ->
        isSelectedPublisher.map {
            if (it) SimpleImageFlow(GolfImageResource.HOLE_BY_HOLE_SKINS_GAME_SELECTED_ICON) else SimpleImageFlow(
                GolfImageResource.HOLE_BY_HOLE_SKINS_GAME_UNSELECTED_ICON
            )
        }
    })
    override val initials = MutableLabelRawValuesViewModel(player.member.initials)
    /**
     * Under automatic scoring, the first name is shown, then the last name if there is no first
     * name, then an empty string. Otherwise the full name is shown.
     */
    override val name = MutableLabelRawValuesViewModel(if (automaticScoring) (player.member.firstName
        ?: player.member.lastName ?: "") else player.member.fullName)
    override val teeInfo = MutableLabelRawValuesViewModel(buildTeeInfo(i18N, player.teeName, player.yardage))
    /**
     * distinctUntilChanged keeps this label from updating when a new skins-game emission leaves
     * this player's score text unchanged.
     */
    override val score = label { text = skinsGame.map{ skinsGame -> skinsGame.playerScore(playerIndex).toString()}.distinctUntilChanged() }
    override val selected = isSelectedPublisher
    /**
     * The action keeps the playerIndex given at construction.
     */
    override var action = just(ViewModelAction { tapAction(playerIndex) })
    override var comparableId: String = player.uniqueId
}
