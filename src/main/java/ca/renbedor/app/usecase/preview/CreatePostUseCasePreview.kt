/*
 * Stub whose createPost returns an already-resolved Promise without reading body or medias and
 * never calls progress.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.Media
import ca.renbedor.app.usecase.createpost.CreatePostUseCase
import com.dralanor.trikot.streams.reactive.promise.Promise

class CreatePostUseCasePreview : CreatePostUseCase {
    override fun createPost(body: String, medias: List<Media>, progress: (Double) -> Unit): Promise<Unit> {
        return Promise.resolve(Unit)
    }
}
