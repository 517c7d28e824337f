/*
 * Common parent that ResourceAdapter casts every holder to before binding.
 */
package app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
