/*
 * Hosts LearnFragment in a plain fragment container on a screen that also needs session
 * monitoring. Like the diagram screens, it fills in its dependencies from the held component
 * before calling the base onCreate, here adding four session-related fields. Only after that is
 * the fragment placed, and only on a fresh start.
 */
package com.garmelia.android.rulesofgolf.common.presentation.learn.view

import android.os.Bundle
import android.view.View
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.common.SessionMonitorBaseActivity
import app.databinding.FragmentContainerBinding2
import app.di.AppComponent as AppComponentImpl
import app.di.ComponentHolder

class LearnActivity : SessionMonitorBaseActivity() {

    private val binding: FragmentContainerBinding2 by lazy { FragmentContainerBinding2.inflate(layoutInflater) }

    override fun createContentView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject dependencies from the application component
        val component = ComponentHolder.component
        // With no component held, none of the eight fields are assigned here.
        if (component != null) {
            val appComponent = component as AppComponentImpl
            viewModelFactory = appComponent.mapProvider.get()
            textProvider = appComponent.textProviderProvider.get()
            analytics = appComponent.loggerProvider.get()
            licenseChecker = appComponent.licenseCheckerProvider.get()
            sessionMonitor = appComponent.sessionRepositoryProvider.get()
            analyticsUseCase = appComponent.createSyncStore()
            retryLoggingSessionEvents = appComponent.createLocalStore()
            settings = appComponent.sessionTrackerProvider.get()
        }
        super.onCreate(savedInstanceState)
        // The fragment is only placed on first creation, so a restored fragment keeps its state.
        // Reordering is allowed so the fragment manager can optimise the
        // transaction.
        if (savedInstanceState == null) {
            // replace swaps out anything already in the container; the fragment is given as a
            // class with null arguments, so the fragment manager creates the instance itself.
            supportFragmentManager
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.fragmentContainer, LearnFragment::class.java, null)
                    .commit()
        }
    }
}
