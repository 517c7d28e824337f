/*
 * Shows the details of a facility. The binding is inflated lazily and kept for the life of the
 * fragment, and the view model controller is fetched lazily. Once the view exists, adapters are
 * attached, and view model streams are observed for the length of the view lifecycle to toggle a
 * delimiter and statistic font sizes. As the navigation delegate, the fragment turns each request
 * into either a navigation action, with the serialized data as its argument bundle, or an external
 * phone or maps intent.
 */
package ca.renbedor.app.courses

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.adapter.VerticalSpacesItemDecoration
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.databinding.FacilityDetailsFragmentBinding
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.viewmodels.facility.FacilityDetailsNavigationDelegate
import ca.renbedor.app.viewmodels.facility.FacilityDetailsViewModel
import ca.renbedor.app.viewmodels.facility.FacilityDetailsViewModelController
import ca.renbedor.app.viewmodels.facility.subviewmodels.CourseStatisticsItemViewModel
import ca.renbedor.app.viewmodels.facility.subviewmodels.LocationInfo
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.removeAllItemDecorators
import com.dralanor.coffeeshop.util.IntentUtil
import com.dralanor.trikot.streams.reactive.observe

class FacilityDetailsFragment :
        BaseViewModelFragment<FacilityDetailsNavigationDelegate, FacilityDetailsViewModel>(),
        FacilityDetailsNavigationDelegate {

    /**
     * Looked up by class on first access, so the fragment and its base share one controller
     * instance.
     */
    override val viewModelController: FacilityDetailsViewModelController by lazy { getViewModelController(FacilityDetailsViewModelController::class) }

    /**
     * Inflated once per fragment instance, so the same views are reused each time onViewCreated
     * runs again.
     */
    override val binding: FacilityDetailsFragmentBinding by lazy {
        FacilityDetailsFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching binding here forces inflation in onCreate, before any view lifecycle exists, so
        // the gradient is attached only once.
        initImageGradient()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.coursePostItems.run {
            adapter = CoursePostAdapter(viewLifecycleOwner)
            // The RecyclerView outlives a single view lifecycle because the binding is kept.
            // Clearing decorations first keeps one 16dp gap between items instead of adding
            // another on each onViewCreated.
            removeAllItemDecorators()
            addItemDecoration(VerticalSpacesItemDecoration(16.dpToPx))
        }
        binding.courseInformationSections.run {
            adapter = CourseInformationSectionAdapter(viewLifecycleOwner)
            viewModelController.viewModel.contentViewModel.courseInformationSections.observe(viewLifecycleOwner) {
                // The delimiter shows only when at least one section exists; an empty list hides
                // it.
                binding.courseInformationDelimiter.isVisible = it.isNotEmpty()
            }
        }
        binding.statistics1.statistics.run {
            // Both statistic cells share the same font rule, each driven by its own sub view
            // model.
            subscribeStatisticsTextSize(this, viewModelController.viewModel.statistics.stats1)
        }
        binding.statistics2.statistics.run {
            subscribeStatisticsTextSize(this, viewModelController.viewModel.statistics.stats2)
        }
    }

    private fun subscribeStatisticsTextSize(textView: TextView, viewModel: CourseStatisticsItemViewModel) {
        // TextView.textSize is in sp, so a small statistic is drawn at 20sp and any other at 36sp.
        viewModel.useSmallFontForStatistic.observe(viewLifecycleOwner) { useSmallFont ->
            textView.textSize = if (useSmallFont) 20f else 36f
        }
    }

    override fun navigateToScorecard(serializedData: String) {
        // The serialized string becomes the destination's argument bundle. The four navigate
        // methods differ only in their action id.
        findNavController().navigateSafe(R.id.action_courseFragment_to_courseScorecardFragment, serializedData.bundle)
    }

    override fun navigateToPhone(phoneNumber: String) {
        IntentUtil.sendPhoneIntent(requireContext(), phoneNumber)
    }

    override fun navigateToAddress(locationInfo: LocationInfo) {
        // Only Location.Value carries coordinates. For any other kind, navigation opens with null
        // coordinates and just the facility name.
        if (locationInfo.location is Location.Value) {
            val location = locationInfo.location as Location.Value
            IntentUtil.openNavigation(requireContext(), location.latitude, location.longitude, locationInfo.name)
        } else {
            IntentUtil.openNavigation(requireContext(), null, null, locationInfo.name)
        }
    }

    override fun navigateToStartRound(serializedData: String) {
        findNavController().navigateSafe(R.id.action_courseFragment_to_startRoundFragment, serializedData.bundle)
    }

    override fun navigateToCourseHandicap(serializedData: String) {
        findNavController().navigateSafe(R.id.action_courseFragment_to_courseHandicapFragment, serializedData.bundle)
    }

    override fun navigateToContinueRound(serializedData: String) {
        findNavController().navigateSafe(R.id.action_courseFragment_to_holeByHoleFragment, serializedData.bundle)
    }

    // Darkens the bottom of the header image, fading to transparent towards the top
    private fun initImageGradient() {
        val shader = object : ShapeDrawable.ShaderFactory() {
            // Called with the drawable's current bounds, so the gradient is rebuilt whenever the
            // image is resized.
            override fun resize(width: Int, height: Int): Shader {
                // The line runs from y = height up to y = 0, and the stops at 0 and 0.42 reach
                // full transparency 42% of the way up. For a 300px image that is 126px above the
                // bottom; above that point the last color, transparent, fills the rest.
                return LinearGradient(0f, height.toFloat(), 0f, 0f,
                        intArrayOf(ALMOST_BLACK, Color.TRANSPARENT),
                        floatArrayOf(0f, 0.42f),
                        Shader.TileMode.REPEAT)
            }
        }

        val gradient = PaintDrawable().apply {
            shape = RectShape()
            setShaderFactory(shader)
        }

        // As the foreground, the gradient is drawn on top of the image content.
        binding.image.foreground = gradient
    }

    companion object {
        private const val ALMOST_BLACK = 0xFF040404.toInt()
    }
}
