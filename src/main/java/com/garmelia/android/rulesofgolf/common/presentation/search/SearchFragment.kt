/*
 * Runs a search screen that sends the search view's input, taps on three list adapters and the
 * filter button to SearchViewModel2. It observes the view model's state, actionResult and loading
 * streams through observer objects, each built with this fragment. Tapping a result either loads a
 * rule through loadDefinition or opens FragmentContainerActivity with a fragment kind chosen by
 * the item type. SearchFilterActivity returns a filter list, and that list starts a new search
 * only when it differs from the view model's facetItems. Injection in onCreate must happen before
 * super.onCreate, because the options-menu decision reads sdkConfig right after.
 */
package com.garmelia.android.rulesofgolf.common.presentation.search

import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseStateFragment
import app.base.FragmentKind
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.common.FragmentContainerActivity
import com.garmelia.android.rulesofgolf.common.presentation.search.filter.SearchFilterActivity
import app.auth.AuthChecker as SdkConfigHolder
import databinding.FragmentSearchBinding
import app.di.ComponentHolder
import app.extensions.hide
import app.extensions.isTablet
import app.extensions.observeLiveData
import app.extensions.setVisible
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.model.SearchFilter
import search.AutocompleteAdapter
import search.RoundedBackgroundDecoration
import search.SearchResultsAdapter
import search.SearchSuggestionsAdapter
import app.search.suggest.ResultItem
import app.search.suggest.ResultItem.SearchResultItem.ItemType as ResultType
import app.search.suggest.SearchState
import app.search.SearchOutcomeHandler as ActionResultObserver
import app.search.SearchItemOpener as DefinitionLoadedObserver
import app.search.FilterToggleHandler as LoadingObserver
import app.search.SearchViewModel2
import app.search.SearchStateHandler as StateObserver
import app.search.addRecentSearch2
import app.di.AppComponent

class SearchFragment : BaseStateFragment<FragmentSearchBinding>() {

    override fun createBindingInflater(): (LayoutInflater) -> FragmentSearchBinding =
        FragmentSearchBinding::inflate

    /**
     * Assigned by hand in onCreate from the app component, and its isAuthorized result decides
     * whether the close menu is shown.
     */
    @Inject
    lateinit var sdkConfig: SdkConfigHolder

    private val viewModel: SearchViewModel2 by viewModels { viewModelFactory }

    /**
     * Built lazily on first use, so requireContext runs only once the fragment is attached, and
     * updateResultsCount is the first to touch it.
     */
    private val filterBadge: BadgeDrawable by lazy {
        BadgeDrawable.create(requireContext()).apply {
            badgeTextColor = ContextCompat.getColor(requireContext(), R.color.white)
            backgroundColor = ContextCompat.getColor(requireContext(), R.color.blue)
        }
    }

    /**
     * Assigned in onViewCreated from the isTablet result, so reading it before then throws.
     */
    lateinit var navigator: RoundedBackgroundDecoration
    /**
     * Guard read and set by scrollListener so that one scroll past the threshold asks for the next
     * page only once until the flag is cleared.
     */
    var isLoadingMore = false
    /**
     * Passed into every analytics event this fragment tracks.
     */
    var isFromFilter = false

    /**
     * Tracks the tap, tells the view model, then routes by item type: RULE goes through
     * loadDefinition, while DEFINITION and PLAYERS_RULE_FINDER open different fragment kinds, each
     * with its own argument keys for the same codeName.
     */
    val resultsAdapter = SearchResultsAdapter {
        analytics.track(AnalyticsEvent.SearchResultEvent(isFromFilter))
        viewModel.resultItemClicked(it)
        when (it.type) {
            ResultType.RULE -> loadDefinition(it.codeName)
            ResultType.DEFINITION -> FragmentContainerActivity.start(requireContext(),
                FragmentKind.DefinitionInfoFragment,
                bundleOf(
                    "codeName" to it.codeName,
                    "hasPopupBackContent" to false,
                    "clarificationMode" to false,
                    "fromTapViewButton" to false
                )
            )

            ResultType.PLAYERS_RULE_FINDER -> FragmentContainerActivity.start(
                requireContext(),
                FragmentKind.VeldeNixDetailsFragment,
                bundleOf("ARG_CODE_NAME" to it.codeName)
            )
        }
    }

    val recentSearchesAdapter = AutocompleteAdapter {
        analytics.track(AnalyticsEvent.SearchAutocompleteEvent(isFromFilter))
        // The false argument fills in the text without firing the submit listener, so the view
        // model call below is the only thing that acts on the selection.
        binding.searchView.setQuery(it, false)
        viewModel.resultQuerySelected(it)
    }

    /**
     * Three callbacks in order: delete a suggestion, pick a recent search (fills the field without
     * submitting), and open a common situation by code name.
     */
    val suggestionsAdapter = SearchSuggestionsAdapter(
        { viewModel.onSuggestionDeleted(it) },
        {
            analytics.track(AnalyticsEvent.SearchRecentEvent(isFromFilter))
            binding.searchView.setQuery(it, false)
            viewModel.onRecentSearchSelected(it)
        },
        { codename ->
            analytics.track(
                AnalyticsEvent.SearchCommonSituationEvent(
                    isFromFilter,
                    codeName = codename
                )
            )
            loadDefinition(codename)
        }
    )

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Pagination runs only while the view model's isLoadingNextPage is true, no request is
            // pending, and the list does not end in a SpacerItem.
            if (viewModel.isLoadingNextPage) {
                if (!isLoadingMore) {
                    if (resultsAdapter.items.lastOrNull() is ResultItem.SpacerItem) {
                        return
                    }

                    // The safe cast returns early for any layout manager other than
                    // LinearLayoutManager.
                    val adapterPosition =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()
                            ?: return

                    // Request the next page once the second-to-last item is fully visible
                    if (adapterPosition == resultsAdapter.items.size - 2) {
                        // The current query text is passed so the next page belongs to the keyword
                        // on screen; with 20 items, this fires when position 18 is the last fully
                        // visible one.
                        viewModel.onLoadNextPage(binding.searchView.getQuery())
                        isLoadingMore = true
                    }

                }
            }

        }
    }

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * constructed, as the Activity Result API requires.
     */
    private val filterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onFilterResult(it)
    }

    /**
     * The component is cast as nullable; if it is not an AppComponent, nothing is assigned and the
     * later sdkConfig read throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.apply {
            // Must be set before viewModel is first read, since the viewModels delegate pulls this
            // factory on first access.
            viewModelFactory = mapProvider.get()
            textProvider = textProviderProvider.get()
            analytics = loggerProvider.get()
            sdkConfig = sdkConfigHolderProvider.get()
        }
        super.onCreate(savedInstanceState)
        // The close menu is offered only to users who are not authorized.
        setHasOptionsMenu(!sdkConfig.isAuthorized())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_common_close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Close finishes the whole host activity rather than popping this fragment.
        return if (item.itemId == R.id.action_close) {
            requireActivity().finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigator = RoundedBackgroundDecoration(isTablet())

        binding.appBarLayout.toolbar.run {
            navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_randa)
            setupToolbar(this, showHomeUp = true, title = textProvider.getText("search_title"))
        }

        binding.appBarLayout.rolexLogoContainer.root.hide()
        binding.filterBtn.text = textProvider.getText("search_filter_title")

        binding.offlineBanner.apply {
            primaryTv.text = textProvider.getText("search_offline_banner_title")
            secondaryTv.text = textProvider.getText("search_offline_banner_message")
        }

        binding.searchView.setHint(textProvider.getText("search_placeholder"))

        initListeners()

        // Subscribed after the listeners are wired, and each observer is handed this fragment to
        // act on.
        observeLiveData(viewModel.state, StateObserver(this))
        observeLiveData(viewModel.actionResult, ActionResultObserver(this))
        observeLiveData(viewModel.loading, LoadingObserver(this))
    }

    private fun initListeners() {
        with(binding.searchView) {
            setOnQueryTextSubmitListener {
                // Empty submissions are ignored; offline submissions are only stored as recent
                // searches inside the view model's own scope.
                if (it.isNotEmpty()) {
                    if (viewModel.isOnline()) {
                        // Skips a repeat search: if results for "ball" are shown, submitting
                        // "ball" does nothing, while "bunker" searches with 4 and the current
                        // page.
                        if (viewModel.state.value !is SearchState.SearchResults || it != viewModel.state.value?.keyword) {
                            viewModel.search(it, 4, page = viewModel.currentPage)
                        }
                    } else {
                        viewModel.viewModelScope.launch {
                            viewModel.addRecentSearch2(it)
                        }
                    }
                }
            }
            setOnQueryTextChangeListener {
                viewModel.onUserInput(it)
            }
            // Clearing the search view reloads the common situations list.
            setOnViewResetListener {
                viewModel.loadCommonSituations()
            }
        }
        with(binding) {
            filterBtn.setOnClickListener {
                onFilterButtonClicked(it)
            }
            offlineBanner.closeOfflineBannerIv.setOnClickListener {
                onOfflineBannerClosed(it)
            }
        }

    }

    private fun onFilterButtonClicked(view: View) {
        analytics.track(AnalyticsEvent.SearchFilterEvent(isFromFilter))
        filterLauncher.launch(SearchFilterActivity.createIntent(requireContext(), viewModel.facetItems))
    }

    private fun onOfflineBannerClosed(view: View) {
        binding.offlineBanner.root.hide()
        // Dismissing the offline banner marks a search as pending in the view model.
        viewModel.hasPendingSearch = true
    }

    private fun updateBadge(binding: FragmentSearchBinding) {
        // The null third argument attaches the badge without a custom FrameLayout parent.
        BadgeUtils.attachBadgeDrawable(filterBadge, binding.filterBtn, null)
    }

    private fun onFilterResult(result: ActivityResult) {
        // Cancelled results or results without data leave the current search untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.apply {
                // API 33 and above use the class-typed getter; older versions use the older
                // generic overload.
                val activeList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelableArrayListExtra("KEY_RESULT", SearchFilter::class.java)
                } else {
                    getParcelableArrayListExtra<SearchFilter>("KEY_RESULT")
                }
                activeList?.apply {
                    val keyword = binding.searchView.getQuery()
                    // Search again only when the selected filters actually changed
                    if (viewModel.facetItems.toSet() != this.toSet()) {
                        // Restarts the search at page 1 with the returned filters and the keyword
                        // currently in the field.
                        viewModel.search(keyword, 1, this, 1)
                    }
                }
            }
        }
    }

    /**
     * The text parameters are keys looked up through textProvider, not literal strings, and the
     * texts are set even when show is false.
     */
    fun showEmptyState(
        show: Boolean,
        headerText: String = "search_empty_title",
        descriptionText: String = "search_empty_message",
    ) {
        binding.searchEmptyView.root.setVisible(show)
        binding.searchEmptyView.primaryTextView.text = textProvider.getText(headerText)
        binding.searchEmptyView.secondaryTextView.text = textProvider.getText(descriptionText)
    }

    /**
     * Each call starts a new observation of the use case's flow, converted to LiveData, and the
     * observer receives the code name and this fragment.
     */
    private fun loadDefinition(codeName: String) {
        observeLiveData(
            viewModel.getRuleByCodeNameUseCase.execute(codeName).asLiveData(),
            DefinitionLoadedObserver(codeName, this)
        )
    }

    fun updateResultsCount(
        facetItems: List<SearchFilter>?,
    ) {
        // A null list counts as zero active filters; with 3 of 5 filters selected, the badge shows
        // 3.
        val activeFilters = facetItems?.filter {
            it.isSelected
        }?.count() ?: 0

        // The filtered-results event is tracked on every call that has at least one active filter.
        if (activeFilters > 0) {
            analytics.track(AnalyticsEvent.SearchResultsFilteredEvent(isFromFilter))
        }
        filterBadge.number = activeFilters
        // Zero active filters hides the badge instead of showing 0.
        filterBadge.isVisible = activeFilters != 0

        binding.apply {
            // Attaching the badge is delayed by 100 ms through the button's postDelayed, and the
            // captured binding is passed to updateBadge.
            filterBtn.postDelayed(
                {
                    updateBadge(this)
                }, 100
            )
        }
    }

    companion object {
        private const val defaultIndex = 0
    }
}
