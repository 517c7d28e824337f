/*
 * When invoked, launches a coroutine in the owner fragment's activity-scoped ExpertModeViewModel
 * that builds SetExpertModeCollector with true and calls it.
 */
package app.repository2

import androidx.lifecycle.viewModelScope
import app.expertmode.SetExpertModeCollector
import kotlinx.coroutines.launch

class ViewModelLaunchAction(private val owner: ClarificationsFragment) : () -> Unit {

    override fun invoke() {
        val viewModel = owner.ruleDetailViewModel
        viewModel.viewModelScope.launch { SetExpertModeCollector(viewModel, true)() }
    }
}
