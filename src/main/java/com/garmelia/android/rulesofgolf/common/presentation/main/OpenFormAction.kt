package com.garmelia.android.rulesofgolf.common.presentation.main

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.di3.ShowSurveyCollector
import kotlinx.coroutines.launch

/**
 * Launches a job in the home view model's scope and then opens the web form in a browser.
 */
class OpenFormAction(
    private val activity: HomeActivity
) : () -> Unit {

    override fun invoke() {
        activity.reviewViewModel.apply {
            // The job runs on its own, so the browser opens without waiting for
            // showSurveyCollector.
            viewModelScope.launch {
                ShowSurveyCollector(this@apply)()
            }
        }
        // Throws ActivityNotFoundException if no app can view this URI.
        activity.startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://forms.example/e/feedback")
            }
        )
    }
}
