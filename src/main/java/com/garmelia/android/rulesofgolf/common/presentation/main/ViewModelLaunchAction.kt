/*
 * Acts as a no-argument callback that runs DismissTimeCollector on the home activity's review view
 * model.
 */
package com.garmelia.android.rulesofgolf.common.presentation.main

import androidx.lifecycle.viewModelScope
import app.di3.DismissTimeCollector
import kotlinx.coroutines.launch

/**
 * Launches a job in the home view model's scope.
 */
class ViewModelLaunchAction(
    private val activity: HomeActivity
) : () -> Unit {

    override fun invoke() {
        activity.reviewViewModel.apply {
            // The coroutine lives as long as that view model, not the activity.
            viewModelScope.launch {
                DismissTimeCollector(this@apply)()
            }
        }
    }
}
