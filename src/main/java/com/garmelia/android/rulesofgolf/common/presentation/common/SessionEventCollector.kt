/*
 * Sends each emitted list of session events to SessionLogJob, tagged with the activity's simple
 * class name: zero for an empty list, one otherwise.
 */
package com.garmelia.android.rulesofgolf.common.presentation.common

import androidx.lifecycle.lifecycleScope
import app.base.SessionLogJob
import app.text.SessionEvent as Course
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SessionEventCollector(private val activity: SessionMonitorBaseActivity) : FlowCollector<List<Course>> {

    override suspend fun emit(value: List<Course>) {
        // Each branch launches its own coroutine, so emit returns without waiting, and logging is
        // cancelled along with the activity's scope.
        when (value.isNullOrEmpty()) {
            true -> activity.lifecycleScope.launch { SessionLogJob.zero(activity, activity.javaClass.simpleName) }
            false -> activity.lifecycleScope.launch { SessionLogJob.one(activity, activity.javaClass.simpleName, value) }
        }
    }
}
