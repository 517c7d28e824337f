/*
 * Holds the search screen's state and turns user actions into use-case calls whose results land in
 * LiveData. Typing goes through onUserInput, while picks and paging go through search, which takes
 * an online or offline path by network status. handleResult and the extension functions in this
 * package write mutableState, and actionResult follows each result's loading, error or success.
 * searchJob is the one shared handle, so new input or a search cancels a pending autocomplete
 * lookup.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2
import app.model.SearchFilter
import app.model.SearchResult
import app.network.NetworkStatusProvider
import app.search.suggest.ResultItem
import app.search.suggest.SearchState
import app.search.suggest.SuggestionItem
import app.translations.TextProvider
import app.usecase.ObserveByCodeUseCase as CacheDispatcher
import app.usecase.CommonSituationsFlow
import app.usecase.SearchUseCase4 as DetailSource
import app.usecase.DetailUseCase as GatewayHandler
import app.usecase.RulesSearchUseCase as GatewayRepository
import app.usecase.SearchLogFlow as LocalConfigHandler
import app.usecase.SearchLogUseCase as LocalConfigRouter
import app.usecase.SaveDocumentPositionUseCase as PushIndexer
import app.usecase.SearchUseCase
import app.usecase.SearchUseCase2
import app.usecase.SearchUseCase3
import app.usecase.SuggestionsFlow
import app.usecase.ContentUseCase as TextLookupSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel2 @Inject constructor(
        internal val searchData: SearchUseCase2,
        internal val getAutoCompleteDataUseCase: TextLookupSource,
        private val getCommonSituationsAndRecentSearchesUseCase: CommonSituationsFlow,
        internal val addRecentSearch: SearchUseCase,
        val removeRecentSearchUseCase: CacheDispatcher,
        val searchLocalDataUseCase: GatewayRepository,
        internal val getRuleByCodeNameUseCase: GatewayHandler,
        val trackClickEvent: PushIndexer,
        val trackFacetSelectionEvent: SearchUseCase3,
        val trackLoadNextPageEvent: SuggestionsFlow,
        val trackSearchFromLinkEvent: LocalConfigRouter,
        val trackSearchFromQuerySubmitEvent: DetailSource,
        val trackSearchAutocompleteEvent: LocalConfigHandler,
        private val networkStatusProvider: NetworkStatusProvider,
        val textProvider: TextProvider,
        @Named("hostBundleId") internal val bundleId: String,
        @Named("hostRogVersion") internal val rogVersion: String
) : ViewModel() {
    //region #### state
    internal val mutableState = MutableLiveData<SearchState>()
    /**
     * Observers get only the read-only view; every write goes through mutableState, including
     * writes from the extension functions.
     */
    val state: LiveData<SearchState> = mutableState

    /**
     * Carries the status of the last collected result rather than its data; on success it holds
     * Unit.
     */
    val mutableActionResult = MutableLiveData<Result2<Unit>>()
    val actionResult: LiveData<Result2<Unit>> = mutableActionResult

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    //endregion

    val recentQueries = mutableListOf<String>()
    var hasPendingSearch = false
    /**
     * Only onUserInput assigns it; search cancels it but does not store its own launches here, so
     * a later input leaves a running search alone.
     */
    private var searchJob: Job? = null

    /**
     * Falls back to 1 when no online results are shown, so paging from any other state asks for
     * page 2.
     */
    val currentPage: Int
        get() = (state.value as? SearchState.SearchResults)?.currentPage ?: 1

    /**
     * Offline and online results keep their own filter lists; any other state yields one
     * SearchFilter per RecordType value, built with false, 0 and null.
     */
    val facetItems: List<SearchFilter>
        get() = when (val currentState = state.value) {
            is SearchState.OfflineSearchResults -> currentState.filters.orEmpty()
            is SearchState.SearchResults -> currentState.filters.orEmpty()
            else -> SearchResult.RecordType.values().map { SearchFilter(false, 0, it, null) }
        }

    val isLoadingNextPage: Boolean
        get() = (state.value as? SearchState.SearchResults)?.isNextPage ?: false

    /**
     * Runs on creation, so the suggestion list is in state before the first input.
     */
    init {
        loadCommonSituations()
    }

    /**
     * Forwards loading and error states to [actionResult]; on success runs [onSuccess]
     * and then reports a successful action.
     */
    internal fun <T> handleResult(result: Result2<T>, onSuccess: (T) -> Unit) {
        // LiveData.value is set directly, so this must run on the main thread, which
        // viewModelScope's dispatcher gives. On success the state is written inside onSuccess
        // before Unit is reported, so an actionResult observer already sees the new state.
        when (result) {
            Result2.Loading -> mutableActionResult.value = Result2.Loading
            Result2.Loading2 -> mutableActionResult.value = Result2.Loading2
            is Result2.Error -> mutableActionResult.value = Result2.Error(result.error)
            Result2.Idle -> mutableActionResult.value = Result2.Idle
            is Result2.Success -> {
                onSuccess(result.data)
                mutableActionResult.value = Result2.Success(Unit)
            }
        }
    }

    /**
     * Each call starts a new collection, and each success rebuilds the list and replaces whatever
     * state was shown.
     */
    fun loadCommonSituations() {
        viewModelScope.launch {
            getCommonSituationsAndRecentSearchesUseCase.execute(Unit).collect { result ->
                handleResult(result) { dt ->
                    val commonSituationItems = dt.commonSituations.map {
                        SuggestionItem.CommonSituationItem(it.title,it.codeName)
                    }
                    val recentSearchItems = dt.recentSearches.map {
                        SuggestionItem.RecentSearchItem(it)
                    }

                    val items = mutableListOf<SuggestionItem>()
                    // A header goes in only for a non-empty section: with no common situations and
                    // two recent searches, the list is the recent header followed by those two
                    // items.
                    if (commonSituationItems.isNotEmpty()) {
                        items.add(SuggestionItem.HeaderItem(textProvider.getText("search_common_situations_title")))
                    }
                    items.addAll(commonSituationItems)
                    if (recentSearchItems.isNotEmpty()) {
                        items.add(SuggestionItem.HeaderItem(textProvider.getText("search_recent_searches_title")))
                    }
                    items.addAll(recentSearchItems)

                    mutableState.value = SearchState.CommonSituationsAndRecentSearches(items)
                }
            }
        }
    }

    /**
     * The default arguments are read at call time: the filters of the state then shown, and
     * DEFAULT_PAGE.
     */
    fun search(query: String, trackSource: Int, filters: List<SearchFilter> = facetItems, page: Int = DEFAULT_PAGE) {
        // The suggestions on screen at submit time are captured here and passed to the search; any
        // other state gives an empty list.
        val autoCompleteState = state.value as? SearchState.AutoCompleteResults
        val autoCompleteValues = autoCompleteState?.items?.map { it.value }.orEmpty()

        // searchJob holds the autocomplete lookup started by onUserInput; cancelling it keeps a late
        // suggestion list from replacing the results launched below.
        searchJob?.cancel()
        // Online, the search and the recent-search save run as two coroutines with no order
        // between them; offline, only the keyword search runs and nothing is saved.
        if (networkStatusProvider.isOnline()) {
            viewModelScope.launch {
                SearchRulesLambda(this@SearchViewModel2, filters, query, page, trackSource, autoCompleteValues)()
            }
            viewModelScope.launch {
                addRecentSearch2(query)
            }
        } else {
            viewModelScope.launch {
                SearchKeywordLambda(this@SearchViewModel2, query, filters)()
            }
        }
    }

    fun isOnline(): Boolean = networkStatusProvider.isOnline()

    /**
     * Each typed text is kept for the autocomplete analytics and looked up for suggestions; an
     * empty field shows the common situations and recent searches again.
     */
    fun onUserInput(query: String) {
        searchJob?.cancel()
        if (query.isEmpty()) {
            loadCommonSituations()
        } else {
            // The list grows with every non-empty input, and nothing here clears it.
            recentQueries.add(query)
            searchJob = viewModelScope.launch {
                getAutoCompleteData2(query)
            }
        }
    }

    /**
     * An autocomplete suggestion was picked (track source 5, the autocomplete event); like the
     * field's submit, the search starts on the first page.
     */
    fun resultQuerySelected(query: String) {
        search(query, 5, page = 1)
    }

    /** A recent search was picked (track source 3, the search-from-link event), on the first page. */
    fun onRecentSearchSelected(query: String) {
        search(query, 3, page = 1)
    }

    /** Removes a recent search; the suggestions are then loaded again. */
    fun onSuggestionDeleted(query: String) {
        viewModelScope.launch {
            ObserveAndRefreshLambda(this@SearchViewModel2, query)()
        }
    }

    /** Asks for the page after the current one (track source 2, the next-page event). */
    fun onLoadNextPage(query: String) {
        // With results on page 2 this asks for page 3; with no online results shown, currentPage
        // is 1 and the request is for page 2.
        search(query, 2, page = currentPage + 1)
    }

    /**
     * Tracks a click on an online result; offline results carry no metadata or search id, so
     * nothing is sent for them.
     */
    fun resultItemClicked(item: ResultItem.SearchResultItem) {
        // Clicks on anything but online results are ignored; otherwise the result state is passed
        // on with the item's metadata.
        val results = state.value as? SearchState.SearchResults ?: return
        item.metadata?.let { singleLambda(item, it, results) }
    }

    companion object {
        private const val DEFAULT_PAGE = 0
    }
}
