/*
 * Fills the page area with whichever sub-view-model the view model emits: a GPS view model puts in
 * a map page view, and a scoring view model puts in a horizontal, snapping RecyclerView of pages.
 * The fragment is also the navigation delegate, so the view model drives page moves, panel states
 * and screen changes through these overrides. Programmatic page moves go through
 * navigateToPageIndex, which both scrolls the pager and reports the index to the scoring view
 * model. User swipes report the index from the scroll listener once scrolling settles.
 * onDestroyView drops the view references that page navigation reads.
 */
package ca.renbedor.app.score

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.databinding.HoleByHoleFragmentBinding
import ca.renbedor.app.scorecard.ScorecardActivity
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleNavigationDelegate
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleViewModelController
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleScoringViewModel
import com.dralanor.coffeeshop.util.IntentUtil
import com.dralanor.trikot.streams.reactive.observe

/**
 * Hole-by-hole round: the header, the page of the current hole (the GPS map when the course has
 * GPS data, otherwise a pager of score pages, one per hole) and the bottom panel.
 */
class HoleByHoleFragment : BaseViewModelFragment<HoleByHoleNavigationDelegate, HoleByHoleViewModel>(),
    HoleByHoleNavigationDelegate {

    /**
     * Looked up by class on first access and then reused by this fragment object.
     */
    override val viewModelController: HoleByHoleViewModelController by lazy {
        getViewModelController(HoleByHoleViewModelController::class)
    }

    /**
     * Inflated once per fragment object; pageContainer is the slot both page kinds are swapped
     * into.
     */
    override val binding: HoleByHoleFragmentBinding by lazy {
        HoleByHoleFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Set when a GPS page is shown so onDestroyView can unbind it.
     */
    private var gpsPageView: HoleByHoleGPSPageView? = null
    /**
     * Non-null only while a scoring pager is attached; previous, next and index navigation skip
     * the scroll while it is null, as on a GPS page.
     */
    private var scoringPager: RecyclerView? = null
    /**
     * Kept so navigateToPageIndex can report page changes to the view model.
     */
    private var scoringViewModel: HoleByHoleScoringViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val viewModel = viewModelController.viewModel

        // Each non-null GPS emission builds a fresh page view, replaces whatever the container
        // held and binds the new view to the view lifecycle and the fragment binding. Null
        // emissions are ignored and leave the current page in place.
        viewModel.gps.observe(viewLifecycleOwner) { gpsViewModel ->
            gpsViewModel ?: return@observe
            val pageView = HoleByHoleGPSPageView(requireContext())
            binding.pageContainer.removeAllViews()
            binding.pageContainer.addView(pageView)
            pageView.bind(gpsViewModel, viewLifecycleOwner, binding)
            gpsPageView = pageView
        }

        // Each non-null scoring emission rebuilds everything: the header style, a new adapter and
        // a new RecyclerView that replaces the container's content.
        viewModel.scoring.observe(viewLifecycleOwner) { scoring ->
            scoring ?: return@observe
            scoringViewModel = scoring
            HoleByHoleFragmentHelper.configureWhiteHeader(binding, resources, requireContext())
            val adapter = HoleByHolePageAdapter(viewLifecycleOwner)
            val pager = RecyclerView(requireContext()).apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
                // PagerSnapHelper makes each fling settle on a single page, so the first
                // completely visible position after the scroll goes idle is the page the user
                // landed on.
                PagerSnapHelper().attachToRecyclerView(this)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Reports only when scrolling stops, so positions passed during a drag or
                        // a smooth scroll are not sent.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val index = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                            // NO_POSITION comes back when no item is fully visible, for example
                            // with an empty list, and is not reported.
                            if (index != RecyclerView.NO_POSITION) scoring.onPageChanged(index)
                        }
                    }
                })
            }
            binding.pageContainer.removeAllViews()
            // Sizes are given explicitly because the RecyclerView is built in code and has no
            // layout params of its own.
            binding.pageContainer.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scoringPager = pager
            // The completion callback runs after the list diff is applied, so scrollToPosition
            // targets a position that exists. It jumps to startPage() without animation on every
            // list update, not only the first.
            scoring.pages.elements.observe(viewLifecycleOwner) {
                adapter.submitList(it) { pager.scrollToPosition(scoring.startPage()) }
            }
            // Page jumps requested by the view model take the same path as the previous and next
            // buttons.
            scoring.goToPageIndex.observe(viewLifecycleOwner) { navigateToPageIndex(it) }
        }
        return view
    }

    /**
     * Unbinds the GPS page and drops the view references before the view is torn down, so later
     * navigation calls find a null pager and do nothing.
     */
    override fun onDestroyView() {
        gpsPageView?.unbind()
        gpsPageView = null
        scoringPager = null
        super.onDestroyView()
    }

    /**
     * Steps back from the first visible page and does nothing on page 0. For example, a first
     * visible position of 3 moves to 2.
     */
    override fun navigateToPreviousPage() {
        scoringPager?.let { pager ->
            val index = (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (index > 0) navigateToPageIndex(index - 1)
        }
    }

    /**
     * Advances only while index + 1 is below the adapter's item count. With 18 pages and a first
     * visible position of 17 it stops there. A missing adapter counts as 0 items, so nothing
     * moves.
     */
    override fun navigateToNextPage() {
        scoringPager?.let { pager ->
            val index = (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (index + 1 < (pager.adapter?.itemCount ?: 0)) navigateToPageIndex(index + 1)
        }
    }

    /**
     * Scrolls with animation and reports the target at once, without waiting for the idle state,
     * so the scroll listener may report the same index again when the scroll settles.
     */
    override fun navigateToPageIndex(index: Int) {
        scoringPager?.smoothScrollToPosition(index)
        scoringViewModel?.onPageChanged(index)
    }

    override fun navigateToRoundSummary() {
        findNavController().navigateSafe(R.id.action_holeByHoleFragment_to_roundSummaryFragment)
    }

    override fun navigateToEditHoleByHoleSummary() {
        findNavController().navigateSafe(R.id.action_holeByHoleFragment_to_editScoreSummaryFragment)
    }

    /**
     * Serialized data travels as the destination's argument bundle, as it does for the map error
     * report below.
     */
    override fun navigateToEnterScore(serializedData: String) {
        findNavController().navigateSafe(R.id.action_holeByHoleFragment_to_holeByHoleEnterScoreFragment, serializedData.bundle)
    }

    /**
     * The scorecard opens as a separate activity rather than as a navigation destination.
     */
    override fun navigateToScorecard(serializedData: String) {
        startActivity(ScorecardActivity.intent(requireContext(), serializedData))
    }

    override fun navigateToOSApplicationSettings() {
        IntentUtil.openAppSettings(requireContext())
    }

    override fun navigateReportMapError(serializedData: String) {
        findNavController().navigateSafe(R.id.action_holeByHoleFragment_to_reportMapErrorFragment, serializedData.bundle)
    }

    /**
     * Expanded state: the panel and the hole buttons are both visible.
     */
    override fun openPanel() {
        binding.panel.visibility = View.VISIBLE
        binding.holeButtons.visibility = View.VISIBLE
    }

    /**
     * Collapsed state: the panel stays visible and the hole buttons are removed from the layout.
     */
    override fun closePanel() {
        binding.panel.visibility = View.VISIBLE
        binding.holeButtons.visibility = View.GONE
    }

    /**
     * Hides the panel only; holeButtons keeps whatever visibility it had last.
     */
    override fun hidePanel() {
        binding.panel.visibility = View.GONE
    }
}
