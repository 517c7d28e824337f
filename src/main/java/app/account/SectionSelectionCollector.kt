/*
 * Opens the video list of each section the view model selects, passing the section id and the ids
 * of its videos, in section order, to SectionVideosActivity.
 */
package app.account

import android.content.Intent
import com.garmelia.android.rulesofgolf.common.presentation.sectionvideos.SectionVideosActivity
import com.garmelia.android.rulesofgolf.common.presentation.videos.VideosActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull

class SectionSelectionCollector(private val activity: VideosActivity) {

    suspend fun collect() {
        activity.viewModel.selectedSection
            .filterNotNull()
            .collect {
                val sectionId = it.id
                // An ArrayList is built because putStringArrayListExtra needs one, and mapTo fills
                // it in place.
                val videoIds = arrayListOf<String>()
                it.videos
                    .mapTo(videoIds) { it.id }
                val intent = Intent(activity, SectionVideosActivity::class.java)
                intent.putExtra("KEY_SECTION_ID", sectionId)
                intent.putStringArrayListExtra("KEY_VIDEO_IDS", videoIds)
                activity.startActivity(intent)
            }
    }
}
