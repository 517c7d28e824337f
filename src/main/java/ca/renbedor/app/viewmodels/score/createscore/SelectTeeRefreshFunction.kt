/*
 * A no-argument callback that refreshes the given publisher each time it is invoked.
 */
package ca.renbedor.app.viewmodels.score.createscore

import com.dralanor.trikot.streams.reactive.RefreshablePublisher

internal class SelectTeeRefreshFunction(private val receiver: RefreshablePublisher<*>) : Function0<Unit> {
    override fun invoke() {
        receiver.refresh()
    }
}
