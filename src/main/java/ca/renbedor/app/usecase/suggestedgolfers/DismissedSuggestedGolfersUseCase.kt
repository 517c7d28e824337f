/*
 * Exposes a stream of dismissed suggested golfers and lets callers dismiss one by member card id.
 */
package ca.renbedor.app.usecase.suggestedgolfers

import ca.renbedor.app.repository.DismissedSuggestedGolfer
import org.reactivestreams.Publisher

interface DismissedSuggestedGolfersUseCase {
    fun dismissedGolfers(): Publisher<List<DismissedSuggestedGolfer>>
    fun addToDismissedGolfers(memberCardId: String)
}
