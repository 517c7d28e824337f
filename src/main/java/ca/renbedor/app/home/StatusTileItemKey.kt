/*
 * Maps an index to the key function's result for the item at that index.
 */
package ca.renbedor.app.home

internal class StatusTileItemKey(
    private val key: ((Any) -> Any),
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
