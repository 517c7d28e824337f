/*
 * Shows the row labels of the score history as a one-string-per-row list. The view type is the
 * layout resource id, and onCreateViewHolder uses it directly as the layout to inflate through
 * data binding, so every row uses the same header item layout.
 */
package ca.renbedor.app.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ca.renbedor.app.R
import ca.renbedor.app.databinding.MembershipCardScoreHistoryHeaderItemBinding
import com.dralanor.trikot.viewmodels.adapter.NoDiffCallback

class MembershipCardScoreHistoryHeaderAdapter : ListAdapter<String, MembershipCardScoreHistoryHeaderViewHolder>(NoDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembershipCardScoreHistoryHeaderViewHolder {
        val binding: MembershipCardScoreHistoryHeaderItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return MembershipCardScoreHistoryHeaderViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int = R.layout.membership_card_score_history_header_item

    override fun onBindViewHolder(holder: MembershipCardScoreHistoryHeaderViewHolder, position: Int) {
        // Each row's label is handed to the view holder's bind method.
        holder.bind(getItem(position))
    }
}
