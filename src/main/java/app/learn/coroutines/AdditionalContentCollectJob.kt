/*
 * Keeps the additional-content list adapter in step with the video sections view model's items
 * flow. Invoking the job collects that flow, and each emitted list replaces the adapter's contents
 * wholesale.
 */
package app.learn.coroutines

import app.base.ResourceItem
import com.garmelia.android.rulesofgolf.common.presentation.learn.view.LearnFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class AdditionalContentCollectJob(
    private val fragment: LearnFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Run by the fragment view's lifecycle scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        fragment.videoSectionsViewModel.items.collect(AdditionalContentCollector(fragment))
    }

    private class AdditionalContentCollector(
        private val fragment: LearnFragment
    ) : FlowCollector<List<ResourceItem?>> {
        /**
         * Null entries are dropped before copying, so an emission of [Header, null, Item] leaves
         * two rows. A full notifyDataSetChanged follows because the new list may differ anywhere
         * from the old one.
         */
        override suspend fun emit(value: List<ResourceItem?>) {
            with(fragment.additionalContentAdapter) {
                items.clear()
                items.addAll(value.filterNotNull())
                notifyDataSetChanged()
            }
        }
    }
}
