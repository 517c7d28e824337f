/*
 * Describes one advanced stat entry. The optional controls (stroke selector, list buttons, picker
 * button, input) are passed through exactly as given and stay null when left out. Only the title
 * is converted.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.ListItemButtonViewModel

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class MutableAdvancedStatViewModel(
    title: String,
    override val type: AdvancedStatViewModelType,
    override val strokeSelector: StrokeSelectorViewModel? = null,
    override val buttons: List<ListItemButtonViewModel>? = null,
    override val pickerButton: ButtonViewModel? = null,
    override val input: InputStatViewModel? = null,
    override var comparableId: String
) : MutableViewModel(), AdvancedStatViewModel {
    /**
     * Wraps the plain constructor string in a label whose text never changes after creation.
     */
    override val title: MutableLabelViewModel = label {
        setText(just(title))
    }
}
