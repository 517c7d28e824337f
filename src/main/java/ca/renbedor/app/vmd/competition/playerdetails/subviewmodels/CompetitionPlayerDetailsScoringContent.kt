/*
 * Holds a player's scoring data as two half-sections of the same type, frontNine and backNine,
 * plus a list view model of caption entries, keyed by identifier.
 */
package ca.renbedor.app.vmd.competition.playerdetails.subviewmodels

import ca.renbedor.app.vmd.components.VMDTextImagePairContentIdentifiable
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

data class CompetitionPlayerDetailsScoringContent(
    override val identifier: String,
    val frontNine: CompetitionPlayerDetailsHaftScoringContent,
    val backNine: CompetitionPlayerDetailsHaftScoringContent,
    val captions: VMDListViewModel<VMDTextImagePairContentIdentifiable>
) : VMDIdentifiableContent
