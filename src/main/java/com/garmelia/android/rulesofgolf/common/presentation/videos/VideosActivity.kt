/*
 * Lists video sections and lets the user narrow them. onCreate injects the dependencies, wires the
 * adapter, search view and filter button to view model calls, starts three collectors in the
 * lifecycle scope and runs a first search. The collectors turn view model state into screen
 * changes, opening screens through this activity and calling updateFilters. Two launchers bring
 * results back: a filter result searches again with the new filters, and a played video may ask
 * for a review.
 */
package com.garmelia.android.rulesofgolf.common.presentation.videos

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.account.FilterListCollector
import app.account.SectionSelectionCollector
import app.account.VideoStateCollector
import app.account.VideosViewModel
import app.base.BaseActivity
import app.databinding.ActivityVideosBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.hide
import app.model.VideoFilter
import app.review.FragmentLifecycle
import app.ui.VideoSectionAdapter
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.sectionvideos.SectionVideosActivity
import com.garmelia.android.rulesofgolf.common.presentation.videofilter.FilterVideosActivity
import com.garmelia.android.rulesofgolf.common.presentation.videoplayer.StreamAmgVideoPlayerActivity
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Every video section, searched by a query and filtered by category and area. A section's see-all
 * opens its videos (SectionVideosActivity), the filter button the filter screen
 * (FilterVideosActivity), a video the player; the collectors in app.account do the opening.
 */
class VideosActivity : BaseActivity() {
    /**
     * Assigned in onCreate from the component's createSdkFacade rather than by field injection; it
     * is read when a video result comes back.
     */
    @Inject
    lateinit var reviewAppUtils: FragmentLifecycle

    val binding by lazy {
        ActivityVideosBinding.inflate(layoutInflater)
    }
    /**
     * Created on first use, which comes after onCreate has set viewModelFactory.
     */
    val viewModel by viewModels<VideosViewModel> {
        viewModelFactory
    }

    /**
     * Made in onCreate, as it needs the injected text provider.
     */
    lateinit var videoSectionsAdapter: VideoSectionAdapter

    /**
     * Created lazily, as the badge needs the activity's context and theme.
     */
    private val filterBadge: BadgeDrawable by lazy {
        BadgeDrawable.create(this).apply {
            badgeTextColor = ContextCompat.getColor(this@VideosActivity, R.color.white)
            backgroundColor = ContextCompat.getColor(this@VideosActivity, R.color.blue)
        }
    }

    /**
     * Registered at construction, as the result API requires registration before the activity
     * starts.
     */
    private val videoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onVideoPlayerResult)

    /**
     * Launches the filter screen (FilterListCollector); its result searches again.
     */
    val filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onFilterResult)

    override fun createContentView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to finish before super.onCreate, which builds the content view; the view
        // model factory and texts are read from here on.
        (ComponentHolder.component as AppComponent?)?.run {
            viewModelFactory = mapProvider.get()
            textProvider = textProviderProvider.get()
            analytics = loggerProvider.get()
            licenseChecker = licenseCheckerProvider.get()
            reviewAppUtils = createSdkFacade()
        }
        super.onCreate(savedInstanceState)
        setupToolbar(binding.appBarLayout.toolbar, true, textProvider.getText("videos_title"))
        binding.appBarLayout.rolexLogoContainer.root.hide()
        // The first callback gets the id of a video to play; the second gets a section whose
        // see-all was tapped, which the section collector then opens.
        videoSectionsAdapter = VideoSectionAdapter(
            textProvider,
            { openVideo(it) },
            { viewModel.selectSection(it) }
        )
        binding.videoSectionsRv.adapter = videoSectionsAdapter
        binding.searchView.run {
            setHint(textProvider.getText("search_placeholder"))
            // The sections are searched as the query is typed; clearing it lists them all again.
            setOnQueryTextChangeListener { viewModel.search(it) }
        }
        binding.filterBtn.run {
            text = textProvider.getText("search_filter_title")
            // The click only records a request in the view model; FilterListCollector acts on it,
            // and onStart clears it.
            setOnClickListener { viewModel.showFilters() }
        }
        binding.emptyView.primaryTextView.text = textProvider.getText("search_empty_title")
        binding.emptyView.secondaryTextView.text = textProvider.getText("search_empty_message")
        // Each collector is given the activity and runs until the activity is destroyed.
        lifecycleScope.launch { VideoStateCollector(this@VideosActivity).collect() }
        lifecycleScope.launch { FilterListCollector(this@VideosActivity).collect() }
        lifecycleScope.launch { SectionSelectionCollector(this@VideosActivity).collect() }
        // First load, with whatever query the search view holds at this point.
        viewModel.search(binding.searchView.getQuery())
    }

    override fun onStart() {
        super.onStart()
        // A chosen section or filter request was opened when this screen went behind; clearing
        // them lets the same one be asked for again.
        viewModel.selectSection(null)
        viewModel.showFilters(null)
    }

    /**
     * Shows the number of selected filters on the filter button; none hides the badge.
     */
    fun updateFilters(filters: List<VideoFilter>?) {
        // Example: five filters with two selected show 2; a null list or no selected filter gives
        // 0 and hides the badge.
        val activeFilters = filters?.count { it.isSelected } ?: 0
        filterBadge.number = activeFilters
        filterBadge.isVisible = activeFilters != 0
        // Attached once the button is laid out, so the badge sits on its corner.
        binding.filterBtn.post {
            BadgeUtils.attachBadgeDrawable(filterBadge, binding.filterBtn, null)
        }
    }

    private fun openVideo(videoId: String) {
        // Started for a result so that onVideoPlayerResult learns whether ten seconds were played.
        videoLauncher.launch(StreamAmgVideoPlayerActivity.createIntent(this, videoId))
    }

    private fun onVideoPlayerResult(result: ActivityResult) {
        // Only a successful result reporting ten seconds played asks for a review.
        if (result.resultCode == Activity.RESULT_OK &&
            result.data?.extras?.getBoolean(SectionVideosActivity.VIDEO_PLAY_10_SECONDS) == true
        ) {
            reviewAppUtils.detachFrom(this)
        }
    }

    /**
     * The filter screen sends back every filter with its selection; the sections are searched
     * again with the query as typed. A cancelled screen changes nothing.
     */
    @Suppress("DEPRECATION")
    private fun onFilterResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A result without the filter list leaves the sections as they were.
            result.data?.getParcelableArrayListExtra<VideoFilter>(FilterVideosActivity.KEY_RESULT)?.let {
                viewModel.search(binding.searchView.getQuery(), it)
            }
        }
    }
}
