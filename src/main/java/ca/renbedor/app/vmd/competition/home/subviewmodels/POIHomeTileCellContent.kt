/*
 * Carries the name, colour and images for one POI cell in a home tile, keyed by its identifier.
 */
package ca.renbedor.app.vmd.competition.home.subviewmodels

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

/**
 * hexColor stays a raw string, and sponsorLogoUrl is the only nullable field.
 */
data class POIHomeTileCellContent(
    val iconUrl: String,
    val name: String,
    val hexColor: String,
    val sponsorLogoUrl: String?,
    override val identifier: String,
): VMDIdentifiableContent
