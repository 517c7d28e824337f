/*
 * Declares the view-model contract for the competition home header: a back button showing an
 * image, a logo image, a date text, and left and right buttons whose content pairs a text with an
 * image descriptor.
 */
package ca.renbedor.app.vmd.competition.home.subviewmodels

import ca.renbedor.app.vmd.common.VMDTextImageDescriptorPairContent

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface CompetitionHomeHeaderViewModel: VMDViewModel {
    val backButton: VMDButtonViewModel<VMDImageContent>
    val logo: VMDImageViewModel
    val date: VMDTextViewModel
    val leftButton: VMDButtonViewModel<VMDTextImageDescriptorPairContent>
    val rightButton: VMDButtonViewModel<VMDTextImageDescriptorPairContent>
}
