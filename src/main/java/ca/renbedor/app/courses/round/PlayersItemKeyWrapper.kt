/*
 * Turns a per-item key function into an index-based one by reading items[index]; the keys it
 * returns are non-null.
 */
package ca.renbedor.app.courses.round

import ca.renbedor.app.viewmodels.score.startround.StartRoundItem

internal class PlayersItemKeyWrapper(
    private val key: (StartRoundItem.Players.Item) -> Any,
    private val items: List<StartRoundItem.Players.Item>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(
        items[index]
    )
}
