/*
 * Holds a sponsor row in a list, and its only own work is adding bottom padding to the row's root
 * view when the holder is created.
 */
package ca.renbedor.app.score

import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.databinding.SponsorViewBinding

import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.setPaddingBottom
import com.dralanor.trikot.viewmodels.ListItemViewModel

class SponsorViewHolder(
    binding: SponsorViewBinding
) :
    GolfViewHolder<SponsorViewBinding, ListItemViewModel>(binding) {
    init {
        with(binding.root) {
            // The padding is set once in init, so every bind of this holder reuses it.
            setPaddingBottom(16.dpToPx)
        }
    }
}
