/*
 * Declares a stream of optional share-score view data, chosen by the editing and social flags.
 */
package ca.renbedor.app.usecase.score.sharescore

import ca.renbedor.app.stream.Optional

import org.reactivestreams.Publisher

interface SharePostScoreUseCase {
    fun score(isEditing: Boolean
              , isSocial: Boolean
    ): Publisher<Optional<SharePostScoreViewData>>
}
