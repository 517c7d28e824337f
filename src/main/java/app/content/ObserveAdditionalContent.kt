/*
 * Keeps the browse adapter's contents in step with the view model's item StateFlow. Invoking it
 * suspends for as long as collection runs. Each emitted list replaces the adapter's items
 * wholesale and triggers a full redraw, and emissions that arrive while the adapter is null are
 * dropped.
 */
package app.content

import app.base.ResourceItem
import com.garmelia.android.rulesofgolf.common.presentation.browse.BrowseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveAdditionalContent(
    private val fragment: BrowseFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * Run by the view's lifecycle scope while started.
     */
    override suspend fun invoke(scope: CoroutineScope) = observe()

    suspend fun observe() {
        fragment.viewModel.items.collect(AdditionalContentCollector(fragment))
    }

    private class AdditionalContentCollector(
        private val fragment: BrowseFragment,
    ) : FlowCollector<List<ResourceItem>> {
        override suspend fun emit(value: List<ResourceItem>) {
            fragment.adapter?.apply {
                items.clear()
                items.addAll(value)
                notifyDataSetChanged()
            }
        }
    }
}
