/*
 * Gives a tab's view model a selectable button that carries its text and image.
 */
package ca.renbedor.app.vmd.competition.root

import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

interface TabBarItem {
    val tabBarButton: VMDSelectableButtonViewModel<VMDTextImagePairContent>
}
