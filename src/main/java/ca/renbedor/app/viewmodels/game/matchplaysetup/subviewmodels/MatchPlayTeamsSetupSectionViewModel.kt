/*
 * Builds the teams section of match play setup from a stream of player rows. The same publisher
 * feeds both the list content and the hidden flag, so each emitted list updates the rows and the
 * section's visibility together. The icon and title are fixed at construction, and the title is
 * translated once through i18N.
 */
package ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel
import ca.renbedor.app.viewmodels.common.mutable.list
import ca.renbedor.app.viewmodels.game.common.GameSetupSectionViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider

import org.reactivestreams.Publisher

class MatchPlayTeamsSetupSectionViewModel(
    i18N: I18N,
    playersList: Publisher<List<MatchPlaySetupPlayerViewModel>>
) : MutableViewModel(), GameSetupSectionViewModel<MatchPlaySetupTeamsSectionViewModel> {

    override val icon = MutableImageViewModel(
        simpleImageFlowProvider(imageResource = GolfImageResource.MATCH_PLAY_SETUP_TEAM_SECTION_ICON)
    )

    override val title = MutableLabelRawValuesViewModel(i18N.get(KWordTranslation.MATCH_PLAY_TEAM_SECTION_TITLE))

    override val data: MatchPlaySetupTeamsSectionViewModel = object :
        MatchPlaySetupTeamsSectionViewModel, MutableViewModel() {
        // The list takes its elements directly from the publisher, so the rows follow each
        // emission.
        override val players: MutableListViewModel<MatchPlaySetupPlayerViewModel> = list { setElements(playersList) }
    }

    /**
     * Hidden while there are fewer than three players: a list of two gives true, and a list of
     * three gives false.
     */
    override var hidden: Publisher<Boolean> = playersList.map { players -> players.count() < 3 }
}
