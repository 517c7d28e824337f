package ca.renbedor.app.home

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel

internal class PromotionalItemType(
    private val items: List<VMDImageViewModel>,
) : (Int) -> Any? {
    /**
     * Always returns null, so every item shares one content type.
     */
    override fun invoke(index: Int): Any? {
        // Items have no content type; the lookup only checks the index.
        items[index]
        return null
    }
}
