/*
 * Adapts a key function that takes an index and an item into an index-only key lookup over items.
 */
package ca.renbedor.app.home

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel

internal class PromotionalItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<VMDImageViewModel>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(
            index,
            items[index],
        )
    }
}
