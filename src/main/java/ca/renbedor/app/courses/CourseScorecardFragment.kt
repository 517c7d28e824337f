/*
 * Scorecard screen that does the base fragment's setup and then keeps the item list scrolled to
 * the top whenever new items are inserted into it.
 */
package ca.renbedor.app.courses

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.databinding.CourseScorecardFragmentBinding
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardViewModel
import ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardViewModelController

class CourseScorecardFragment : BaseViewModelFragment<BaseNavigationDelegate, CourseScorecardViewModel>() {
    override val viewModelController: CourseScorecardViewModelController by lazy {
        getViewModelController(CourseScorecardViewModelController::class)
    }

    override val binding: CourseScorecardFragmentBinding by lazy {
        CourseScorecardFragmentBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter has to be attached by the time super.onViewCreated returns; if it is null,
        // no observer is registered and the list keeps whatever scroll position it has.
        binding.items.adapter?.apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Fires on any insertion, so inserting 3 items at position 10 still jumps back to
                // the first item.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    binding.items.scrollToPosition(0)
                }
            })
        }
    }
}
