/*
 * Shows the video filters passed in the launching intent as a checklist, with category and area
 * sections, and returns the edited filters as the result when Done is tapped. onCreate assigns the
 * injected dependencies, sets the theme and only then calls setupViews, because setupViews reads
 * textProvider. The adapter's items list is the only selection state: row taps and the clear
 * button rewrite it, and the Done handler turns it back into VideoFilter objects.
 */
package com.garmelia.android.rulesofgolf.common.presentation.videofilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.base.BaseActivity
import app.di.AppComponent
import app.di.ComponentHolder
import app.databinding.ContentScreenBinding
import app.extensions.isTablet
import app.model.VideoFilter
import com.garmelia.android.rulesofgolf.common.R

class FilterVideosActivity : BaseActivity() {

    private val adapter: FilterAdapter = FilterAdapter()

    /**
     * Read from the intent on first access; a missing extra gives null, which leaves both sections
     * empty.
     */
    private val filters: ArrayList<VideoFilter>? by lazy {
        intent.getParcelableArrayListExtra(KEY_VIDEO_FILTERS)
    }

    private val binding: ContentScreenBinding by lazy { ContentScreenBinding.inflate(layoutInflater) }
    override fun createContentView(): View {
        return binding.root
    }

    private fun setupViews() {
        setupToolbar(binding.appBar.toolbar, true)
        // Splits the filters by type so that each section is built only from its own filters.
        val grouped = filters?.groupBy { it.type } ?: emptyMap()
        // A type with no filters adds no rows, not even a header, because the null lookup falls
        // back to an empty list.
        val area = grouped[VideoFilter.VideoFilterType.AREA]?.toFilterItems(textProvider.getText("videos_filter_by_area_title")) ?: emptyList()
        val categoryFilters = grouped[VideoFilter.VideoFilterType.CATEGORY]?.toFilterItems(textProvider.getText("videos_filter_by_category_title")) ?: emptyList()
        binding.recyclerView.adapter = adapter
        // Category filters are listed before area filters.
        val data = categoryFilters + area
        adapter.items.clear()
        adapter.items.addAll(data)
        adapter.notifyDataSetChanged()
        binding.actionButton.run {
            // Clears the selection of every filter and reports that nothing is selected.
            setOnClickListener {
                // Builds a new list because Filter rows are immutable; headers are kept unchanged.
                val newData = adapter.items.map { item ->
                    when (item) {
                        is FilterItem.Header -> item
                        is FilterItem.Filter -> item.copy(isSelected = false)
                    }
                }
                adapter.items.clear()
                adapter.items.addAll(newData)
                adapter.notifyDataSetChanged()
                adapter.listener?.invoke(false)
            }
            text = textProvider.getText("search_filter_clear_button_title")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.run {
            viewModelFactory = mapProvider.get()
            textProvider = textProviderProvider.get()
            analytics = loggerProvider.get()
            licenseChecker = licenseCheckerProvider.get()
        }
        // The theme is set before super.onCreate so that it applies to the views inflated
        // afterwards; tablets keep the theme they already have.
        if (!isTablet) {
            setTheme(R.style.AppTheme)
        }
        super.onCreate(savedInstanceState)
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search_filter, menu)
        // menu may be null, in which case the title is simply not set.
        val item = menu?.findItem(R.id.action_done)
        item?.title = textProvider.getText("done")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            val resultIntent = Intent()
            // Headers are dropped and each filter row becomes one VideoFilter, kept in list order
            // with categories first. For example, two category rows where the second is checked
            // and one area row give three VideoFilters, and only the second has its selected flag
            // true.
            val result = adapter.items.filterIsInstance<FilterItem.Filter>()
                    .map {
                        val type = when (it.type) {
                            FilterItem.Filter.FilterType.CATEGORY -> VideoFilter.VideoFilterType.CATEGORY
                            FilterItem.Filter.FilterType.AREA -> VideoFilter.VideoFilterType.AREA
                        }
                        VideoFilter(it.text, it.count, type, it.isSelected)
                    }
            // Copied into an ArrayList because the intent extra needs that type.
            resultIntent.putParcelableArrayListExtra(KEY_RESULT, ArrayList(result))
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Intent key for the filters given to this screen; KEY_RESULT is the key under which the
         * edited filters are returned.
         */
        internal const val KEY_VIDEO_FILTERS = "KEY_VIDEO_FILTERS"
        internal const val KEY_RESULT = "KEY_RESULT"
    }
}
