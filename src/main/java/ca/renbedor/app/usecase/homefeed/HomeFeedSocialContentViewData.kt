package ca.renbedor.app.usecase.homefeed

import ca.renbedor.app.stream.Optional
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * Counts come as preformatted strings, and each value is its own publisher so it can update alone;
 * liking runs through a promise-returning action.
 */
data class HomeFeedSocialContentViewData(
    val commentsCount: Publisher<String>,
    val liked: Publisher<Boolean>,
    val likesCount: Publisher<String>,
    val lastComment: Publisher<Optional<ScoreTileLastComment>>,
    val likeTappedAction: () -> Promise<Unit>
)
