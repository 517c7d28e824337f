/*
 * One row of a more section, with an optional image, a title, and the action it triggers.
 */
package ca.renbedor.app.usecase.competition

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

data class CompetitionMoreSectionRowViewData(
    val image: VMDImageDescriptor?,
    val title: String,
    val action: CompetitionMoreSectionAction
)
