/*
 * Lets the user switch a list of SearchFilter entries on and off, then returns the edited list to
 * the caller. createIntent puts the starting list under KEY_FILTERS. onCreate loads that list, or
 * the saved state when the screen is recreated, into the adapter's items, which then act as the
 * only working copy. The clear button is enabled through the adapter's checked-change callback,
 * and also from whether any loaded item is already selected. The done menu item copies the items
 * into a result intent under KEY_RESULT, sets RESULT_OK and finishes.
 */
package com.garmelia.android.rulesofgolf.common.presentation.search.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.databinding.ActivityNewsFilterBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.isTablet
import app.model.SearchFilter
import com.garmelia.android.rulesofgolf.common.R
import ui.filter.SearchFilterAdapter

class SearchFilterActivity: BaseActivity() {
    private lateinit var searchFilterAdapter: SearchFilterAdapter
    override fun createContentView(): View {
        return binding.root
    }

    private val binding by lazy {
        ActivityNewsFilterBinding.inflate(layoutInflater)
    }

    /**
     * Swaps each item for an unselected copy instead of changing it in place, redraws the whole
     * list, then reports false through the adapter's callback so the clear button turns off.
     */
    private fun clearAllFilters(v: View){
        val list = searchFilterAdapter.items.map { it.copy(isSelected = false) }
        searchFilterAdapter.items.clear()
        searchFilterAdapter.items.addAll(list)
        searchFilterAdapter.notifyDataSetChanged()
        searchFilterAdapter.onCheckedChange?.invoke(false)
    }


    /**
     * Fields are taken from the component before super.onCreate, and the theme is also chosen
     * before it; when the component is null, nothing is assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.let {
            viewModelFactory = it.mapProvider.get()
            textProvider = it.textProviderProvider.get()
            analytics = it.loggerProvider.get()
            licenseChecker = it.licenseCheckerProvider.get()
        }

        // The theme has to be set before super.onCreate inflates any views; phones get AppTheme,
        // while tablets keep whatever theme is already in effect.
        if (this.isTablet.not()) {
            this.setTheme(R.style.AppTheme)
        }

        super.onCreate(savedInstanceState)
        searchFilterAdapter = SearchFilterAdapter(textProvider) {
            binding.clearAllBtn.isEnabled = it
        }
        setupToolbar(binding.appBarLayout.toolbar,false, textProvider.get("search_filter_title"))
        binding.filterRv.adapter = searchFilterAdapter
        binding.clearAllBtn.setOnClickListener {
            clearAllFilters(it)
        }
        binding.clearAllBtn.text = textProvider.get("search_filter_clear_button_title")
        (savedInstanceState ?: intent.extras)?.getParcelableArrayList<SearchFilter>(KEY_FILTERS)?.let {
            searchFilterAdapter.items.clear()
            searchFilterAdapter.items.addAll(it)
            searchFilterAdapter.notifyDataSetChanged()
            binding.clearAllBtn.isEnabled = it.any { it.isSelected }
        }
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu?): Boolean  {
        menuInflater.inflate(R.menu.menu_search_filter, menu)
        menu?.findItem(R.id.action_done)?.title = textProvider.get("done")
        return true
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                val result = Intent()
                // The items are copied into an ArrayList because the extra requires one; the
                // caller gets each filter with its current isSelected value.
                result.putParcelableArrayListExtra(KEY_RESULT, ArrayList(searchFilterAdapter.items))
                setResult(Activity.RESULT_OK, result)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_FILTERS, ArrayList(searchFilterAdapter.items))
    }
    companion object {
        const val KEY_FILTERS: String = "KEY_FILTERS"
        const val KEY_RESULT: String = "KEY_RESULT"

        /**
         * Opens the filter screen over [filters] (their selected state is the preselection).
         */
        fun createIntent(context: Context, filters: List<SearchFilter>): Intent =
            Intent(context, SearchFilterActivity::class.java)
                .putParcelableArrayListExtra(KEY_FILTERS, ArrayList(filters))
    }
}
