package ca.renbedor.app.courses.round

import ca.renbedor.app.viewmodels.score.startround.StartRoundItem

// Default content type: no type for any item.
internal object StartRoundViewItemKeyDefault : (StartRoundItem) -> Any? {
    /**
     * Returning null leaves every start round item with no content type, so all rows share one
     * reuse pool.
     */
    override fun invoke(item: StartRoundItem): Any? = null
}
