/*
 * Contract for an error screen: it always exposes an icon, a title and a button with a text and
 * image label, while the message is optional.
 */
package ca.renbedor.app.vmd.components

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VMDErrorViewModel: VMDViewModel {

    /**
     * Null means there is no message to show; the build helper leaves it null when no message text
     * is given.
     */
    val message: VMDTextViewModel?
    val icon: VMDImageViewModel
    val title: VMDTextViewModel
    val button: VMDButtonViewModel<VMDTextImagePairContent>

}
