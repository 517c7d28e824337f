/*
 * Opens a news video. For a non-empty id it first records a watch-video analytics event, then
 * starts the video player activity through the fragment's review launcher. An empty id does
 * nothing.
 */
package com.garmelia.android.rulesofgolf.common.presentation.news.list

import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import com.garmelia.android.rulesofgolf.common.presentation.videoplayer.StreamAmgVideoPlayerActivity

class NewsVideoOpenHandler(private val fragment: NewsFragment) : (String) -> Unit {

    override fun invoke(videoId: String) {
        with(fragment) {
            if (videoId.isNotEmpty()) {
                analytics.track(AnalyticsEvent.LearnWatchVideoEvent(id = videoId))
                reviewLauncher.launch(
                    StreamAmgVideoPlayerActivity.createIntent(
                        requireContext(),
                        videoId = videoId
                    )
                )
            }
        }
    }
}
