/*
 * Declares post creation from a text body and media list, reporting progress through a callback
 * and finishing with a Promise.
 */
package ca.renbedor.app.usecase.createpost

import ca.renbedor.app.model.Media

import com.dralanor.trikot.streams.reactive.promise.Promise

interface CreatePostUseCase {
    fun createPost(body: String, medias: List<Media>, progress: (Double) -> Unit = {}): Promise<Unit>
}
