/*
 * Creates a post for the logged-in card holder. It first resolves the card id from the token
 * repository, then hands the id, body, media and progress callback to the post repository. A
 * missing card id rejects the promise.
 */
package ca.renbedor.app.usecase.createpost

import ca.renbedor.app.model.Media
import ca.renbedor.app.repository.CreatePostRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.course.favorites.UserNotFound

import com.dralanor.trikot.streams.reactive.promise.Promise

class CreatePostUseCaseImpl(
    private val tokenRepository: TokenRepository,
    private val createPostRepository: CreatePostRepository
) : CreatePostUseCase {

    override fun createPost(body: String, medias: List<Media>, progress: (Double) -> Unit): Promise<Unit> {
        return Promise.from(tokenRepository.loggedUserCardId)
            .onSuccessReturn {
                // A null card id rejects with UserNotFound, so the repository is never called
                // without an id.
                it.value?.let { cardId ->
                    createPostRepository.createPost(cardId, body, medias, progress)
                } ?: Promise.reject(UserNotFound())
            }
    }
}
