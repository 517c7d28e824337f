/*
 * Wraps a refreshable publisher of any element type as a no-argument callback that asks it to
 * refresh.
 */
package ca.renbedor.app.viewmodels.score.startround

import com.dralanor.trikot.streams.reactive.RefreshablePublisher

internal class RefreshPublisherAction(
    private val publisher: RefreshablePublisher<*>,
) : () -> Unit {
    override fun invoke() {
        publisher.refresh()
    }
}
