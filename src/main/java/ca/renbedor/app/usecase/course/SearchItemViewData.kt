/*
 * Declares the read-only fields that a course search result row needs, including placeholder art
 * and distance.
 */
package ca.renbedor.app.usecase.course

import ca.renbedor.app.resource.GolfImageResource

interface SearchItemViewData {
    val id: Int
    val name: String?
    val imageUrl: String?
    val bannerText: String?
    val placeholder: GolfImageResource
    val cityAndRegion: String?
    val distanceInMeters: Double?
}
