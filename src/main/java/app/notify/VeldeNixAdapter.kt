/*
 * Backs a RecyclerView from a mutable items list that callers fill and then notify. Each row is
 * inflated from the item binding and given both click callbacks, which stay null unless supplied.
 */
package app.notify

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garmelia.android.rulesofgolf.common.databinding.ViewholderVeldeNixItemBinding

class VeldeNixAdapter(
    val onItemClick: ((String, String) -> Unit)? = null,
    private val onContentClick: ((String) -> Unit)? = null
) : RecyclerView.Adapter<VeldeNixViewHolder>() {

    val items = mutableListOf<VeldeNixListItem>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VeldeNixViewHolder(
            ViewholderVeldeNixItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: VeldeNixViewHolder, position: Int) {
        val item = items[position]
        // Every row but the final one gets a bottom divider: with three items, positions 0 and 1
        // show it and position 2 does not.
        val isNotLast = position != itemCount - 1
        holder.bind(item, isNotLast, onItemClick, onContentClick)
    }
}
