/*
 * Base activity that runs a session configuration use case and ties a session monitor to the
 * process lifecycle. At each process start it collects observeCourses into a
 * SessionEventCollector, and at process stop and on the first back press it calls refresh. The
 * process observer belongs to one activity instance and is removed when that activity is
 * destroyed. All four injected fields must be set before this onCreate runs.
 */
package com.garmelia.android.rulesofgolf.common.presentation.common

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.text.FlowSource as SessionMonitor
import app.text.Settings2 as Settings
import app.usecase.AnalyticsUseCase2 as AnalyticsUseCase
import app.usecase.SessionConfigUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

abstract class SessionMonitorBaseActivity : BaseActivity() {

    @Inject
    lateinit var sessionMonitor: SessionMonitor

    @Inject
    lateinit var analyticsUseCase: AnalyticsUseCase

    @Inject
    lateinit var retryLoggingSessionEvents: SessionConfigUseCase

    @Inject
    lateinit var settings: Settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            val config = SessionConfigUseCase.ConfigParameters(
                "YOUR_API_SECRET",
                "YOUR_FIREBASE_APP_ID"
            )
            // collect() with no action drains the flow for its side effects only, until it
            // completes or the activity's scope is cancelled.
            retryLoggingSessionEvents.execute(config).collect()

        }

        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                // Each process start launches one collection in this activity's scope; the session
                // flow emits once, so the collection ends after that emission.
                lifecycleScope.launch {
                    sessionMonitor.observeCourses().collect(SessionEventCollector(this@SessionMonitorBaseActivity))
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                // Runs when the whole app goes to the background, not when only this activity
                // stops.
                sessionMonitor.refresh()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Removing itself on process destroy; it is also removed when this activity is
                // destroyed.
                ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
            }
        }
        // On being added, the observer is caught up to the current process state, so an activity
        // created while the app is already started gets onStart, and one collection, at once.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        // Without this, the process lifecycle would keep the destroyed activity reachable and keep
        // launching work in its cancelled scope.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
            }
        })

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                sessionMonitor.refresh()
                // Disabling first makes the re-dispatched back press skip this callback and reach
                // the default handling; otherwise it would call this method again.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
        onBackPressedDispatcher.addCallback(callback)
    }

}
