/*
 * Carries the data for one activity cell on the competition home screen: image with placeholder,
 * title, time, optional location and a list identifier.
 */
package ca.renbedor.app.vmd.competition.home.subviewmodels

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class ActivityHomeTileCellContent(
    val imageUrl: String?,
    val placeholder: VMDImageResource,
    val title: String,
    val time: String,
    val location: String?,
    override val identifier: String) : VMDIdentifiableContent
