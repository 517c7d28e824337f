/*
 * Declares the screen model for a competition course details view: the text, image, list and
 * button view models the UI binds to, plus the navigation contract it inherits.
 */
package ca.renbedor.app.vmd.competition.coursedetails

import ca.renbedor.app.vmd.common.AdContent
import ca.renbedor.app.vmd.competition.navigation.CompetitionNavigationViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

interface CompetitionCourseDetailsViewModel : CompetitionNavigationViewModel {
    val title: VMDTextViewModel
    /**
     * Nullable, as are logo and adContent, so the view has to handle each one being absent;
     * imagePlaceholder below is never null.
     */
    val image: VMDImageViewModel?
    val logo: VMDImageViewModel?
    val name: VMDTextViewModel
    val location: VMDTextViewModel
    val courseStats: VMDTextViewModel
    val descriptionTitle: VMDTextViewModel
    val imagePlaceholder: VMDImageViewModel
    val descriptionDetails: VMDTextViewModel
    /**
     * Each hole row carries its own action callback.
     */
    val holesList: VMDListViewModel<CompetitionCourseDetailsHoleContent>
    val adContent: AdContent?
    val closeButton: VMDButtonViewModel<VMDImageContent>
}
