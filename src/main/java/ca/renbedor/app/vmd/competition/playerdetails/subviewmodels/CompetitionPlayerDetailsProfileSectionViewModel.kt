/*
 * Declares the contract for a profile section: a title, a list of basic information pairs, and an
 * optional biography and ad.
 */
package ca.renbedor.app.vmd.competition.playerdetails.subviewmodels

import ca.renbedor.app.vmd.common.AdContent
import ca.renbedor.app.vmd.components.VMDTextPairContentIdentifiable
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface CompetitionPlayerDetailsProfileSectionViewModel : VMDViewModel {
    val title: VMDTextViewModel
    val basicInformation: VMDListViewModel<VMDTextPairContentIdentifiable>
    /**
     * The biography title and content are separately nullable, so a section can leave out either
     * one or the whole biography.
     */
    val biographyTitle: VMDTextViewModel?
    val biographyContent: VMDTextViewModel?
    val adContent : AdContent?
}
