package app.progress

import app.model.Result2 as Outcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class QuizVisibilityLoader constructor(private val viewModel: VideoSectionsViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Run by the scope it is launched in (the fragment starts it in the view model's scope).
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Null emissions are dropped before collection, so every outcome reaching the collector is
        // a real result.
        viewModel.checkQuizVisibility.execute(Unit).filterNotNull().collect(
            QuizVisibilityCollector(this.viewModel))
    }

    private class QuizVisibilityCollector internal constructor(private val viewModel: VideoSectionsViewModel) : FlowCollector<Outcome<Boolean>> {
        override suspend fun emit(value: Outcome<Boolean>) {
            // Any non-success outcome publishes false, so a failed check is reported as not
            // visible.
            if (value is Outcome.Success) {
                this.viewModel._quizVisible.value = value.data
            } else {
                this.viewModel._quizVisible.value = false
            }

            // One-shot event: reset after publishing.
            this.viewModel._quizVisible.value = null
        }
    }
}
