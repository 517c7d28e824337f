/*
 * Display values for a competition course screen: header image and placeholder, logo, name,
 * location, par and yard totals, description, and the per-hole rows.
 */
package ca.renbedor.app.usecase.competition

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class CompetitionCourseDetailsViewData(
    val imageUrl: String?,
    val imagePlaceholder: VMDImageResource,
    val logoUrl: String?,
    val name: String,
    val location: String,
    val par: String,
    val yards: String,
    val descriptionTitle: String,
    val descriptionDetails: String,
    val holes: List<CompetitionCourseDetailsHoleViewData>
)
