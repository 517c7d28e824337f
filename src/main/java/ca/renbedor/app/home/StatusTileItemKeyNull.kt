/*
 * Key function that returns null for every item, whatever its type.
 */
package ca.renbedor.app.home

internal object StatusTileItemKeyNull : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
