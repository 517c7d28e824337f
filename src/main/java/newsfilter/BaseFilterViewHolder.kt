/*
 * Shared supertype for the header and filter row holders in the list.
 */
package newsfilter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseFilterViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)
