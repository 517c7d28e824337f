package app.learn.coroutines

import app.base.ResourceItem
import com.garmelia.android.rulesofgolf.common.presentation.learn.view.LearnFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mirrors the view model's additionalContent flow into the shared adapter.
 */
internal class AdditionalContentCollectJob(
    private val fragment: LearnFragment
) {
    suspend fun run() {
        fragment.quizViewModel().additionalContent.collect(AdditionalContentCollector(fragment))
    }

    private class AdditionalContentCollector(
        private val fragment: LearnFragment
    ) : FlowCollector<List<ResourceItem>> {
        override suspend fun emit(value: List<ResourceItem>) {
            with(fragment.additionalContentAdapter) {
                // The whole list is replaced on every emission, so an empty list clears the
                // adapter.
                items.clear()
                items.addAll(value)
                // A full refresh is used because no diff against the old items is computed.
                notifyDataSetChanged()
            }
        }
    }
}
