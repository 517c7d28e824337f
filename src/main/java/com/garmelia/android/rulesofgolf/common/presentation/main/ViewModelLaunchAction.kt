package com.garmelia.android.rulesofgolf.common.presentation.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Launches a job in the home view model's scope.
 */
class ViewModelLaunchAction(
    private val activity: HomeActivity
) : () -> Unit {

    override fun invoke() {
        activity.getReviewViewModel().apply {
            // invoke returns before this finishes, and the job is cancelled when the view model is
            // cleared.
            viewModelScope.launch {
                dismissTimeCollector(this)
            }
        }
    }
}
