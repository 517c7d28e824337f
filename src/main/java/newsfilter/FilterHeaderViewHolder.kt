/*
 * Holds a header row's binding; the adapter sets its text directly.
 */
package newsfilter

import databinding.ItemFilterNewHeaderBinding

class FilterHeaderViewHolder(val binding: ItemFilterNewHeaderBinding) :
    BaseFilterViewHolder(binding.root) {

    companion object {
    }
}
