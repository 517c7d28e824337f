/*
 * Maps a list index to a content type by applying contentType to items[index]; the result may be
 * null.
 */
package ca.renbedor.app.courses.round

import ca.renbedor.app.viewmodels.score.startround.StartRoundItem

internal class StartRoundViewItemContentTypeWrapper(
    private val contentType: (StartRoundItem) -> Any?,
    private val items: List<StartRoundItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(
        items[index]
    )
}
