/*
 * One map filter entry, made of its string id, its display name and an image descriptor.
 */
package ca.renbedor.app.usecase.competition

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

data class CompetitionMapFiltersViewData(
    val id: String,
    val name: String,
    val image: VMDImageDescriptor
)
