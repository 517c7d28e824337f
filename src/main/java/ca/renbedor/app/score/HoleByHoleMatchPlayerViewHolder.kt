/*
 * Binds one team row of the match-play results list and keeps its background in step with the
 * team's selection stream.
 */
package ca.renbedor.app.score

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

import androidx.lifecycle.LifecycleOwner

import ca.renbedor.app.R
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.databinding.HoleByHoleMatchPlayTeamItemBinding
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleMatchPlayTeamViewModel

import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.trikot.streams.reactive.observe

class HoleByHoleMatchPlayerViewHolder(
    private val lifecycleOwner: LifecycleOwner,
    binding: HoleByHoleMatchPlayTeamItemBinding
) : GolfViewHolder<HoleByHoleMatchPlayTeamItemBinding, HoleByHoleMatchPlayTeamViewModel>(binding) {
    override fun bind(viewModel: HoleByHoleMatchPlayTeamViewModel) {
        super.bind(viewModel)

        // Each emission builds a new RippleDrawable instead of changing the old one. Its ripple
        // colour is lilyGrey, its mask is a very_light_blue ColorDrawable when selected or a white
        // one otherwise, and it has no content layer. The observation lasts as long as the
        // lifecycle owner passed in by the adapter.
        viewModel.isSelected().observe(lifecycleOwner) { isSelected ->
            binding.root.apply {
                background = run {
                    val textColor = context.resColor(R.color.lilyGrey)
                    val colorStateList = ColorStateList.valueOf(textColor)

                    val selectedColor = if (isSelected) {
                        context.resColor(R.color.very_light_blue)
                    } else {
                        context.resColor(R.color.white)
                    }

                    val mask: Drawable = ColorDrawable(selectedColor)
                    RippleDrawable(colorStateList, mask, null)
                }

            }
        }
    }
}
