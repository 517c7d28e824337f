/*
 * Display values for one home-screen activity tile; the pin id, image URL, description and
 * location may be null.
 */
package ca.renbedor.app.usecase.competition

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class ActivityHomeTileViewData(
    val id: Int,
    val pinId: String?,
    val imageUrl: String?,
    val placeHolderImage: VMDImageResource,
    val title: String,
    val htmlDescription: String?,
    val time: String,
    val location: String?
)
