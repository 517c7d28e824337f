/*
 * Hosts BrowseFragment in a fragment container. Before base activity setup, it fills its inherited
 * dependencies from the app-wide component.
 */
package com.garmelia.android.rulesofgolf.common.presentation.browse

import android.os.Bundle
import androidx.fragment.app.commit
import app.databinding.FragmentContainerBinding2
import app.di.AppComponent
import app.di.ComponentHolder
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.common.SessionMonitorBaseActivity

class BrowseActivity : SessionMonitorBaseActivity() {
    private val binding by lazy { FragmentContainerBinding2.inflate(layoutInflater) }
    override fun createContentView() = binding.root

    /**
     * The fields are assigned before super.onCreate so they are already set when the base class's
     * onCreate runs. If the component holder returns null, nothing is assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.let { appComponent ->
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
        // Puts a new BrowseFragment into fragmentContainer, replacing whatever was there, with no
        // arguments and no tag. Reordering is allowed so the fragment manager can optimize the
        // transaction.
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace(R.id.fragmentContainer, BrowseFragment::class.java, null, null)
        }
    }
}
