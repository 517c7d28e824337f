/*
 * Declares a stream of dismissed golfers and a call that adds one by member card id.
 */
package ca.renbedor.app.repository

import org.reactivestreams.Publisher

interface DismissedSuggestedGolfersRepository {
    fun dismissedGolfers(): Publisher<List<DismissedSuggestedGolfer>>
    fun addToDismissedGolfers(memberCardId: String)
}
