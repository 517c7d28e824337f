/*
 * Adapter for the vertical skins player list, whose layout comes entirely from the caller's mapper
 * and whose rows use the base GolfViewHolder with no extra behaviour.
 */
package ca.renbedor.app.score

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.common.adapter.GolfViewModelAdapter
import ca.renbedor.app.databinding.StartRoundSkinsGamePlayerHorizontalViewBinding
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleSkinsPlayerViewModel

class HoleByHoleSkinPlayerVerticalAdapter(
    lifecycleOwner: LifecycleOwner,
    viewTypeMapper: (HoleByHoleSkinsPlayerViewModel) -> Int
) :
    GolfViewModelAdapter<HoleByHoleSkinsPlayerViewModel>(lifecycleOwner, layoutMapper = viewTypeMapper) {

    override fun instantiateViewHolder(
        viewType: Int,
        binding: ViewDataBinding
    ): GolfViewHolder<StartRoundSkinsGamePlayerHorizontalViewBinding, HoleByHoleSkinsPlayerViewModel> {
        // The viewType is ignored and every binding is cast to
        // StartRoundSkinsGamePlayerHorizontalViewBinding, so a layout that generates any other
        // binding class throws ClassCastException here.
        return GolfViewHolder(binding as StartRoundSkinsGamePlayerHorizontalViewBinding)
    }
}
