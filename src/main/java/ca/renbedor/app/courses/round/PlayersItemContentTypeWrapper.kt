/*
 * Adapts a per-item content-type function to the index-based form a lazy list asks for, by looking
 * up items[index].
 */
package ca.renbedor.app.courses.round

import ca.renbedor.app.viewmodels.score.startround.StartRoundItem

internal class PlayersItemContentTypeWrapper(
    private val contentType: (StartRoundItem.Players.Item) -> Any?,
    private val items: List<StartRoundItem.Players.Item>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(
        items[index]
    )
}
