/*
 * Shows the score history of a membership card as a grid of items, with a separate list of row
 * labels beside it. When the fragment is created, it subscribes to the view model's score history
 * elements, and consecutive equal lists are skipped. For each new list it works out how many
 * columns fit across the screen and builds one label per row. It then puts in a new header adapter
 * and passes the items to the adapter that the items list already has.
 */
package ca.renbedor.app.profile

import android.os.Bundle
import androidx.recyclerview.widget.ListAdapter
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.databinding.MembershipCardFragmentBinding
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.profile.membershipcard.MembershipCardViewModel
import ca.renbedor.app.viewmodels.profile.membershipcard.MembershipCardViewModelController
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import kotlin.math.ceil

class MembershipCardFragment : BaseViewModelFragment<BaseNavigationDelegate, MembershipCardViewModel>(), BaseNavigationDelegate {
    override val binding: MembershipCardFragmentBinding by lazy { MembershipCardFragmentBinding.inflate(layoutInflater) }

    override val viewModelController by lazy {
        @Suppress("UNCHECKED_CAST")
        getViewModelController(MembershipCardViewModelController::class) as MembershipCardViewModelController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelController.viewModel.scoreHistory.elements.distinctUntilChanged().observe(this) { scoreHistoryItems ->
            // Calculate the number of columns to fit the score history of items, based on the current width available
            val columnsCount: Int = calculateNumberOfColumnsScoreHistory()

            // Distribute the header labels according to the number of columns
            val headerLabels: List<String> = (0 until ceil((scoreHistoryItems.count().toDouble() / columnsCount)).toInt()).map {
                "%02d".format(it * columnsCount + 1)
            }

            // A new header adapter is made on every emission. Each label is the 1-based index of
            // the first item in its row, so 10 items in 4 columns give ceil(2.5) = 3 rows,
            // labelled 01, 05 and 09. The items are submitted only if the list already has a
            // ListAdapter; otherwise the safe cast gives null and the items are dropped.
            binding.scoreHistoryHeader.adapter = MembershipCardScoreHistoryHeaderAdapter().also { it.submitList(headerLabels) }
            (binding.scoreHistoryItems.adapter as? ListAdapter<Any, *>)?.submitList(scoreHistoryItems)
        }
    }

    /**
     * Subtracts the header column width from the full display width, then divides by the item
     * width and truncates. For example, (1080 - 120) / 96 gives 10 columns.
     */
    private fun calculateNumberOfColumnsScoreHistory(): Int =
        (requireContext().resources.displayMetrics.widthPixels -
        resDimen(R.dimen.membership_card_score_history_header_width)) /
        resDimen(R.dimen.membership_card_score_history_item_width)
}
