/*
 * App configuration decoded from JSON: the next tournament, and More section items read from the
 * links key.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.model.MoreSectionItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppConfig(

    @SerialName("next_tournament")
    val nextTournament: NextTournament,

    @SerialName("links")
    val moreSectionItems: List<MoreSectionItem>
)
