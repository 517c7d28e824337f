/*
 * Maps an index to the key that is computed from items at that index.
 */
package ca.renbedor.app.home

internal class ScoreTileKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
