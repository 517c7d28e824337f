/*
 * Fills one search-map list row per result: the adapter always uses a single facility layout and
 * wraps each binding in a FacilityViewHolder, whose bind sets the title and subtitle, then the
 * promotion banner, the image and the warning from the view model. Each configure step sets
 * visibility in both branches, so a recycled row never keeps the previous item's banner, image or
 * warning state.
 */
package ca.renbedor.app.map

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import ca.renbedor.app.R
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.common.adapter.GolfViewModelAdapter
import ca.renbedor.app.databinding.SearchMapFacilityItemBinding
import ca.renbedor.app.viewmodels.searchmap.SearchMapResultType
import ca.renbedor.app.viewmodels.searchmap.SearchMapResultViewModel
import com.dralanor.trikot.viewmodels.resourceId
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

class SearchMapFacilityAdapter(lifecycleOwner: LifecycleOwner) :
        GolfViewModelAdapter<SearchMapResultViewModel>(layoutMapper = { R.layout.search_map_facility_item }, lifecycleOwner = lifecycleOwner) {

    override fun instantiateViewHolder(viewType: Int, binding: ViewDataBinding): FacilityViewHolder {
        // The cast holds only because the layout mapper returns search_map_facility_item for every
        // view type; any other layout would throw ClassCastException here.
        return FacilityViewHolder(binding as SearchMapFacilityItemBinding)
    }

    class FacilityViewHolder(binding: SearchMapFacilityItemBinding) : GolfViewHolder<SearchMapFacilityItemBinding, SearchMapResultViewModel>(binding) {
        override fun bind(viewModel: SearchMapResultViewModel) {
            super.bind(viewModel)
            binding.title.text = viewModel.title
            binding.subTitle.text = viewModel.subTitle
            configurePromotion(viewModel)
            configureImage(viewModel)
            configureWarning(viewModel)
        }

        private fun configureWarning(viewModel: SearchMapResultViewModel) {
            binding.warningAffiliated.visibility = if (viewModel.warningMessage != null) View.VISIBLE else View.GONE
            // Text is assigned even when null, so a hidden warning view is also cleared.
            binding.warningAffiliated.text = viewModel.warningMessage
        }

        private fun configurePromotion(viewModel: SearchMapResultViewModel) {
            val promotionBanner = viewModel.promotionBanner
            if (promotionBanner != null) {
                binding.promotionBanner.text = promotionBanner
                binding.promotionBanner.visibility = View.VISIBLE
            } else {
                binding.promotionBanner.visibility = View.GONE
            }
        }

        private fun configureImage(viewModel: SearchMapResultViewModel) {
            // Only GOLF_NOT_AFFILIATED rows hide the image, but the load below still runs for
            // them.
            binding.image.visibility = if (viewModel.type != SearchMapResultType.GOLF_NOT_AFFILIATED) View.VISIBLE else View.GONE
            // A null resource id means no placeholder, which selects the plain load in the else
            // branch.
            val placeholderImageResource = viewModel.placeholderImageResource.resourceId(binding.image.context)
            val creator: RequestCreator? = if (placeholderImageResource != null) {
                Picasso.get().load(viewModel.imageUrl).placeholder(placeholderImageResource)
                        ?: Picasso.get().load(viewModel.imageUrl)
            } else {
                Picasso.get().load(viewModel.imageUrl)
            }
            // Each bind starts a new Picasso request aimed at this row's ImageView, so a reused
            // row loads the current item's image.
            creator?.into(binding.image)
        }
    }
}
