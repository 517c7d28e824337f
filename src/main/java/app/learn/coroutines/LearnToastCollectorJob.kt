/*
 * Shows a toast for each non-null string the view model's selectedVideo flow emits, using the
 * fragment's showToast.
 */
package app.learn.coroutines

import com.garmelia.android.rulesofgolf.common.presentation.learn.view.LearnFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class LearnToastCollectorJob(
    private val fragment: LearnFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Run by the fragment view's lifecycle scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Null emissions are dropped before they reach the collector, so a null value shows no
        // toast.
        fragment.videoSectionsViewModel.selectedVideo
            .filterNotNull()
            .collect(LearnToastCollector(fragment))
    }

    private class LearnToastCollector(
        private val fragment: LearnFragment
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            fragment.showToast(value)
        }
    }
}
