/*
 * Gives the rationale view model a concrete form, taking all four parts at construction and
 * keeping each one settable, with MutableViewModel as its base.
 */
package ca.renbedor.app.viewmodels.permissions.mutable

import ca.renbedor.app.viewmodels.permissions.PermissionsRationaleViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class MutablePermissionsRationaleViewModel(
    override var title: LabelViewModel,
    override var message: LabelViewModel,
    override var icon: ImageViewModel,
    override var button: ButtonViewModel
) : MutableViewModel(), PermissionsRationaleViewModel
