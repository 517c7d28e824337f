/*
 * Abstract RecyclerView view holder base that wraps an item view and adds no members.
 */
package app.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
