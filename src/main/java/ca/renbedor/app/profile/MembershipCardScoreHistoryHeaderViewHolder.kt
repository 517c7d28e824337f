/*
 * Holds the binding of one header cell in a RecyclerView and puts a column label into it.
 */
package ca.renbedor.app.profile

import androidx.recyclerview.widget.RecyclerView
import ca.renbedor.app.databinding.MembershipCardScoreHistoryHeaderItemBinding

/**
 * One column label of the membership card's score history header.
 */
class MembershipCardScoreHistoryHeaderViewHolder(private val binding: MembershipCardScoreHistoryHeaderItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Called on every reuse of the holder, so the text is always replaced.
     */
    fun bind(label: String) {
        binding.header.text = label
    }
}
