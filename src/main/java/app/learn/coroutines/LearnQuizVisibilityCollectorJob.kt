/*
 * Shows or hides the learn screen's quiz section each time the view model's quizVisible flow
 * emits, skipping null values.
 */
package app.learn.coroutines

import app.extensions.ViewVisibility
import com.garmelia.android.rulesofgolf.common.presentation.learn.view.LearnFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class LearnQuizVisibilityCollectorJob(
    private val fragment: LearnFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Run by the fragment view's lifecycle scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // collect suspends until the flow ends or the calling coroutine is cancelled, so this job
        // lasts as long as its scope.
        fragment.videoSectionsViewModel.quizVisible
            .filterNotNull()
            .collect(LearnQuizVisibilityCollector(fragment))
    }

    private class LearnQuizVisibilityCollector(
        private val fragment: LearnFragment
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            ViewVisibility.setVisible(fragment.binding.quizSection.root, value)
        }
    }
}
