/*
 * Derives a search results section's display state from one refreshable stream of pairs, each
 * holding a DataState and the current search text, where the state's value is a result list plus a
 * flag. Each child view model maps that stream on its own, mostly with startWith supplying a value
 * before the first emission. The shared emptyViewIsEmptyContent stream feeds both the empty icon
 * and the empty title, separating nothing-searched-yet from no-results. Errors with blank text
 * fall to the empty view, errors with text to the error view.
 */
package ca.renbedor.app.viewmodels.search.subviewmodels

import ca.renbedor.app.extensions.data as dataOf
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableEmptyViewViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class MutableSearchResultsSectionViewModel<T>(
    i18N: I18N,
    data: RefreshablePublisher<Pair<DataState<Pair<List<T>, Boolean>, Throwable>, String>>,
    searchResultsSectionParameters: SearchResultsSectionParameters
) : MutableViewModel(),
    SearchResultsSectionViewModel {
    /**
     * True when the search text is empty, or a load is pending with no list or an empty one;
     * shared because the empty icon and the empty title both subscribe to it.
     */
    private val emptyViewIsEmptyContent: Publisher<Boolean> = data
        .map {
            val state = it.first
            it.second.isEmpty()
                    || state is DataState.Pending
                    && (state.value?.first?.isEmpty() ?: true)
        }.startWith(true)
        .shared()
    private val emptyViewDisplayed: Publisher<Boolean> = data
        .map {
            when {
                // Example: an Error with text "" shows the empty view, while an Error with text
                // "pine" leaves it hidden.
                it.first is DataState.Error -> it.second.isBlank()
                else -> it.first.dataOf()?.first?.isEmpty() ?: true
            }
        }
        .startWith(true)

    override val title: MutableLabelViewModel =
        label {
            text =
                data
                    .map {
                        when (it.first) {
                            is DataState.Data -> {
                                // Only a settled Data state with blank text uses emptyInputTitle,
                                // and only if it is set and non-blank.
                                if (it.second.isBlank() && !searchResultsSectionParameters.emptyInputTitle.isNullOrBlank()) {
                                    searchResultsSectionParameters.emptyInputTitle
                                } else {
                                    searchResultsSectionParameters.title
                                }
                            }
                            else -> searchResultsSectionParameters.title
                        }
                    }.startWith(searchResultsSectionParameters.title)
            // There is no startWith here, so visibility stays unset until data first emits.
            hidden =
                data.map {
                    val list = it.first.dataOf()?.first
                    !(list?.isNotEmpty() ?: false)
                }
        }

    override val loadingViewModel: MutableViewModel = MutableViewModel().apply {
        hidden =
            data.map {
                // Visible only while pending; hidden before the first emission.
                !it.first.isPending(true)
            }.startWith(true)
    }

    override val emptyViewModel: MutableEmptyViewViewModel = MutableEmptyViewViewModel(
        icon = emptyViewIsEmptyContent.map {
            if (it) {
                searchResultsSectionParameters.emptyIcon
            } else {
                searchResultsSectionParameters.noResultIcon
            }
        },
        title =
        data
            .safeCombine(emptyViewIsEmptyContent)
            .map {
                val (dataState, searchText) = it.first
                // Without a data value the flag is false, so both already-added branches are
                // skipped.
                val isAddedResults = (dataState.dataOf() ?: Pair(listOf<T>(), false)).second
                val isEmpty = it.second

                // Branch order is priority: for example, flag true, text "oak" and a WithText
                // title set give that translation with keywords "oak"; otherwise, with the flag,
                // the plain already-added title applies if set; else emptyTitle while content is
                // empty, else the no-result message.
                when {
                    isAddedResults && searchText.isNotBlank() && searchResultsSectionParameters.emptyTitleAlreadyAddedAllWithText != null -> (i18N.t(
                        searchResultsSectionParameters.emptyTitleAlreadyAddedAllWithText,
                        "keywords" to searchText
                    ))
                    isAddedResults && searchResultsSectionParameters.emptyTitleAlreadyAddedAll != null -> (searchResultsSectionParameters.emptyTitleAlreadyAddedAll)
                    isEmpty -> searchResultsSectionParameters.emptyTitle
                    else -> i18N.t(KWordTranslation.SEARCH_NO_RESULT, "keywords" to searchText)
                }
            }.startWith(searchResultsSectionParameters.emptyTitle),
        message = (searchResultsSectionParameters.emptyMessage ?: "").just(),
        buttonViewModel = searchResultsSectionParameters.emptyButton ?: button { hidden = true.just() },
        isDisplayed = emptyViewDisplayed
    )

    override val errorViewModel: MutableEmptyViewViewModel = MutableEmptyViewViewModel(
        icon = GolfImageResource.GENERIC_ERROR_ICON.just(),
        title = i18N.get(KWordTranslation.SEARCH_RESULTS_ERROR).just(),
        message = "".just(),
        buttonViewModel = button {
            text = i18N.get(KWordTranslation.GENERIC_RETRY).just()
            imageResource = StateSelector(GolfImageResource.BUTTON_ARROW_RED).just()
            // Retry calls refresh on data, the source that every stream here maps.
            action = ViewModelAction { data.refresh() }.just()
        },
        isDisplayed = data.map { it.second.isNotBlank() && it.first.isError(false) }.startWith(false)
    )

    /**
     * Declared var, so the whole list can be reassigned; it starts empty.
     */
    override var items: MutableListViewModel<SearchResultsItemViewModel> =
        MutableListViewModel()
}
