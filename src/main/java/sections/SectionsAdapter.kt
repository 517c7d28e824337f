/*
 * Rows are built in code rather than inflated. The item list is fixed at construction, so new data
 * needs a new adapter.
 */
package sections

import android.text.Html
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.RuleItem
import com.garmelia.android.rulesofgolf.common.presentation.widget.SectionView

/**
 * One SectionView row a section ("number title"). A tap reports the item with its position in
 * the rule's whole content: its row plus [firstPosition].
 */
internal class SectionsAdapter(
    private val items: List<RuleItem.Rule>,
    private val firstPosition: Int,
    private val onItemClick: (Pair<RuleItem, Int>) -> Unit
) : RecyclerView.Adapter<SectionsAdapter.SectionViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val view = SectionView(parent.context).apply {
            // Views made in code have no layout params, so rows get full width and wrap their
            // height here.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return SectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val item = items[position]
        // Html.fromHtml parses markup and entities and toString drops the spans, so "3.1
        // <b>Ball</b>" displays as "3.1 Ball".
        holder.sectionView.setText(
            Html.fromHtml("${item.numberToDisplay} ${item.title}", Html.FROM_HTML_MODE_LEGACY).toString()
        )
        holder.sectionView.setOnClickListener {
            // With firstPosition 1 from RulesObserver, the row at position 2 reports 3, that
            // item's index in the list before its first entry was dropped.
            onItemClick(item to position + firstPosition)
        }
    }

    class SectionViewHolder(val sectionView: SectionView) : RecyclerView.ViewHolder(sectionView)
}
