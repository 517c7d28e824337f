/*
 * Shows ContentItem2 entries in a RecyclerView as rule or clarification rows, optional section
 * titles, and a banner row for any other item. getItemViewType picks a type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. The row holders are inner classes
 * and share selectedPosition with selectRule. Whenever the selection changes, both the old and the
 * new row are notified, so they rebind with the right background. SectionIndexer labels are rule
 * and clarification numbers, built in getSections.
 */
package rules.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import app.extensions.openUrlInBrowser
import app.media.ContentItem2
import app.model.RuleType

import com.garmelia.android.rulesofgolf.common.R

import kotlinx.android.extensions.LayoutContainer

/**
 * selectable turns on row highlighting, readOnly keeps every row unhighlighted, and onItemClick
 * may be null.
 */
class RuleListAdapter(
    items: List<ContentItem2>,
    private val selectable: Boolean,
    private val readOnly: Boolean,
    private val sectioned: Boolean,
    private val onItemClick: ((contentItem: ContentItem2) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {

    /**
     * Readable from outside, but only replaced through setItems, so every change comes with a
     * redraw.
     */
    var items: List<ContentItem2> = items
        private set

    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is treated as
     * selected before any click, and it is the fallback in selectRule.
     */
    private var selectedPosition: Int = 0

    /**
     * Filled by getSections in the same order as the labels it returns, so index i of both refers
     * to one section.
     */
    private val sectionPositions = ArrayList<Int>()

    // 0: rule or clarification row, 1: section title, 2: partnership banner
    override fun getItemViewType(position: Int): Int {
        // When not sectioned, Section items fall through to type 2 and get the banner layout
        // instead of a title.
        return if (sectioned) when(items[position]) {
            is ContentItem2.RuleSummary, is ContentItem2.ClarificationsItem -> 0
            is ContentItem2.Section -> 1
            else -> 2
        } else when(items[position]) {
            is ContentItem2.RuleSummary, is ContentItem2.ClarificationsItem -> 0
            else -> 2
        }
    }

    override fun getItemCount() = items.size

    override fun getSections(): Array<out Any?> {
        val alphabetString = ArrayList<String>()
        // Only summaries of type RULE and every clarification become sections. For example, items
        // [Section, RULE, SUB_RULE, Clarification] give two labels at positions 1 and 3.
        items.forEachIndexed { index, contentItem2 ->
            when(contentItem2) {
                is ContentItem2.RuleSummary -> {
                    if (contentItem2.ruleType == RuleType.RULE) {
                        alphabetString.add(contentItem2.number)
                        sectionPositions.add(index)
                    }
                }
                is ContentItem2.ClarificationsItem -> {
                    alphabetString.add(contentItem2.number)
                    sectionPositions.add(index)
                }
            }
        }
        return alphabetString.toTypedArray()
    }

    override fun getSectionForPosition(position: Int): Int {
        return sectionPositions[position]
    }

    /**
     * Relies on getSections having filled sectionPositions first. On an empty list, any index
     * throws IndexOutOfBoundsException.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        return sectionPositions[sectionIndex]
    }

    fun setItems(newItems: List<ContentItem2>) {
        items = newItems
        // A full refresh, as the new list can differ from the old one in size as well as content.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 2 rows need no binding, because their click handler is set once in init.
        when(holder.itemViewType) {
            0 -> {
                // Type 0 holds both rule and clarification items, so the runtime class decides
                // which bind method and cast to use.
                if (items[position] is ContentItem2.RuleSummary) {
                    (holder as RuleViewHolder).bindRule(items[position] as ContentItem2.RuleSummary)
                } else {
                    (holder as RuleViewHolder).bindClarification(items[position] as ContentItem2.ClarificationsItem)
                }
            }
            1 -> (holder as SectionViewHolder).titleTextView.text =
                (items[position] as ContentItem2.Section).title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rules_list, parent, false)
                RuleViewHolder(view, selectable, readOnly, onItemClick)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_rolex_partnership, parent, false)
                RolexViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rules_section_title, parent, false)
                SectionViewHolder(view)
            }
        }
    }

    /**
     * Inner, so clicks can reach the adapter's selectedPosition and notifyItemChanged.
     */
    inner class RuleViewHolder(
        override val containerView: View,
        private val selectable: Boolean,
        private val readOnly: Boolean,
        private val onClick: ((contentItem: ContentItem2) -> Unit)?
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        val titleTextView: TextView = containerView.findViewById(R.id.itemTitleTextView)
        val numberTextView: TextView = containerView.findViewById(R.id.itemNumberTextView)

        fun bindRule(information: ContentItem2.RuleSummary) {
            titleTextView.text = information.title
            numberTextView.text = information.number
            // Holders are recycled, so each branch sets both the text appearance and the
            // background. This keeps one row's styling from leaking into another row bound to the
            // same view.
            if (information.ruleType == RuleType.RULE_COMMITTEE_SUBRULE
                || information.ruleType == RuleType.SUB_RULE) {
                numberTextView.setTextAppearance(R.style.TextRadikalLight14)
                numberTextView.setTextColor(containerView.context.getColor(R.color.commonTextColor))
                numberTextView.setBackgroundColor(containerView.context.getColor(android.R.color.transparent))
            } else {
                numberTextView.setTextAppearance(R.style.TextRadikalBold14_Blue)
                numberTextView.background = AppCompatResources.getDrawable(containerView.context, R.drawable.button_yellow)
            }
            if (selectable) {
                // Under readOnly every row stays transparent, even the one at selectedPosition.
                if (!readOnly && bindingAdapterPosition == selectedPosition) {
                    containerView.setBackgroundColor(containerView.context.getColor(R.color.ruleListSelectedItemColor))
                } else {
                    containerView.setBackgroundColor(containerView.context.getColor(android.R.color.transparent))
                }
            }
            // Set again on every bind, so the listener captures the item currently shown by this
            // recycled holder.
            containerView.setOnClickListener {
                onRuleClick(this, information, it)
            }
        }

        fun bindClarification(information: ContentItem2.ClarificationsItem) {
            titleTextView.text = information.title
            numberTextView.text = information.number
            numberTextView.setTextAppearance(R.style.TextRadikalBold14_Blue)
            numberTextView.background = AppCompatResources.getDrawable(containerView.context, R.drawable.button_yellow)
            if (selectable) {
                if (!readOnly && bindingAdapterPosition == selectedPosition) {
                    containerView.setBackgroundColor(containerView.context.getColor(R.color.ruleListSelectedItemColor))
                } else {
                    containerView.setBackgroundColor(containerView.context.getColor(android.R.color.transparent))
                }
            }
            containerView.setOnClickListener {
                onClarificationClick(this, information, it)
            }
        }

        /**
         * Notifies the clicked row and the previously selected row, then stores the new position.
         * The rebind happens later, so it sees the new value. For example, with 0 selected, a
         * click on row 4 notifies rows 4 and 0, and only row 4 highlights. The callback runs
         * before the store.
         */
        private fun onRuleClick(holder: RuleViewHolder, information: ContentItem2.RuleSummary, view: View) {
            notifyItemChanged(holder.bindingAdapterPosition)
            notifyItemChanged(selectedPosition)
            onClick?.invoke(information)
            selectedPosition = holder.bindingAdapterPosition
        }

        /**
         * Same flow as a rule click, so a clarification can hold the selection too.
         */
        private fun onClarificationClick(holder: RuleViewHolder, information: ContentItem2.ClarificationsItem, view: View) {
            notifyItemChanged(holder.bindingAdapterPosition)
            notifyItemChanged(selectedPosition)
            onClick?.invoke(information)
            selectedPosition = holder.bindingAdapterPosition
        }
    }

    inner class SectionViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        val titleTextView: TextView = containerView.findViewById(R.id.titleSectionTextView)
    }

    inner class RolexViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * The banner carries no item data, so its listener is set once when the holder is created.
         */
        init {
            containerView.setOnClickListener {
                onRolexLinkClick(this, it)
            }
        }

        /**
         * Opens a fixed web address in a browser through the context extension.
         */
        private fun onRolexLinkClick(holder: RolexViewHolder, view: View) {
            holder.containerView.context.openUrlInBrowser("https://www.rolex.com")
        }
    }

    /**
     * Only RuleSummary items match, never clarifications. For example, a code name at index 5 with
     * 2 selected notifies rows 5 and 2 and selects 5. An unknown code name selects row 0 instead.
     */
    fun selectRule(codeName: String) {
        val position = items.indexOfFirst {
            it is ContentItem2.RuleSummary && it.codeName == codeName
        }
        notifyItemChanged(if (position != -1) position else 0)
        // Must run before the assignment below, so the old row is notified and loses its
        // highlight.
        notifyItemChanged(selectedPosition)
        selectedPosition = if (position != -1) position else 0
    }
}
