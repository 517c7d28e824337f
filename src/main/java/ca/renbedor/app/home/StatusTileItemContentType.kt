/*
 * Maps a list index to the content type the given function returns for that item.
 */
package ca.renbedor.app.home

internal class StatusTileItemContentType(
    private val contentType: ((Any) -> Any),
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return contentType.invoke(items[index])
    }
}
