/*
 * Turns text typed in the header's search field into a stream of result states that feeds the
 * results section. Subclasses supply the query publisher for non-blank input and build a row for
 * each result of type T. Each state leaves the shared stream paired with the query that produced
 * it.
 */
package ca.renbedor.app.viewmodels.search

import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.withPreviousDataWhenPending
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.mutable.list
import ca.renbedor.app.viewmodels.search.subviewmodels.MutableSearchHeaderSectionViewModel
import ca.renbedor.app.viewmodels.search.subviewmodels.MutableSearchResultsSectionViewModel
import ca.renbedor.app.viewmodels.search.subviewmodels.SearchHeaderSectionParameters
import ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsItemViewModel
import ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsSectionParameters

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

abstract class SearchViewModelController<T, D : BaseNavigationDelegate>(
    i18N: I18N,
    searchHeaderSectionParameters: SearchHeaderSectionParameters,
    searchResultsSectionParameters: SearchResultsSectionParameters,
    uiQueue: TrikotDispatchQueue,
    override val analyticScreenName: String,
) : BaseViewModelController<D, SearchViewModel>(uiQueue) {

    /**
     * Latest query seen by switchMap, read by the map step below to pair each state with its
     * query.
     */
    private val currentSearchInput = AtomicReference("")

    /**
     * A 300 ms debounce lets fast typing start one query instead of one per letter, and switchMap
     * drops a superseded query's stream so stale results never follow newer ones.
     */
    internal val searchResult = RefreshablePublisher { _, _ ->
        userInput
            .debounce(300.toDuration(DurationUnit.MILLISECONDS))
            .switchMap { searchInput ->
                currentSearchInput.setOrThrow(currentSearchInput.value, searchInput)
                // Whitespace-only input such as three spaces counts as blank, so it never reaches
                // searchResultsPublisher.
                if (searchInput.isBlank()) {
                    emptyInputSearchResultItem()
                } else {
                    searchResultsPublisher(searchInput)
                }
            }
            .withPreviousDataWhenPending()
            .map { it to currentSearchInput.value }
            .shared()
    }

    override val viewModel: SearchViewModel = object : MutableViewModel(), SearchViewModel {

        // Closing goes back through the navigation delegate and does nothing if none is attached.
        override val headerViewModel = MutableSearchHeaderSectionViewModel(searchHeaderSectionParameters) {
            navigationDelegate?.navigateBack()
        }

        override val resultsViewModel = MutableSearchResultsSectionViewModel(
            i18N,
            searchResult,
            searchResultsSectionParameters
        ).apply {
            items = list {
                // States without data are skipped, so loading or errors leave the last elements in
                // place.
                elements = searchResult.filter { it.first.hasData() }
                    .map {
                        it.first.data?.first.orEmpty()
                            .map { result -> buildSearchResultItem(result) }
                    }
                // Unfiltered, so a state with null or empty data hides the list; startWith(true)
                // hides it before the first state.
                hidden = searchResult.map { it.first.data?.first.isNullOrEmpty() }
                    .startWith(true)
            }
        }
    }

    abstract fun buildSearchResultItem(viewData: T): SearchResultsItemViewModel
    abstract fun searchResultsPublisher(userInput: String): Publisher<DataState<Pair<List<T>, Boolean>, Throwable>>
    /**
     * A getter, so viewModel is read on each call, not during field initialization.
     */
    private val userInput
        get() = viewModel.headerViewModel.searchField.userInput

    /**
     * The default is one data state with an empty list and false, which hides the results list.
     */
    open fun emptyInputSearchResultItem(): Publisher<DataState<Pair<List<T>, Boolean>, Throwable>> {
        return DataState.data<Pair<List<T>, Boolean>, Throwable>(Pair(emptyList(), false)).just()
    }
}
