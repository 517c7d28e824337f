/*
 * Presents a warning row made of a fixed info icon and a label. The label's text follows the given
 * publisher, so each string it emits replaces the text shown.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider

import org.reactivestreams.Publisher

class MutableCourseWarningSectionViewModel(
    textPublisher: Publisher<String>
) : MutableViewModel(), CourseWarningSectionViewModel {

    override val icon = MutableImageViewModel(simpleImageFlowProvider(imageResource = GolfImageResource.DIALOG_INFO_ICON))

    override val label: MutableLabelViewModel = label {
        text = textPublisher
    }
}
