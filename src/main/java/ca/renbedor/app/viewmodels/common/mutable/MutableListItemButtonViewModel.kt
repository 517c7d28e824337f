/*
 * List item that wraps a button and is identified in lists by the comparableId the caller
 * supplies.
 */
package ca.renbedor.app.viewmodels.common.mutable

import ca.renbedor.app.viewmodels.common.ListItemButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class MutableListItemButtonViewModel(
    override val button: ButtonViewModel,
    override var comparableId: String
) : MutableViewModel(), ListItemButtonViewModel
