/*
 * Shows news filters in two sections, types (videos and articles) and tags, lets the user toggle
 * them, and returns the selected ones to the caller. The filters arrive under KEY_FILTERS, either
 * from the launch intent built by createIntent or from saved state. They are turned into header
 * and filter rows and handed to the adapter. From then on the adapter's current rows are the only
 * record of selection: saving state, clearing all and the done action each read them back. The
 * done action returns only the selected filters under KEY_RESULT with RESULT_OK.
 */
package com.garmelia.android.rulesofgolf.common.presentation.news.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.base.BaseActivity
import com.garmelia.android.rulesofgolf.common.R
import app.databinding.ActivityNewsFilterBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.isPortrait
import app.media.ListRow
import app.model.NewsFilter
import newsfilter.NewsFilterAdapter

class NewsFilterActivity : BaseActivity() {

    private val binding by lazy {
        ActivityNewsFilterBinding.inflate(layoutInflater)
    }
    private lateinit var adapter: NewsFilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies and theme are set before super.onCreate, because setTheme only takes effect
        // if it is called before the views are inflated.
        inject()
        setupTheme()
        super.onCreate(savedInstanceState)

        // The adapter passes back a boolean that directly sets whether the clear-all button is
        // enabled.
        adapter = NewsFilterAdapter { checked ->
            setClearAllButtonEnabled(checked)
        }
        // Toolbar
        setupToolbar(
            binding.appBarLayout.toolbar,
            showHome = false,
            toolbarTitle = textProvider.getText("search_filter_title")
        )

        binding.filterRv.adapter = adapter

        binding.clearAllBtn.setOnClickListener(::clearAllFilters)

        binding.clearAllBtn.text = textProvider.getText("search_filter_clear_button_title")

        // a saved state takes precedence over the launch extras
        val data = savedInstanceState ?: intent.extras

        // If neither source holds a list under KEY_FILTERS, no rows are submitted and the button
        // keeps its layout default.
        data?.getParcelableArrayList<NewsFilter>(KEY_FILTERS)?.let { input ->
            val typesHeader = ListRow.Header(textProvider.getText("news_filter_type_section_title"))
            val tagsHeader = ListRow.Header(textProvider.getText("news_filter_tag_section_title"))

            // Only VIDEOS and ARTICLES go here, and their names are replaced with localized
            // titles. Because of the filter above, the else branch can only be ARTICLES.
            val typeRows: List<ListRow.Filter> = input
                .filter { it.type == NewsFilter.NewsFilterType.VIDEOS || it.type == NewsFilter.NewsFilterType.ARTICLES }
                .map {
                    when (it.type) {
                        NewsFilter.NewsFilterType.VIDEOS -> ListRow.Filter(it.copy(name = textProvider.getText("news_filter_type_video_title")))
                        else -> ListRow.Filter(it.copy(name = textProvider.getText("news_filter_type_article_title")))
                    }
                }

            // Every other filter is a tag and keeps its own name.
            val tagRows = input
                .filterNot { it.type == NewsFilter.NewsFilterType.VIDEOS || it.type == NewsFilter.NewsFilterType.ARTICLES }
                .map { ListRow.Filter(it) }

            // Both headers are added even when their section is empty. For example, input
            // [ARTICLES, tag "rules", VIDEOS] gives [types header, Article, Video, tags header,
            // rules].
            val concatenatedList: List<ListRow> = listOf(typesHeader) + typeRows + tagsHeader + tagRows

            adapter.submitRows(concatenatedList)
            // update button state based on preselections
            setClearAllButtonEnabled(input.any { it.isSelected })
        }
    }

    private fun setupTheme() {
        // The style is only switched in landscape; portrait keeps the theme the activity already
        // has.
        if (!isPortrait) {
            setTheme(R.style.AppTheme)
        }
    }

    private fun inject() {
        (ComponentHolder.component as AppComponent?)?.let {
            this.viewModelFactory = it.mapProvider.get()
            this.textProvider = it.textProviderProvider.get()
            this.analytics = it.loggerProvider.get()
            this.licenseChecker = it.licenseCheckerProvider.get()
        }
    }

    override fun createContentView(): View = binding.root

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search_filter, menu)
        // The menu item title is replaced with localized text after inflation.
        menu?.findItem(R.id.action_done)?.title = textProvider.getText("done")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_done) {
            val intent = Intent()
            // Headers are dropped here. Type filters are returned with their localized names, not
            // the names they arrived with.
            val transformedRows: List<ListRow.Filter> = getCurrentRows().filterIsInstance<ListRow.Filter>()
            val selectedItems: List<NewsFilter> = transformedRows.filter { it.newsFilter.isSelected }.map { it.newsFilter }
            intent.putParcelableArrayListExtra(KEY_RESULT, ArrayList(selectedItems))
            setResult(RESULT_OK, intent)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // All filter rows are saved, selected or not, so restoring in onCreate rebuilds the same
        // sections with the same selections.
        val filters = getCurrentRows().filterIsInstance<ListRow.Filter>().map { it.newsFilter }
        outState.putParcelableArrayList(KEY_FILTERS, ArrayList(filters))
    }

    private fun clearAllFilters(btn: View) {
        // Builds a new list of copies with isSelected false and leaves headers as they are, then
        // submits it instead of changing the existing rows.
        val updatedRows = getCurrentRows().map { row ->
            when (row) {
                is ListRow.Filter -> {
                    row.copy(newsFilter = row.newsFilter.copy(isSelected = false))
                }
                else -> row
            }
        }
        adapter.submitRows(updatedRows)
        setClearAllButtonEnabled(false)
    }

    private fun getCurrentRows(): List<ListRow> = adapter.currentRows()

    private fun setClearAllButtonEnabled(enabled: Boolean) {
        binding.clearAllBtn.isEnabled = enabled
    }

    companion object {
        /**
         * KEY_FILTERS carries the full input list both in the launch intent and in saved state;
         * KEY_RESULT carries only the selected filters back.
         */
        const val KEY_FILTERS = "KEY_FILTERS"
        const val KEY_RESULT = "KEY_RESULT"

        /**
         * Opens the filter screen over [filters] (their selected state is the preselection).
         */
        fun createIntent(context: Context, filters: List<NewsFilter>?): Intent =
            Intent(context, NewsFilterActivity::class.java)
                .putParcelableArrayListExtra(KEY_FILTERS, filters?.let { ArrayList(it) })
    }
}
