/*
 * Shows glossary entries in a RecyclerView, drawing each Definition as a titled row with an
 * optional number label and a section or plain divider, and every other entry as one clickable row
 * that opens a fixed page in the browser. Definition rows can track one selected position: a tap
 * repaints the old and new rows and reports the tapped item to the optional callback. As a
 * SectionIndexer it drives fast scrolling: getSections builds the labels and fills
 * sectionPositions, which getPositionForSection and getSectionForPosition then read, so
 * getSections must run before the other two.
 */
package app.definitions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.extensions.openUrlInBrowser
import app.media.GlossaryEntry as DefinitionInfoItem
import com.garmelia.android.rulesofgolf.common.R
import kotlinx.android.extensions.LayoutContainer

internal class DefinitionListAdapter(
    var items: List<DefinitionInfoItem>,
    private val highlightSelection: Boolean,
    private val onItemClick: ((DefinitionInfoItem.Definition) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {

    /**
     * Adapter position of the last tapped row, written by DefinitionViewHolder click listeners; it
     * starts at 0, so when highlightSelection is true the first row shows as selected before any
     * tap.
     */
    private var selectedPosition = 0
    /**
     * Adapter positions of section starts, appended by getSections in the same order as its
     * labels, so entry i here matches label i.
     */
    private val sectionPositions: ArrayList<Int> = ArrayList()

    override fun getItemCount(): Int = items.size

    /**
     * Any entry that is not a Definition gets the other row type, so onCreateViewHolder and
     * onBindViewHolder only special-case VIEW_TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int = when(items[position]) {
        is DefinitionInfoItem.Definition -> VIEW_TYPE_ITEM
        else -> VIEW_TYPE_ROLEX_PARTNERSHIP
    }

    inner class RolexPartnershipViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            // Set once per holder, since this row has no per-position data to rebind.
            containerView.setOnClickListener {
                containerView.context.openUrlInBrowser("https://www.rolex.com")
            }
        }
    }

    inner class DefinitionViewHolder(
        override val containerView: View,
        val highlightSelection: Boolean,
        private val onItemClick: ((DefinitionInfoItem.Definition) -> Unit)? = null,
    ) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Views are looked up once when the holder is created and reused on every bind of a
         * recycled view.
         */
        private val titleTextView = containerView.findViewById<TextView>(R.id.itemTitleTextView)
        private val numberTextView = containerView.findViewById<TextView>(R.id.itemNumberTextView)
        private val divider = containerView.findViewById<View>(R.id.divider)
        private val dividerSection = containerView.findViewById<View>(R.id.dividerSection)

        fun bind(information: DefinitionInfoItem.Definition) {
            if (information.character.isNullOrEmpty()) {
                numberTextView.text = ""
                // INVISIBLE rather than gone keeps the number's space in the layout.
                numberTextView.visibility = View.INVISIBLE
            } else {
                numberTextView.text = information.character
                numberTextView.isVisible = true
            }
            titleTextView.text = information.term
            // Exactly one of the two dividers is shown: the section divider when endSection is
            // set, the plain one otherwise.
            if (information.endSection) {
                dividerSection.isVisible = true
                divider.isVisible = false
            } else {
                dividerSection.isVisible = false
                divider.isVisible = true
            }
            // The transparent branch is needed because views are recycled: without it a row reused
            // at another position would keep the selected colour. When highlightSelection is false
            // the background is left as inflated.
            if (highlightSelection && bindingAdapterPosition == selectedPosition) {
                containerView.setBackgroundColor(containerView.context.getColor(R.color.ruleListSelectedItemColor))
            } else if (highlightSelection) {
                containerView.setBackgroundColor(containerView.context.getColor(android.R.color.transparent))
            }

            containerView.setOnClickListener {
                // Both rows are marked changed before selectedPosition is overwritten, and the
                // rebind runs later, so it sees the new value; notifying the old index is what
                // clears its colour. E.g. selected 2, tap row 5: rows 5 and 2 rebind, 5 gets the
                // colour and 2 goes transparent.
                notifyItemChanged(bindingAdapterPosition)
                notifyItemChanged(selectedPosition)
                onItemClick?.invoke(information)
                selectedPosition = bindingAdapterPosition
            }
        }
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Reads positions recorded by getSections; called before getSections, or with an index
        // past the labels, it throws IndexOutOfBoundsException.
        return sectionPositions[sectionIndex]
    }

    /**
     * Returns the index of the last section starting at or before the given adapter position.
     */
    override fun getSectionForPosition(position: Int): Int {
        // distinct collapses positions appended again by repeated getSections calls. E.g. starts
        // [0, 4, 9] and position 5: two starts are at or below 5, giving section 1; a position
        // before every start gives -1, raised to 0.
        return (sectionPositions.distinct().count { it <= position } - 1).coerceAtLeast(0)
    }

    // Collects the section labels and records the adapter position of each one.
    override fun getSections(): Array<out Any> {
        val sections = ArrayList<String>()
        for (i in items.indices) {
            // Only Definition entries with a non-null character start a section, and that
            // character is the label.
            if (items[i] is DefinitionInfoItem.Definition && (items[i] as DefinitionInfoItem.Definition).character != null) {
                sections.add((items[i] as DefinitionInfoItem.Definition).character as String)
                sectionPositions.add(i)
            }
        }
        return sections.toTypedArray()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only definition rows are bound; the other row type holds no per-position data.
        when(holder.itemViewType) {
            VIEW_TYPE_ITEM -> {
                val definitionHolder = holder as DefinitionViewHolder
                definitionHolder.bind(items[position] as DefinitionInfoItem.Definition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_definition_list, parent, false)
                DefinitionViewHolder(
                    containerView = view,
                    highlightSelection = highlightSelection,
                    onItemClick = onItemClick
                )
            }
            else -> {
                // Every view type other than VIEW_TYPE_ITEM inflates the partnership row.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_rolex_partnership, parent, false)
                RolexPartnershipViewHolder(view)
            }
        }
    }

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_ROLEX_PARTNERSHIP = 1
    }
}
