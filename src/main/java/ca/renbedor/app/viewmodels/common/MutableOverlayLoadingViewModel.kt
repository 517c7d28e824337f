/*
 * Overlay loading view model that only exposes the label it is given.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class MutableOverlayLoadingViewModel(override val label: LabelViewModel) : MutableViewModel(), OverlayLoadingViewModel
