/*
 * Declares posting a text body with media for a card; upload progress arrives through a Double
 * callback while the promise is pending.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.Media
import com.dralanor.trikot.streams.reactive.promise.Promise

interface CreatePostRepository {
    fun createPost(
        renbeDorCardId: String,
        body: String,
        medias: List<Media>,
        progress: (progress: Double) -> Unit
    ): Promise<Unit>
}
