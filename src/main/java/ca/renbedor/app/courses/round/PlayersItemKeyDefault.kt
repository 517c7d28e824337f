package ca.renbedor.app.courses.round

import ca.renbedor.app.viewmodels.score.startround.StartRoundItem

// Default content type: no type for any item.
internal object PlayersItemKeyDefault : (StartRoundItem.Players.Item) -> Any? {
    /**
     * Returning null leaves every player item with no content type, so all of them share one reuse
     * pool.
     */
    override fun invoke(item: StartRoundItem.Players.Item): Any? = null
}
