/*
 * Exposes the more section's content as a reactive stream of view data.
 */
package ca.renbedor.app.usecase.competition

import org.reactivestreams.Publisher

interface CompetitionMoreSectionUseCase {
    fun sections(): Publisher<CompetitionMoreSectionViewData>
}
