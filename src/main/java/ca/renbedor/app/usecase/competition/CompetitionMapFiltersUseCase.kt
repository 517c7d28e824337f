package ca.renbedor.app.usecase.competition

import org.reactivestreams.Publisher

interface CompetitionMapFiltersUseCase {
    /**
     * Set with a publisher, so the use case follows the filter selection over time.
     */
    var filters: Publisher<List<CompetitionMapFiltersViewData>>
}
