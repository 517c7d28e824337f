/*
 * Renders the learn screen from the view model's videoSections flow. A success fills the normal
 * and expert-mode quick-guide layouts from the first video of the first section, gives the second
 * section to the sections adapter as one expandable item, and hides the error view. An error shows
 * its message with a retry button that starts VideoSectionsLoader in the view model's scope. Any
 * other Result case leaves the screen unchanged.
 */
package app.learn.coroutines

import app.extensions.ViewVisibility
import app.extensions.TimeFormatter
import app.extensions.loadImage
import app.media.RuleMappers
import app.model.Result2 as Result
import app.model.VideoSection
import app.progress.VideoSectionsLoader
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.learn.view.LearnFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LearnStateCollectorJob(
    private val fragment: LearnFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Run by the fragment view's lifecycle scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        fragment.videoSectionsViewModel.videoSections.collect(LearnUiStateCollector(fragment))
    }

    private class LearnUiStateCollector(
        private val fragment: LearnFragment
    ) : FlowCollector<Result<List<VideoSection>?>> {

        override suspend fun emit(value: Result<List<VideoSection>?>) {
            handleState(value)
        }

        private fun handleState(state: Result<List<VideoSection>?>) {
            // Result subtypes other than Success and Error fall to else and leave the views as
            // they are.
            when (state) {
                is Result.Success -> {
                    fragment.binding.apply {
                        // Runs only when data is non-null and the first section has a video; a
                        // null or empty list, or a first section without videos, leaves both
                        // quick-guide layouts showing what they had before.
                        state.data?.firstOrNull()?.videos?.firstOrNull()?.let { video ->
                            quickGuideLayout.apply {
                                quickGuideTitleTextView.text =
                                    fragment.textProvider.get("learn_quick_guide_title")
                                quickGuideVideoThumbnailImageView.loadImage(
                                    video.thumbnailUrl.toUri(),
                                    R.drawable.video_placeholder_background
                                )
                                quickGuideVideoDurationTextView.text =
                                    TimeFormatter.formatDuration(video.durationSeconds)
                            }

                            // The expert-mode layout gets the same title, thumbnail and duration,
                            // so both layouts show the same video.
                            quickGuideLayoutExpertMode.apply {
                                quickGuideTitleTextView.text =
                                    fragment.textProvider.get("learn_quick_guide_title")
                                quickGuideVideoThumbnailImageView.loadImage(
                                    video.thumbnailUrl.toUri(),
                                    R.drawable.video_placeholder_background
                                )
                                quickGuideVideoDurationTextView.text =
                                    TimeFormatter.formatDuration(video.durationSeconds)
                            }
                        }

                        // Reads index 1: with sections [A, B, C], A feeds the quick guide, B
                        // becomes the list item and C is not read here; with fewer than two
                        // sections the adapter is not updated.
                        state.data?.getOrNull(1)?.let { section ->
                            fragment.videoSectionsAdapter.apply {
                                val expandableItem = RuleMappers.toExpandableItem(
                                    data = section,
                                    secondaryText = fragment.textProvider.get("learn_watch_videos_subtitle"),
                                    videosCountText = section.name,
                                    showSeeAllBtn = true
                                )
                                setItems(listOf(expandableItem))
                            }
                        }

                        // Hiding the error view here clears an earlier error once a later Success
                        // arrives, such as after a retry.
                        ViewVisibility.hide(errorLayout.errorView)
                    }
                }

                is Result.Error -> {
                    fragment.binding.apply {
                        errorLayout.apply {
                            errorText.text = state.error.message
                            // Setting the listener on each error replaces the earlier one, so
                            // repeated errors do not stack retry handlers.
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
            val viewModel = fragment.videoSectionsViewModel
            // viewModelScope is not tied to the view, so leaving the screen does not cancel a
            // retry already started.
            viewModel.viewModelScope.launch {
                VideoSectionsLoader(viewModel).load()
            }
        }
    }
}
