/*
 * Hosts the search screen. onCreate takes its dependencies from the app component, including the
 * session and analytics ones this base class needs, then runs the base onCreate and places
 * SearchFragment in the container.
 */
package com.garmelia.android.rulesofgolf.common.presentation.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.common.SessionMonitorBaseActivity
import app.databinding.FragmentContainerBinding2
import app.di.AppComponent
import app.di.ComponentHolder

class SearchActivity : SessionMonitorBaseActivity() {

    private val binding by lazy {
        FragmentContainerBinding2.inflate(layoutInflater)
    }

    override fun createContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.let { component ->
            viewModelFactory = component.mapProvider.get()
            textProvider = component.textProviderProvider.get()
            analytics = component.loggerProvider.get()
            licenseChecker = component.licenseCheckerProvider.get()
            // Along with the fields RuleInfoDialogActivity sets, this assigns the session-related
            // fields of SessionMonitorBaseActivity; all of them are skipped when no AppComponent
            // is held.
            sessionMonitor = component.sessionRepositoryProvider.get()
            analyticsUseCase = component.createSyncStore()
            retryLoggingSessionEvents = component.createLocalStore()
            settings = component.sessionTrackerProvider.get()
        }
        super.onCreate(savedInstanceState)

        supportFragmentManager
            .commit {
                setReorderingAllowed(true)
                // The fragment gets no arguments, and no back stack entry is added for it.
                replace(R.id.fragmentContainer, SearchFragment::class.java, null)
            }
    }
}
