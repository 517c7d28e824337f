/*
 * Drives the full-screen diagram activity with a three-page diagram built in the test. It checks
 * the page counter and the title, swipes to the last page, and follows that page's tap into the
 * zoom activity. The intent the first activity starts is read back from Robolectric's record and
 * used to build the zoom activity, so both screens work on the same media item.
 */
package com.garmelia.android.rulesofgolf.common.presentation.diagram

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.di.ComponentHolder
import app.media.ContentItem
import app.media.MediaItem2
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.main.RogScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Diagrams: a rule's diagram carousel opened full screen at the tapped page counts its
 * pages as they are swiped, and a tapped page opens that diagram alone, zoomable.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagramScreensTest {

    @After
    fun tearDown() {
        ComponentHolder.component = null
    }

    @Test
    fun fullScreenDiagramsSwipeAndOpenOneZoomable() {
        RogScreens.start()
        // As RuleMappers builds a rule's diagram block from its carousel.
        val diagram = ContentItem.Diagram(
            description = "Relief from an abnormal course condition",
            mediaList = (1..3).map { MediaItem2("diagram_$it", "Diagram $it", "https://cdn.example/diagrams/$it.png") }
        )
        // The start index is zero-based: index 1 of three pages shows as 2/3, because the counter
        // is the index plus one over the list size.
        val intent = FullScreenDiagramActivity.getFullScreenDiagramActivityIntent(
            ApplicationProvider.getApplicationContext(), diagram, 1
        )
        val activity = Robolectric.buildActivity(FullScreenDiagramActivity::class.java, intent).setup().get()
        val counter = activity.findViewById<TextView>(R.id.carouselCounterTextView)
        assertEquals("2/3", counter.text.toString())
        assertEquals(diagram.description, activity.findViewById<TextView>(R.id.diagramTitleTextView).text.toString())

        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        // Setting currentItem updates the counter at once, with no looper idle, so 3/3 can be
        // asserted straight after.
        pager.currentItem = 2
        // ViewPager children are not ordered by page, and only pages near the current one are
        // attached. The tapped page is therefore found by its content description, not by its
        // child index.
        assertEquals("3/3", counter.text.toString())
        (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.contentDescription == "Diagram 3" }.performClick()

        val zoomIntent = shadowOf(activity).nextStartedActivity
        assertEquals(FullScreenZoomDiagramActivity::class.java.name, zoomIntent.component?.className)
        assertEquals(diagram.mediaList[2], zoomIntent.getParcelableExtra<MediaItem2>(FullScreenZoomDiagramActivity.EXTRA_MEDIA_ITEM))
        val zoom = Robolectric.buildActivity(FullScreenZoomDiagramActivity::class.java, zoomIntent).setup().get()
        zoom.findViewById<android.view.View>(R.id.closeBtnToolbar).performClick()
        // The close button finishes the zoom activity, which isFinishing reports before the
        // activity is destroyed.
        assertTrue(zoom.isFinishing)
    }
}
