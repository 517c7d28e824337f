package ca.renbedor.app.usecase.competition

import org.reactivestreams.Publisher

interface CompetitionMapFiltersUseCase {
    fun getFilters(): Publisher<List<CompetitionMapFiltersViewData>>
    /**
     * Takes a publisher, so the use case follows the filter selection over time.
     */
    fun setFilters(filters: Publisher<List<CompetitionMapFiltersViewData>>)
}
