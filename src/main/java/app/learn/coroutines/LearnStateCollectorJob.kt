package app.learn.coroutines

import app.extensions.ViewVisibility
import app.extensions.TimeFormatter
import app.extensions.loadImage
import app.media.RuleMappers
import app.model.Result2 as Result
import app.model.VideoSection
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.learn.view.LearnFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LearnStateCollectorJob(
    private val fragment: LearnFragment
) {
    /**
     * Suspends until the collecting coroutine is cancelled or the flow completes.
     */
    suspend fun run() {
        fragment.viewModel.videoSections.collect(LearnUiStateCollector(fragment))
    }

    private class LearnUiStateCollector(
        private val fragment: LearnFragment
    ) : FlowCollector<Result<List<VideoSection>>> {

        override suspend fun emit(value: Result<List<VideoSection>>) {
            handleState(value)
        }

        private fun handleState(state: Result<List<VideoSection>>) {
            when (state) {
                is Result.Success -> {
                    fragment.binding.apply {
                        // Only the first video of the first section feeds both quick-guide cards;
                        // if either is empty, the cards keep their current content.
                        state.data.firstOrNull()?.videos?.firstOrNull()?.let { video ->
                            quickGuideCard.apply {
                                quickGuideTitleTextView.text =
                                    fragment.textProvider.get("learn_quick_guide_title")
                                quickGuideVideoThumbnail.loadImage(
                                    video.thumbnailUrl.toUri(),
                                    R.drawable.video_placeholder_background
                                )
                                quickGuideVideoDurationTextView.text =
                                    TimeFormatter.formatDuration(video.durationSeconds)
                            }

                            // Gets the same title, thumbnail and duration as the first card.
                            quickGuideCard2.apply {
                                quickGuideTitleTextView.text =
                                    fragment.textProvider.get("learn_quick_guide_title")
                                quickGuideVideoThumbnail.loadImage(
                                    video.thumbnailUrl.toUri(),
                                    R.drawable.video_placeholder_background
                                )
                                quickGuideVideoDurationTextView.text =
                                    TimeFormatter.formatDuration(video.durationSeconds)
                            }
                        }

                        // The second section, if present, becomes the only item in the adapter;
                        // any earlier items are replaced.
                        state.data.getOrNull(1)?.let { section ->
                            fragment.videoSectionsAdapter.apply {
                                val expandableItem = RuleMappers.toExpandableItem(
                                    section = section,
                                    header = fragment.textProvider.get("learn_watch_videos_subtitle"),
                                    title = section.name,
                                    hasVideos = true
                                )
                                setItems(listOf(expandableItem))
                            }
                        }

                        // The error view is hidden even when no section or video was present.
                        ViewVisibility.hide(errorLayout.errorView)
                    }
                }

                is Result.Error -> {
                    fragment.binding.apply {
                        errorLayout.apply {
                            // Shows the exception message directly, which can be null.
                            errorText.text = state.error.message
                            // The listener is set again on each error; setOnClickListener keeps
                            // only the latest one.
                            retryButton.setOnClickListener { onRetryClicked(fragment, it) }
                            retryButton.text = fragment.textProvider.get("label_try_again")
                            ViewVisibility.show(errorView)
                        }
                    }
                }

                else -> Unit
            }
        }

        private fun onRetryClicked(fragment: LearnFragment, view: View) {
            val viewModel = fragment.viewModel
            // Runs in viewModelScope, so the reload survives the fragment view and its result
            // comes back through videoSections.
            viewModel.viewModelScope.launch {
                viewModel.loadVideoSections()
            }
        }
    }
}
