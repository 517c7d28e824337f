/*
 * Carries one map filter's identifier, icon and selected flag with a no-argument callback;
 * data-class equality also compares that callback.
 */
package ca.renbedor.app.vmd.competition.map.content

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

data class CompetitionMapFilterContent(
    override val identifier: String,
    val icon: VMDImageDescriptor,
    val isSelected: Boolean,
    val action: () -> Unit
) : VMDIdentifiableContent
