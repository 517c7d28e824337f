/*
 * Collects a Boolean flow of whether advanced mode was shown. On false it shows AdvancedModeDialog
 * on the fragment's parent manager, then launches observeAdvanceModeShown in the view model's
 * scope. A true value does nothing, while each false shows a new dialog.
 */
package app.repository2

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.expertmode.AdvancedModeDialog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AdvancedModeCollector(val fragment: ClarificationsFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) {
            AdvancedModeDialog().apply {
                positiveCallback = ViewModelLaunchAction(fragment)
                arguments = Bundle()
            }.show(
                fragment.parentFragmentManager,
                "AdvancedModeDialogFragmentTag"
            )
            val viewModel = fragment.ruleDetailViewModel
            viewModel.viewModelScope
                .launch { viewModel.observeAdvanceModeShown() }
        }
    }
}
