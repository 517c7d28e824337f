/*
 * Renders the search filters as a two-level list. The outer adapter inflates one section row
 * layout for each SearchFiltersSectionViewModel. Each section row hosts an inner adapter for that
 * section's items. Both adapters extend GolfViewModelAdapter, whose layoutMapper chooses a layout
 * resource from each view model. The same lifecycle owner is handed down to every inner adapter.
 */
package ca.renbedor.app.map

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import ca.renbedor.app.R
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.common.adapter.GolfViewModelAdapter
import ca.renbedor.app.databinding.SearchFiltersSectionItemBinding
import ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersItemType
import ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersItemViewModel
import ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersSectionViewModel

/**
 * Every section uses the same row layout, so the layoutMapper ignores its view model.
 */
class SearchFiltersSectionAdapter(private val lifecycleOwner: LifecycleOwner) : GolfViewModelAdapter<SearchFiltersSectionViewModel>(lifecycleOwner, layoutMapper = { R.layout.search_filters_section_item }) {
    override fun instantiateViewHolder(viewType: Int, binding: ViewDataBinding): SectionViewHolder =
        SectionViewHolder(lifecycleOwner, binding as SearchFiltersSectionItemBinding)

    class SectionViewHolder(lifecycleOwner: LifecycleOwner, binding: SearchFiltersSectionItemBinding): GolfViewHolder<SearchFiltersSectionItemBinding, SearchFiltersSectionViewModel>(binding) {
        // The inner adapter is created once per view holder, at construction. A recycled holder
        // keeps its existing inner adapter and does not build a new one on each bind.
        init {
            with (binding) {
                items.adapter = SearchFilterSectionItemAdapter(lifecycleOwner)
            }
        }
    }

    class SearchFilterSectionItemAdapter(lifecycleOwner: LifecycleOwner): GolfViewModelAdapter<SearchFiltersItemViewModel>(lifecycleOwner, layoutMapper = { vm ->
        when (vm.type) {
            SearchFiltersItemType.MULTI_CHOICES -> R.layout.search_filters_section_multi_choices_item
            SearchFiltersItemType.CHECKBOX -> R.layout.search_filters_section_checkbox_item
            else -> throw IllegalStateException("Unmapped viewmodel $vm")
        }
    }) {
        // Both item layouts share the plain GolfViewHolder and differ only in the layout chosen
        // above.
        override fun instantiateViewHolder(viewType: Int, binding: ViewDataBinding): GolfViewHolder<ViewDataBinding, SearchFiltersItemViewModel> =
            GolfViewHolder(binding)
    }
}
