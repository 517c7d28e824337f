/*
 * Shared RecyclerView holder base, so SearchResultsAdapter can cast every row alike.
 */
package search

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem)
