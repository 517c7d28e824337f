/*
 * Binds one skins result row in the hole-by-hole stats list by filling its nested players
 * RecyclerView in one of two arrangements, chosen by the view model's layoutType. The horizontal
 * arrangement gets a non-wrapping flexbox row with spacing decoration and an anonymous adapter of
 * HoleByHoleSkinHorizontalPlayerViewHolder items. Any other layout type gets a vertical
 * LinearLayoutManager list backed by HoleByHoleSkinPlayerVerticalAdapter. Each bind builds a fresh
 * layout manager and adapter and then submits the view model's players, so rebinding a recycled
 * holder replaces whatever the previous item set up.
 */
package ca.renbedor.app.score

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import ca.renbedor.app.R
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.common.adapter.GolfViewModelAdapter
import ca.renbedor.app.common.adapter.HorizontalSpacesItemDecoration
import ca.renbedor.app.databinding.HoleByHoleSkinsResultsBinding
import ca.renbedor.app.databinding.StartRoundSkinsGamePlayerHorizontalViewBinding
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleSkinsPlayerViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleSkinsResultLayoutType
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleSkinsResultViewModel
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.removeAllItemDecorators
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setMarginBottom

class HoleByHoleSkinPlayerResultViewHolder(
    private val lifecycleOwner: LifecycleOwner,
    binding: HoleByHoleSkinsResultsBinding
) :
    GolfViewHolder<HoleByHoleSkinsResultsBinding, HoleByHoleSkinsResultViewModel>(binding) {

    override fun bind(viewModel: HoleByHoleSkinsResultViewModel) {
        super.bind(viewModel)
        // Only HORIZONTALLY takes this branch; every other layout type falls through to the
        // vertical list below.
        if (viewModel.layoutType == HoleByHoleSkinsResultLayoutType.HORIZONTALLY) {
            binding.playerSpacer.setMarginBottom(OVERLAP_MARGIN_HORIZONTAL_LAYOUT)
            binding.players.run {
                // Bind runs again whenever a recycled holder is reused, so old decorations are
                // cleared first; without this, each rebind would stack another spacing decoration
                // and the gaps would keep growing.
                removeAllItemDecorators()
                addItemDecoration(HorizontalSpacesItemDecoration(
                    resDimen(R.dimen.start_round_players_item_spacing),
                    resDimen(R.dimen.start_round_margin),
                    resDimen(R.dimen.start_round_margin)
                ))
                val layoutManager = FlexboxLayoutManager(context)
                // NOWRAP keeps every player on a single line however many there are.
                layoutManager.flexWrap = FlexWrap.NOWRAP
                // With two players, the free space is split evenly at both edges and between them;
                // with any other count, the first and last players sit at the edges and the free
                // space is shared only between neighbours.
                if (viewModel.players.size == 2) {
                    layoutManager.justifyContent = JustifyContent.SPACE_EVENLY
                } else {
                    layoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
                }
                this.layoutManager = layoutManager
                this.adapter = object :
                    GolfViewModelAdapter<HoleByHoleSkinsPlayerViewModel>(lifecycleOwner, layoutMapper = {
                        R.layout.start_round_skins_game_player_horizontal_view
                    }) {
                    override fun instantiateViewHolder(
                        viewType: Int,
                        binding: ViewDataBinding
                    ): HoleByHoleSkinHorizontalPlayerViewHolder {
                        return HoleByHoleSkinHorizontalPlayerViewHolder(
                            lifecycleOwner,
                            binding as StartRoundSkinsGamePlayerHorizontalViewBinding
                        )
                    }
                }
                (adapter as? ListAdapter<Any, *>)?.submitList(viewModel.players)
            }
        } else {
            binding.playerSpacer.setMarginBottom(OVERLAP_MARGIN_VERTICAL_LAYOUT)
            binding.players.run {
                layoutManager = LinearLayoutManager(context)
                adapter = HoleByHoleSkinPlayerVerticalAdapter(
                    lifecycleOwner,
                    viewTypeMapper = {
                        R.layout.start_round_skins_game_player_vertical_view
                    }
                )
                (adapter as? ListAdapter<Any, *>)?.submitList(viewModel.players)
            }
        }
    }

    companion object {
        /**
         * Spacer bottom margins converted from dp to pixels when the companion is initialised: 35
         * for the vertical layout and 41 for the horizontal one.
         */
        private val OVERLAP_MARGIN_VERTICAL_LAYOUT = 35.dpToPx
        private val OVERLAP_MARGIN_HORIZONTAL_LAYOUT = 41.dpToPx
    }
}
