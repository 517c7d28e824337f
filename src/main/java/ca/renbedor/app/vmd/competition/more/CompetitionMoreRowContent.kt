/*
 * One tappable row of the competition "more" screen: a list identifier, an optional icon, a title,
 * the callback run on tap, and a trailing chevron that defaults to the right-pointing image.
 */
package ca.renbedor.app.vmd.competition.more

import ca.renbedor.app.resource.VMDGolfImageResource

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class CompetitionMoreRowContent(
    override val identifier: String,
    val icon: VMDImageViewModel?,
    val title: String,
    val action: () -> Unit,
    val chevron: VMDImageResource = VMDGolfImageResource.CHEVRON_RIGHT,
) : VMDIdentifiableContent
