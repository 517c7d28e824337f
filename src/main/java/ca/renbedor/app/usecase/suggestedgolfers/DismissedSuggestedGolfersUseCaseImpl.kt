/*
 * Reading dismissed golfers and adding one are both handed directly to the repository, with no
 * logic of their own.
 */
package ca.renbedor.app.usecase.suggestedgolfers

import ca.renbedor.app.repository.DismissedSuggestedGolfer
import ca.renbedor.app.repository.DismissedSuggestedGolfersRepository
import org.reactivestreams.Publisher

class DismissedSuggestedGolfersUseCaseImpl(
    private val dismissedSuggestedGolfersRepository: DismissedSuggestedGolfersRepository
) : DismissedSuggestedGolfersUseCase {
    override fun dismissedGolfers(): Publisher<List<DismissedSuggestedGolfer>> =
        dismissedSuggestedGolfersRepository.dismissedGolfers()

    /**
     * Duplicate or empty ids are passed on unchanged, so how they are treated is up to the
     * repository.
     */
    override fun addToDismissedGolfers(memberCardId: String) {
        dismissedSuggestedGolfersRepository.addToDismissedGolfers(memberCardId)
    }
}
