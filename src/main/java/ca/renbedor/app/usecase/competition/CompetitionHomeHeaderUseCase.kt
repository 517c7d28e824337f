/*
 * Publishes competition home header data as a reactive stream of nullable items.
 */
package ca.renbedor.app.usecase.competition

import org.reactivestreams.Publisher

interface CompetitionHomeHeaderUseCase {
    fun headerData(): Publisher<CompetitionHomeHeaderViewData?>
}
