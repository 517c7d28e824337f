/*
 * Binds the green info panel layout to HoleByHoleGreenInfoPanelViewModelImpl without any fragment.
 * The generated binding is built over an inflated view, given the view model and a lifecycle owner
 * wrapper, then made to run its pending bindings. Distances arrive through a behavior subject, so
 * replacing its value and draining the main looper updates the three value views.
 */
package ca.renbedor.app.bindingjobs

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import ca.renbedor.app.R
import ca.renbedor.app.databinding.HoleByHoleGpsPageGreenInfoPanelBindingImpl
import ca.renbedor.app.model.GreenDistances
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGreenInfoPanelViewModelImpl
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.kword.android.AndroidKWord
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Playing hole by hole with GPS: the green panel layout, bound to its view model, shows the
 * translated titles and the distances to the back, centre and front of the green, and follows
 * them as the golfer moves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HoleByHoleGreenDistancesBindingTest {

    @Test
    fun greenPanelFollowsTheDistances() {
        AndroidKWord.currentLanguageCode = "en"
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A behavior subject keeps its latest value, so the view model receives these distances as
        // soon as it subscribes.
        val distances = Publishers.behaviorSubject(GreenDistances(holeNumber = 1, front = 142, center = 151, back = 160))
        // The binding is created directly on the inflated root view, with no DataBindingComponent
        // passed.
        val binding = HoleByHoleGpsPageGreenInfoPanelBindingImpl(
            null,
            LayoutInflater.from(activity).inflate(R.layout.hole_by_hole_gps_page_green_info_panel, null)
        )
        binding.setViewModel(HoleByHoleGreenInfoPanelViewModelImpl(distances, KWord))
        binding.setLifecycleOwnerWrapper(LifecycleOwnerWrapper(activity))
        binding.executePendingBindings()
        // Runs what the binding and publishers posted to the main looper before any view is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("HOLE BY HOLE GREEN BACK", binding.backTitle.text.toString())
        assertEquals("HOLE BY HOLE GREEN CENTER", binding.centerTitle.text.toString())
        assertEquals("HOLE BY HOLE GREEN FRONT", binding.frontTitle.text.toString())
        assertEquals("YARDS", binding.centerUnit.text.toString())
        // values() reads back, centre and front in that order, matching the titles above: 160,
        // 151, 142.
        assertEquals(listOf("160", "151", "142"), binding.values())

        // Closer to the green, and no back distance for this hole.
        distances.value = GreenDistances(holeNumber = 1, front = 98, center = 107, back = null)
        // The new value reaches the views only after the looper is drained again.
        shadowOf(Looper.getMainLooper()).idle()

        // A null back distance is shown as a dash, while centre and front follow the new numbers,
        // 107 and 98.
        assertEquals(listOf("-", "107", "98"), binding.values())
    }

    private fun HoleByHoleGpsPageGreenInfoPanelBindingImpl.values() =
        listOf(backValue, centerValue, frontValue).map { it.text.toString() }
}
