/*
 * Shows ReviewAnswerItem rows, each bound by a ReviewAnswerViewHolder. Expansion state lives in
 * the items: a holder's toggle callback writes the new flag into its item and asks for that row to
 * be rebound.
 */
package welvifen

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.translations.TextProvider

class ReviewAnswerAdapter(
    private val linkClickListener: (String) -> Unit,
    private val textProvider: TextProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<ReviewAnswerItem>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReviewAnswerViewHolder).bind(position,
          items[position],
          { expanded ->
              items[position].isExplanationExpanded = expanded
              // Rebinding makes the holder reapply explanation visibility and arrow rotation from
              // the updated flag.
              notifyItemChanged(position)
          },
          linkClickListener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReviewAnswerViewHolder.create(parent, textProvider)
    }
}
