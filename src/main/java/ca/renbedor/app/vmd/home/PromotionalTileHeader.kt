/*
 * Header data for promotional tiles; the subtitle may be null.
 */
package ca.renbedor.app.vmd.home

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel

data class PromotionalTileHeader(
    val icon: VMDImageViewModel,
    val title: String,
    val subtitle: String?
)
