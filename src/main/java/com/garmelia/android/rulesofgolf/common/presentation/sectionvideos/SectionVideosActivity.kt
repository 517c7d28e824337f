/*
 * Shows the videos of one section as a list or grid and opens a player for the one that is tapped.
 * The section id and an optional list of video ids arrive as intent extras. onCreate asks the view
 * model to load them and collects its uiState, and each success refills the adapter and sets the
 * count text and the toolbar title. Tapping a video starts the player through the result launcher.
 * A RESULT_OK reply whose VIDEO_PLAY_10_SECONDS extra is true calls reviewAppUtils.detachFrom on
 * this activity.
 */
package com.garmelia.android.rulesofgolf.common.presentation.sectionvideos

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.databinding.ActivitySectionVideosBinding
import app.di.ComponentHolder
import app.extensions.isPortrait
import app.extensions.isTablet
import app.model.Result2
import app.playback.VideoSectionViewModel
import app.review.FragmentLifecycle
import app.ui.VideoAdapter
import com.garmelia.android.rulesofgolf.common.presentation.videoplayer.StreamAmgVideoPlayerActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SectionVideosActivity : BaseActivity() {
    @Inject
    lateinit var reviewAppUtils: FragmentLifecycle

    /**
     * This is registered in a field initializer because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onVideoPlayerResult)

    private val sectionId: String? by lazy {
        intent.getStringExtra(SECTION_ID)
    }
    /**
     * A missing extra becomes an empty list, and that empty list is still passed to loadVideos.
     */
    private val videoIds: List<String> by lazy {
        intent.getStringArrayListExtra(VIDEO_IDS) ?: emptyList()
    }

    private val binding by lazy {
        ActivitySectionVideosBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<VideoSectionViewModel> {
        viewModelFactory
    }
    /**
     * The click value is the entry id passed to the player intent; the lambda only reaches
     * resultLauncher when a video is actually tapped.
     */
    private val videosAdapter = VideoAdapter(onVideoClickListener = {
        val entryId = it
        resultLauncher.launch(
            StreamAmgVideoPlayerActivity.createIntent(
                this@SectionVideosActivity,
                entryId
            )
        )
    }, vertical = true)

    /**
     * Any other result code, a null data intent, or a flag that is missing or false skips the
     * review step.
     */
    private fun onVideoPlayerResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null && intent.extras?.getBoolean(VIDEO_PLAY_10_SECONDS) == true) {
                reviewAppUtils.detachFrom(this@SectionVideosActivity)
            }
        }
    }

    override fun createContentView(): View {
        return binding.root
    }

    /**
     * Injection runs before super.onCreate; if the component is null, it is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.component?.inject(this)
        super.onCreate(savedInstanceState)
        val isTablet = this@SectionVideosActivity.isTablet
        val isPortrait = this@SectionVideosActivity.isPortrait
        setupToolbar(binding.toolbar, true)
        // The layout depends on device and orientation: tablet portrait uses 2 columns, tablet
        // landscape 3, phone portrait a single list, and phone landscape 2. The four branches
        // cover every combination, so a layout manager is always set.
        when {
            isTablet && isPortrait -> binding.videosRv.layoutManager =
                GridLayoutManager(this, 2)

            isTablet && isPortrait.not() -> binding.videosRv.layoutManager =
                GridLayoutManager(this, 3)

            isTablet.not() && isPortrait -> binding.videosRv.layoutManager =
                LinearLayoutManager(this)

            isTablet.not() && isPortrait.not() -> binding.videosRv.layoutManager =
                GridLayoutManager(this, 2)
        }
        binding.videosRv.adapter = videosAdapter
        // The collector runs in lifecycleScope and is cancelled when the activity is destroyed;
        // states other than Success are ignored and leave the previous list on screen.
        lifecycleScope.launch {
            viewModel.uiState.collect {
                if (it is Result2.Success) {
                    val section = it.data
                    // The format string gets the video count as its argument, so a section with 7
                    // videos fills the placeholder with 7.
                    binding.numberOfVideosTv.text =
                        String.format(
                            textProvider.get("videos_number_of_videos_format_android"),
                            section.videos.size
                        )
                    videosAdapter.videos.clear()
                    videosAdapter.videos.addAll(section.videos)
                    videosAdapter.notifyDataSetChanged()
                    supportActionBar?.title = section.name
                }
            }
        }
        // With no section id, nothing is loaded and the list stays empty.
        sectionId?.let {
            viewModel.loadVideos(it, videoIds)
        }
    }

    companion object {
        /**
         * The player's result must store a Boolean true under this key for the review step to run.
         */
        const val VIDEO_PLAY_10_SECONDS = "10SecondsPlayed"
        const val SECTION_ID = "KEY_SECTION_ID"
        const val VIDEO_IDS = "KEY_VIDEO_IDS"
    }
}
