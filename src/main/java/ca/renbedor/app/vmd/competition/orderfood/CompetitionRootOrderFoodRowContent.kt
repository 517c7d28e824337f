/*
 * Holds one tappable row of the order-food menu: a list identifier, an icon view model, a title, a
 * click callback, and a chevron image that defaults to CHEVRON_RIGHT.
 */
package ca.renbedor.app.vmd.competition.orderfood

import ca.renbedor.app.resource.VMDGolfImageResource
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class CompetitionRootOrderFoodRowContent(
    override val identifier: String,
    val icon: VMDImageViewModel,
    val title: String,
    val action: () -> Unit,
    val chevron: VMDImageResource = VMDGolfImageResource.CHEVRON_RIGHT,
) : VMDIdentifiableContent
