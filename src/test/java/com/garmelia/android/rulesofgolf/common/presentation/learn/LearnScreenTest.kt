package com.garmelia.android.rulesofgolf.common.presentation.learn

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.ComponentHolder
import app.model.Result2
import app.model.VideoFilter
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.learn.view.LearnFragment
import com.garmelia.android.rulesofgolf.common.presentation.main.HomeActivity
import com.garmelia.android.rulesofgolf.common.presentation.main.IntentUtils
import com.garmelia.android.rulesofgolf.common.presentation.main.RogScreens
import com.garmelia.android.rulesofgolf.common.presentation.model.BottomMenuItem
import com.garmelia.android.rulesofgolf.common.presentation.quiz.RogScreenHost
import com.garmelia.android.rulesofgolf.common.presentation.videofilter.FilterVideosActivity
import com.garmelia.android.rulesofgolf.common.presentation.videoplayer.StreamAmgVideoPlayerActivity
import com.garmelia.android.rulesofgolf.common.presentation.videos.VideosActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The Learn tab: once the start-up sync has stored the server's videos, the Learn tab
 * shows a video section; its see-all opens the videos screen, which lists the server's videos
 * with their number, and a tap on a video starts the player with that video, which opens its
 * playlist and plays it past ten seconds (the licence check then refuses the shipped licence, as
 * on every SDK screen, but leaves the screens drawn).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LearnScreenTest {

    @After
    fun tearDown() {
        ComponentHolder.component = null
    }

    @Test
    fun learnTabSectionOpensTheVideosAndAVideoStartsThePlayer() {
        val component = RogScreens.start()
        // The video step of the start-up sync (its queued work waits for a network that
        // WorkManager does not see under Robolectric): the server's videos into the database.
        runBlocking(Dispatchers.IO) { component.videoRepositoryProvider.get().getAllResults() }

        val intent = IntentUtils().getHomeActivityIntent(
            ApplicationProvider.getApplicationContext(),
            listOf(BottomMenuItem.Rules, BottomMenuItem.Search, BottomMenuItem.Learn)
        )
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        home.binding.bottomNavigationView.selectedItemId = R.id.fragment_learn
        RogScreenHost.waitUntil { learnFragment(home)?.view != null }
        val sections = learnFragment(home)!!.requireView().findViewById<RecyclerView>(R.id.videoSectionRv)
        RogScreenHost.waitUntil { rows(sections).isNotEmpty() }
        assertEquals("Bunkers", rows(sections).single().text(R.id.titleText))

        shadowOf(home).clearNextStartedActivities()
        rows(sections).single().findViewById<View>(R.id.actionButton).performClick()
        val videosIntent = shadowOf(home).nextStartedActivity
        assertEquals(VideosActivity::class.java.name, videosIntent.component?.className)

        val videos = Robolectric.buildActivity(VideosActivity::class.java, videosIntent).setup().get()
        val list = videos.findViewById<RecyclerView>(R.id.videoSectionsRv)
        RogScreenHost.waitUntil { rows(list).isNotEmpty() }
        assertEquals("Videos", videos.binding.appBarLayout.toolbar.title.toString())
        val all = rows(list).single()
        assertEquals(listOf("All", "3 videos"), listOf(all.text(R.id.titleText), all.text(R.id.subtitleText)))

        shadowOf(videos).clearNextStartedActivities()
        val firstVideo = rows(all.findViewById(R.id.recyclerView)).first()
        assertEquals("Taking relief from an abnormal course condition", firstVideo.text(R.id.videoTitleTv))
        firstVideo.performClick()
        val player = shadowOf(videos).nextStartedActivity
        assertEquals(StreamAmgVideoPlayerActivity::class.java.name, player.component?.className)
        assertEquals("v1", player.getStringExtra("videoId"))

        // The player takes the video's playlist from the server through media3's HLS source.
        val playing = Robolectric.buildActivity(StreamAmgVideoPlayerActivity::class.java, player).setup().get()
        RogScreenHost.waitUntil { playing.player?.currentMediaItem != null }
        assertTrue(playing.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/v1.m3u8"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(playing.player!!.playerError)

        // Its segment is the server's placeholder clip: it plays on the clock past ten seconds
        // with no error, and leaving the player reports the ten seconds played.
        RogScreenHost.waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            playing.player!!.currentPosition > 10_000
        }
        assertEquals(Player.STATE_READY, playing.player!!.playbackState)
        assertNull(playing.player!!.playerError)
        playing.finish()
        assertTrue(shadowOf(playing).resultIntent.getBooleanExtra("10SecondsPlayed", false))
    }

    /**
     * A search with the filters chosen on the filter screen fails while the videos can't be read
     * and shows the error; once they can, its retry searches again with those filters.
     */
    @Test
    fun videosRetryAfterAFailedFilteredSearchKeepsItsFilters() {
        val component = RogScreens.start()
        runBlocking(Dispatchers.IO) { component.videoRepositoryProvider.get().getAllResults() }
        val videos = Robolectric.buildActivity(VideosActivity::class.java).setup().get()
        RogScreenHost.waitUntil { rows(videos.findViewById(R.id.videoSectionsRv)).isNotEmpty() }

        videos.binding.filterBtn.performClick()
        val filterScreen = shadowOf(videos).nextStartedActivityForResult
        assertEquals(FilterVideosActivity::class.java.name, filterScreen.intent.component?.className)
        val database = component.databaseProvider.get().openHelper.writableDatabase
        database.execSQL("ALTER TABLE videoSections RENAME TO videoSectionsAway")
        val filters = arrayListOf(VideoFilter("All", 3, VideoFilter.VideoFilterType.CATEGORY, true))
        shadowOf(videos).receiveResult(
            filterScreen.intent,
            Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(FilterVideosActivity.KEY_RESULT, filters)
        )
        RogScreenHost.waitUntil { videos.binding.errorLayout.errorView.isVisible }
        database.execSQL("ALTER TABLE videoSectionsAway RENAME TO videoSections")

        videos.binding.errorLayout.retryButton.performClick()
        RogScreenHost.waitUntil { videos.viewModel.state.value is Result2.Success }
        assertEquals(filters, (videos.viewModel.state.value as Result2.Success).data.videoFilters)
    }

    private fun learnFragment(home: HomeActivity): LearnFragment? =
        home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            ?.childFragmentManager?.primaryNavigationFragment as? LearnFragment

    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
}
