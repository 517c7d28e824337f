/*
 * Shows a list that mixes headers and resource rows. getItemViewType picks a holder kind,
 * onCreateViewHolder builds it, and onBindViewHolder fills it with translated labels and passes
 * item clicks to the listener. Callers fill items directly, and this class sends no change
 * notification.
 */
package app.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.translations.TextProvider

class ResourceAdapter(
  private var textProvider: TextProvider,
  private var onItemClickListener: (ResourceItem.Item.ItemType) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val items = mutableListOf<ResourceItem>()

  override fun getItemCount(): Int = items.size

  // View type 0 is a header row, 1 is a resource row.
  override fun getItemViewType(position: Int) =
      when (items[position]) {
        is ResourceItem.Header -> 0
        is ResourceItem.Item -> 1
      }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as BaseViewHolder
    val item = items[position]

    // If a holder and its item do not match in type, the safe casts skip binding that row instead
    // of crashing.
    when (viewHolder) {
      is HeaderViewHolder ->
          (item as? ResourceItem.Header)?.run {
            viewHolder.binding.rootText.text = textProvider.get(labelKey)
          }
      is ItemViewHolder ->
          (item as? ResourceItem.Item)?.run { viewHolder.bind(this, textProvider, onItemClickListener) }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      when (viewType) {
        0 -> HeaderViewHolder.create(parent)
        1 -> ItemViewHolder.create(parent)
        else -> throw NoWhenBranchMatchedException()
      }

}
