package newsfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemFilterNewHeaderBinding
import databinding.ItemSearchNewsBinding
import app.media.ListRow

/**
 * An adapter class that extends RecyclerView.Adapter and is used to display a list of items in a
 * RecyclerView.
 */
class NewsFilterAdapter(
    private val onCheckedChange: ((Boolean) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The view type of a row is the ordinal of its ViewType
    private enum class ViewType { HEADER, FILTER }

    // items is a mutable list of ListRow objects
    val items: MutableList<ListRow> = mutableListOf()
    /**
     * Changes made directly to items are not reported to the RecyclerView; callers must notify the
     * adapter themselves.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Replaces every row with [rows] and redraws the whole list.
     */
    fun submitRows(rows: List<ListRow>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    /**
     * The rows as shown, with the selections made on them.
     */
    fun currentRows(): List<ListRow> = items.toList()

    /**
     * Every ListRow subtype must map to a ViewType here, because onCreateViewHolder turns the
     * returned ordinal back into a ViewType by index.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ListRow.Header -> ViewType.HEADER.ordinal
        is ListRow.Filter -> ViewType.FILTER.ordinal
    }

        /*
        * The onBindViewHolder() function is responsible for binding data to the ViewHolder's views.
    * It takes two parameters - the ViewHolder itself and the position of the item in the RecyclerView.
    * In this function, the item at the specified position is retrieved from the items list and depending on
    * the type of item, the appropriate binding is done:
            If the item is a ListRow.Filter object,
            it cast the ViewHolder to FilterItemViewHolder and calls the bind() function of the ViewHolder,
            passing in the item as well as an onFilterClick lambda function.
            The onFilterClick function
            is responsible for updating the data when the user clicks on a filter. It updates the newsFilter object
            in the FilterRow with the new selected state, replaces the original item in the items list with the updated item,
            and notifies the adapter of the changed item so that the UI can be updated accordingly.
    * If the item is a ListRow.Header object, it cast the ViewHolder to FilterHeaderViewHolder and sets the header text view in the binding
            with the header text.
        * */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates extends BaseFilterViewHolder, so the cast holds for
        // the view types defined here.
        @Suppress("NAME_SHADOWING") val holder = holder as BaseFilterViewHolder
        val item = items[position]
        // A row of one type bound to a holder of the other type is skipped, not allowed to crash.
        when (item) {
            is ListRow.Filter -> {
                /*
          This variable is a lambda function that takes a Boolean argument
          and performs the following actions:
          - Copies the filter object with its `selected` property set to the input boolean value.
          - Replaces the current item in the `items` list at the specified position with the updated filter object.
          - Notifies the adapter that the item at the specified position has changed.
          - Invokes the `onCheckedChange` callback with a boolean representing whether
          at least one filter is currently selected in the `items` list.
          If none of the filters are selected, `onCheckedChange` will be invoked with
          `false`, otherwise it will be invoked with `true`.
          */
                (holder as? FilterItemViewHolder)?.bind(item,
                    onFilterClick = { select ->
                        val updatedFilter = item.newsFilter.copy(isSelected = select)
                        items[position] = ListRow.Filter(updatedFilter)
                        notifyItemChanged(position)
                        // onCheckedChange will be called any time a filter row is selected or deselected
                        // Its parameter will indicate if at least one row is selected (true) already or none is selected (false)
                        onCheckedChange?.invoke(items.filterIsInstance<ListRow.Filter>()
                            .count { it.newsFilter.isSelected } != 0)
                    })

            }
            is ListRow.Header -> if (holder is FilterHeaderViewHolder) {
                holder.binding.headerTv.text = item.text
            }
        }
    }


    /*
* The onCreateViewHolder() function is responsible for creating the appropriate ViewHolder
* based on the viewType parameter. In this function, a when expression on the ViewType is used to determine
* which ViewHolder should be created. Once it is determined, the appropriate
* binding is inflated using the inflate() method of the binding, and the appropriate ViewHolder is created
* and returned.
    * */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (ViewType.values()[viewType]) {
            // The order of the ViewType entries must not change, because viewType is the ordinal
            // returned by getItemViewType.
            ViewType.FILTER -> FilterItemViewHolder(
                ItemSearchNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            // Both layouts are inflated without attaching to parent, since the RecyclerView adds
            // the item view itself.
            ViewType.HEADER -> FilterHeaderViewHolder(
                ItemFilterNewHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
}
