/*
 * Stands in for dismissed suggested golfers: the list is always empty and dismissing a golfer by
 * member card id records nothing.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.repository.DismissedSuggestedGolfer
import ca.renbedor.app.usecase.suggestedgolfers.DismissedSuggestedGolfersUseCase
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

class DismissedSuggestionGolfersUseCasePreview : DismissedSuggestedGolfersUseCase {
    /**
     * Emits one empty list, so no suggestion is ever filtered out as dismissed.
     */
    override fun dismissedGolfers(): Publisher<List<DismissedSuggestedGolfer>> = just(emptyList())

    override fun addToDismissedGolfers(memberCardId: String) {}
}
