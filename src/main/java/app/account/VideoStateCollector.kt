/*
 * Renders each search outcome the view model publishes on the videos screen. A success rebuilds
 * the section list, hands the result's filters to the activity, toggles the empty view and hides
 * the error view. An error fills and shows the error view with a retry button that searches again.
 */
package app.account

import android.view.View
import app.extensions.ViewVisibility
import app.media.RuleMappers
import app.model.Result2
import com.garmelia.android.rulesofgolf.common.presentation.videos.VideosActivity

class VideoStateCollector(private val activity: VideosActivity) {

    suspend fun collect() {
        activity.viewModel.state.collect { result ->
            when (result) {
                is Result2.Success -> {
                    val sections = result.data.videoSections
                    // Each label fills the localized format with the section's video count, so a
                    // section of 3 videos gets the format with 3 in its place.
                    val videoSectionsItems = sections.map { videoSection ->
                        RuleMappers.toExpandableItem(
                            videoSection,
                            String.format(
                                activity.textProvider.get("videos_number_of_videos_format_android"),
                                videoSection.videos.size
                            ),
                            null,
                            null
                        )
                    }
                    with(activity.videoSectionsAdapter) {
                        // The items are replaced whole and fully redrawn, so no section of an
                        // earlier result stays.
                        items.clear()
                        items.addAll(videoSectionsItems)
                        notifyDataSetChanged()
                    }
                    activity.updateFilters(result.data.videoFilters)
                    ViewVisibility.setVisible(
                        activity.binding.emptyView.root,
                        sections.isEmpty()
                    )
                    ViewVisibility.hide(activity.binding.errorLayout.errorView)
                }
                is Result2.Error -> {
                    activity.binding.errorLayout.errorText.text = result.error.message
                    activity.binding.errorLayout.retryButton.text = activity.textProvider.get("label_try_again")
                    activity.binding.errorLayout.retryButton.setOnClickListener {
                        retry(activity, it)
                    }
                    // Loading and other states change nothing, so the last list or error stays
                    // until the next outcome.
                    ViewVisibility.show(activity.binding.errorLayout.errorView)
                }
                else -> {}
            }
        }
    }

    // Runs the search again with the current query and the last known filters
    private fun retry(activity: VideosActivity, view: View) {
        activity.viewModel.search(activity.binding.searchView.getQuery())
    }
}
