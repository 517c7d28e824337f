/*
 * Declares what the player-details screen exposes to its view: a close button, the header, profile
 * and score sections, a favorite toggle, and a loading flag. The error, the stats list and the
 * find-on-course button are nullable, so the view must handle each one being absent.
 */
package ca.renbedor.app.vmd.competition.playerdetails

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsHeaderSectionViewModel
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsProfileSectionViewModel
import ca.renbedor.app.vmd.competition.playerdetails.subviewmodels.CompetitionPlayerDetailsScoreSectionViewModel
import ca.renbedor.app.vmd.components.VMDErrorViewModel
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

interface CompetitionPlayerDetailsViewModel : VMDBaseViewModel {
    val error: VMDErrorViewModel?
    val closeButton: VMDButtonViewModel<VMDImageContent>
    val headerSection: CompetitionPlayerDetailsHeaderSectionViewModel
    val profileSection: CompetitionPlayerDetailsProfileSectionViewModel
    val scoreSection: CompetitionPlayerDetailsScoreSectionViewModel
    /**
     * Each row is keyed by its identifier, and the whole list may be null.
     */
    val statsSection: VMDListViewModel<CompetitionPlayerDetailsStatsContent>?
    val favoriteButton: VMDSelectableButtonViewModel<VMDImageContent>
    /**
     * Its content pairs a text with an image, unlike the image-only close and favorite buttons.
     */
    val findOnCourseButton: VMDButtonViewModel<VMDTextImagePairContent>?
    val isLoading: Boolean
}
