/*
 * Exposes hole details as a reactive stream whose items may be null.
 */
package ca.renbedor.app.usecase.competition

import org.reactivestreams.Publisher

interface CompetitionHoleDetailsUseCase {
    fun holeDetails(): Publisher<CompetitionHoleDetailsViewData?>
}
