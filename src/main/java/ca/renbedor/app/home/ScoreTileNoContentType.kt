/*
 * A content-type function that returns null for every item, whatever the item is.
 */
package ca.renbedor.app.home

internal object ScoreTileNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
