/*
 * Carries one hole's fields as strings, with nullable image and video URLs and a required
 * placeholder image resource.
 */
package ca.renbedor.app.usecase.competition

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class CompetitionHoleDetailsViewData(
    val imageUrl: String?,
    val imagePlaceholder: VMDImageResource,
    val number: String,
    val par: String,
    val yards: String,
    val description: String,
    val videoUrl: String?
)
