/*
 * Holder for header rows, built from a TextPairBinding inflated with the parent's inflater.
 */
package app.base

import android.view.ViewGroup
import app.databinding.TextPairBinding

class HeaderViewHolder(val binding: TextPairBinding) :
    BaseViewHolder(binding.root) {

    companion object {
        fun create(viewGroup: ViewGroup): HeaderViewHolder {
            // Inflated against the parent for layout params but not attached; RecyclerView
            // attaches it.
            val binding = TextPairBinding.inflate(
                viewGroup.inflaterFor(),
                viewGroup,
                false
            )
            return HeaderViewHolder(binding)
        }
    }
}
