package ca.renbedor.app.score

import android.opengl.Matrix
import android.view.View
import ca.renbedor.app.R
import com.elritor.viewer.Course3DRenderer
import com.elritor.viewer.Course3DViewer
import com.elritor.viewer.elevation.ElevationDataLoadingListener
import com.elritor.viewer.elevation.ElevationHelper
import com.elritor.viewer.geometry.FrustumTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2400dp")
class HoleByHoleTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ScoreScreens.startServer()
    }

    @After
    fun endProcess() = ScoreScreens.endProcess()

    /**
     * The GPS page of the first hole shows its par, handicap and the distance to the
     * green's centre from the course data; entering the score opens the hole's scoring for the member.
     */
    @Test
    fun playTheFirstHole() {
        val main = ScoreScreens.startRound()
        ScoreScreens.waitForText(main, "HOLE BY HOLE GREEN CENTER")
        val texts = ScoreScreens.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("HOLE BY HOLE PAR: 4", "HOLE BY HOLE HANDICAP: 7", "386")))
        main.findViewById<View>(R.id.enter_score_container).performClick()
        ScoreScreens.waitUntil { ScoreScreens.destination(main) == R.id.holeByHoleEnterScoreFragment }
        ScoreScreens.waitForText(main, "Alex Martin")
        assertTrue(ScoreScreens.texts(main).contains("Blue (6795 Yards)"))
    }

    /** The hole's 2D/3D course viewer inside the GPS page shows the current hole, in place of the map when toggled. */
    @Test
    fun courseViewerShowsTheHole() {
        val main = ScoreScreens.startRound()
        ScoreScreens.waitForText(main, "HOLE BY HOLE GREEN CENTER")
        val viewer = main.findViewById<Course3DViewer>(R.id.course_viewer).viewer
        assertEquals(1, viewer.currentHole)
        main.findViewById<View>(R.id.toggle_map_type_button).performClick()
        ScoreScreens.idle()
        assertEquals(View.VISIBLE, viewer.visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.google_map_container).visibility)
    }

    /**
     * Terrain under a low camera that looks down over it stays drawn, though its near
     * corners lie behind the camera and its far ones above the screen.
     */
    @Test
    fun courseViewerKeepsTheTerrainUnderALowCamera() {
        val projection = FloatArray(16)
        val view = FloatArray(16)
        val mvp = FloatArray(16)
        Matrix.perspectiveM(projection, 0, 45f, 0.5f, 1f, 10000f)
        Matrix.setLookAtM(view, 0, 0f, 0f, 50f, 0f, 100f, 0f, 0f, 0f, 1f)
        Matrix.multiplyMM(mvp, 0, projection, 0, view, 0)
        FrustumTest.update(mvp)
        try {
            assertTrue(FrustumTest.intersects(0f, 0f, 0f, 0f, 1000f, 1000f, 10f))
        } finally {
            FrustumTest.clear()
        }
    }

    /**
     * Loading the next elevation grid releases the texture of a tile loaded for the last one, so
     * that tile has nothing left to draw.
     */
    @Test
    fun courseViewerReleasesTheLoadedTerrainOnNewElevation() {
        val rows = (0 until 10).joinToString(",", "[", "]") { row -> (0 until 10).joinToString(",", "[", "]") { "${100 + row + it}" } }
        val json = """{"mElevationStep":0.0001,"mElevationMaxLatitude":45.42,"mElevationMinLongitude":-75.7,"mElevationArray":$rows}"""
        val listener = object : ElevationDataLoadingListener {
            override fun onElevationDataLoadingSuccess() {}
            override fun onElevationDataLoadingFail() {}
        }
        val helper = ElevationHelper.getInstance()
        assertTrue(helper.parseElevationData(json, listener))
        val tile = helper.getTile(0)
        tile.setXSize(1024f)
        helper.loadedTiles[0] = 1024
        assertTrue(helper.parseElevationData(json, listener))
        assertFalse(tile.drawX(Course3DRenderer(RuntimeEnvironment.getApplication())))
    }
}
