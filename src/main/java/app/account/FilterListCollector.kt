/*
 * Opens the filter screen through the activity's filterLauncher for each non-null filter list the
 * view model publishes, passing the list as a parcelable extra.
 */
package app.account

import android.content.Intent
import com.garmelia.android.rulesofgolf.common.presentation.videofilter.FilterVideosActivity
import com.garmelia.android.rulesofgolf.common.presentation.videos.VideosActivity
import app.model.VideoFilter
import kotlinx.coroutines.flow.collect

class FilterListCollector(private val activity: VideosActivity) {

    suspend fun collect() {
        activity.viewModel.filters.collect {
            // Null means no request. StateFlow skips equal values.
            it?.let {
                val intent = Intent(activity, FilterVideosActivity::class.java)
                intent.putParcelableArrayListExtra("KEY_VIDEO_FILTERS", it as ArrayList<VideoFilter>)
                activity.filterLauncher.launch(intent)
            }
        }
    }
}
