/*
 * Shows a list of rule items in a RecyclerView and lets it be narrowed by a text query through
 * Filterable. Each item is mapped to one of four view types, and each type has its own inner
 * holder. Rule rows get their styling, buttons and description views from the constructor flags
 * and the item's RuleType. A query runs through RuleInfoFilter, which filters allItems into items
 * and stores the query in filterQuery. Rows bound after that highlight the query in their number,
 * title, subtitle and description text.
 */
package ruleinfo

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsEvent2
import app.analytics.QuizLengthListener
import app.databinding.ItemTextViewDescriptionRuleBinding
import app.databinding.ItemVideoDescriptionBinding
import app.extensions.formatMinutesSeconds
import app.extensions.highlightMatches
import app.extensions.isDarkTheme
import app.extensions.loadImage
import app.extensions.openUrlInBrowser
import app.extensions.replaceUrlSpans
import app.extensions.setHtmlText
import app.extensions.stripEmptyParagraphs
import app.media.ContentItem
import app.media.RuleItem
import app.model.Edition
import app.model.RuleType
import app.translations.TextProvider

import com.google.android.material.shape.CornerFamily
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.widget.DiagramViewPager

import kotlinx.android.extensions.LayoutContainer

/**
 * Nullable callbacks are always called with ?.invoke, so passing null makes the matching tap do
 * nothing. analytics is public because NextPrevViewHolder reaches it through the outer instance.
 */
class RuleInfoAdapter(
    items: List<RuleItem>,
    private val rulesOnlyMode: Boolean,
    private val hideSectionButtons: Boolean,
    private val showSectionButtons: Boolean,
    private val textProvider: TextProvider,
    private val hideSubRuleLink: Boolean,
    private val sectionsEnabled: Boolean,
    val analytics: QuizLengthListener,
    private val onLinkClick: ((url: String) -> Unit)?,
    private val onSectionClick: ((String) -> Unit)?,
    private val onFindClick: ((Unit) -> Unit)?,
    private val onCrossLinkClick: ((Unit) -> Unit)?,
    private val onNavigateClick: ((ruleCode: String) -> Unit)?,
    private val onRuleClick: ((item: RuleItem) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Filtering always starts from this list; updateItems replaces it together with the displayed
     * list.
     */
    private var allItems = items

    /**
     * The list actually shown. getItemCount, getItemViewType and onBindViewHolder all index into
     * it, so it must only be replaced together with a notify call, as updateItems and
     * publishResults do.
     */
    var items = items

    /**
     * Written by performFiltering and read by onBindViewHolder for Rule rows, so rows bound after
     * a filter run highlight that query.
     */
    private var filterQuery = ""

    /**
     * The new list can differ in length from the old one, so the whole list is invalidated.
     */
    fun updateItems(rules: List<RuleItem>) {
        // filterQuery is left as it was, so rows bound after an update still highlight the last
        // query, even though the new list is not filtered by it.
        allItems = rules
        items = rules
        notifyDataSetChanged()
    }

    /**
     * A new filter object is returned on each call, but every instance writes the same adapter
     * fields.
     */
    override fun getFilter() = RuleInfoFilter()

    override fun getItemCount() = items.size

    /**
     * Types 0 to 2 match Rule, Separator and NextAndPrevious. Every other subtype becomes 3, which
     * onCreateViewHolder inflates as an empty spacer row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is RuleItem.Rule -> 0
            is RuleItem.Separator -> 1
            is RuleItem.NextAndPrevious -> 2
            else -> 3
        }
    }

    /**
     * Only types 0 and 2 carry data. Separator and spacer holders are set up once when created, so
     * they are skipped here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> (holder as RuleViewHolder).bind(items[position] as RuleItem.Rule, filterQuery)
            2 -> (holder as NextPrevViewHolder).bind(items[position] as RuleItem.NextAndPrevious)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // True when the list displayed at this moment holds any Rule of type RULE. It is
                // captured once per holder at creation, so a recycled holder keeps the value from
                // when it was made, even after the list is filtered or replaced.
                val isLastRule = items.any { it is RuleItem.Rule && it.ruleType == RuleType.RULE }
                // Arguments are matched to the holder's parameters by position, not by name. The
                // holder's callback parameters receive the adapter callbacks in the order listed
                // here.
                RuleViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_rule_info, parent, false),
                    rulesOnlyMode,
                    hideSectionButtons,
                    showSectionButtons,
                    textProvider,
                    isLastRule,
                    hideSubRuleLink,
                    sectionsEnabled,
                    onSectionClick,
                    onFindClick,
                    onCrossLinkClick,
                    onRuleClick
                )
            }
            1 -> RolexViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rolex_partnership, parent, false))
            2 -> NextPrevViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_next_prev_rules, parent, false), onNavigateClick)
            // Any type other than 0 to 3 can only come from a change to getItemViewType, and it
            // throws below.
            3 -> SpaceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_space, parent, false))
            else -> throw IllegalStateException("Illegal viewType")
        }
    }

    /**
     * Inner class, so it can reach the adapter's own onLinkClick and outer instance, which
     * createVideoView uses for video taps.
     */
    inner class RuleViewHolder(
        override val containerView: View,
        private val rulesOnlyMode: Boolean,
        private val hideSectionButtons: Boolean,
        private val showSectionButtons: Boolean,
        private val textProvider: TextProvider,
        private val isLastRule: Boolean,
        private val hideSubRuleLink: Boolean,
        private val sectionsEnabled: Boolean,
        private val onLinkClick: ((url: String) -> Unit)?,
        private val onSectionClick: ((Unit) -> Unit)?,
        private val onFindClick: ((Unit) -> Unit)?,
        private val onRuleClick: ((item: RuleItem) -> Unit)?
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        private val parentContainer = containerView.findViewById<ConstraintLayout>(R.id.parentContainer)

        private val ruleNumberTextView = containerView.findViewById<TextView>(R.id.ruleNumberTextView)

        private val titleTextView = containerView.findViewById<TextView>(R.id.titleTextView)

        private val sectionsButton = containerView.findViewById<TextView>(R.id.sectionsButton)

        private val findInRuleTextView = containerView.findViewById<TextView>(R.id.findInRuleTextView)

        private val crossLinkSubRuleTextView = containerView.findViewById<TextView>(R.id.crossLinkTextViewSubRule)

        private val purposeStatementView = containerView.findViewById<ConstraintLayout>(R.id.purposeStatementView)

        private val subtitleTextView = containerView.findViewById<TextView>(R.id.subtitleTextView)

        private val descriptionItemsContainer = containerView.findViewById<LinearLayout>(R.id.descriptionItemsContainer)

        private val crossLinkSectionTextView = containerView.findViewById<TextView>(R.id.crossLinkTextViewSectionOrInterpretationLayer)

        private val subRuleContainer = containerView.findViewById<ConstraintLayout>(R.id.subRuleContainer)

        @SuppressLint("SetTextI18n")
        fun bind(item: RuleItem.Rule, queryText: String) = with(itemView) {
            findInRuleTextView.text = textProvider.text("rule_find_button_title")
            parentContainer.apply {
                if (item.ruleType == RuleType.RULE && rulesOnlyMode) {
                    // The cast needs parentContainer's parent in item_rule_info to be a
                    // LinearLayout. Any other parent throws ClassCastException here.
                    val params = layoutParams as LinearLayout.LayoutParams
                    // In rules-only mode a top-level rule gets a fixed height from resources and a
                    // gradient background, instead of growing with its content.
                    params.height = resources.getDimension(R.dimen.parent_container_height).toInt()
                    layoutParams = params
                    background = AppCompatResources.getDrawable(context, R.drawable.gradient_top_clarifications)
                } else {
                    val params = layoutParams as LinearLayout.LayoutParams
                    // Other rows go back to WRAP_CONTENT, which undoes the fixed height a recycled
                    // holder may still carry from a rules-only RULE row.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams = params
                    background = when (item.ruleType) {
                        RuleType.RULE -> {
                            if (item.ruleEdition == Edition.COMITEE_PROCEDURES) {
                                AppCompatResources.getDrawable(context, R.drawable.button_trans)
                            } else {
                                AppCompatResources.getDrawable(context, R.drawable.background_rules)
                            }
                        }
                        else -> AppCompatResources.getDrawable(context, R.drawable.gradient_top_subrules)
                    }
                }
            }
            subRuleContainer.apply {
                background = when (item.ruleType) {
                    RuleType.RULE -> {
                        // Committee-procedure rules and all rules in rules-only mode get no
                        // background here, so only the parent container's background shows.
                        if (item.ruleEdition == Edition.COMITEE_PROCEDURES || rulesOnlyMode) {
                            null
                        } else {
                            AppCompatResources.getDrawable(context, R.drawable.gradient_top_rules)
                        }
                    }
                    else -> AppCompatResources.getDrawable(context, R.drawable.gradient_top_subrules)
                }
            }
            ruleNumberTextView.apply {
                when (item.ruleType) {
                    RuleType.RULE -> {
                        isVisible = true
                        text = Html.fromHtml(item.numberToDisplay, Html.FROM_HTML_MODE_LEGACY)
                        setTextAppearance(R.style.TextRadikalBold24)
                        // For RULE rows the number is still laid out and takes up space, but it is
                        // drawn in a transparent color.
                        setTextColor(context.getColor(android.R.color.transparent))
                    }
                    RuleType.RULE_SECTION -> {
                        isVisible = !sectionsEnabled || item.ruleType != RuleType.RULE_COMMITTEE_SUBRULE
                        text = Html.fromHtml(item.numberToDisplay, Html.FROM_HTML_MODE_LEGACY)
                        setTextAppearance(R.style.TextRadikalLight16)
                        setTextColor(context.getColor(R.color.commonTextColor))
                    }
                    RuleType.SUB_RULE -> {
                        isVisible = !sectionsEnabled || item.ruleType != RuleType.RULE_COMMITTEE_SUBRULE
                        text = Html.fromHtml(item.numberToDisplay, Html.FROM_HTML_MODE_LEGACY)
                        setTextAppearance(R.style.TextRadikalLight16)
                        setTextColor(context.getColor(R.color.commonTextColor))
                    }
                    RuleType.RULE_COMMITTEE_SUBRULE -> {
                        isVisible = !sectionsEnabled || item.ruleType != RuleType.RULE_COMMITTEE_SUBRULE
                        text = Html.fromHtml(item.numberToDisplay, Html.FROM_HTML_MODE_LEGACY)
                        setTextAppearance(R.style.TextRadikalLight16)
                        setTextColor(context.getColor(R.color.commonTextColor))
                    }
                    else -> {
                        isVisible = false
                    }
                }
            }
            // Runs after the text is set, so it works on the current item's number and not on what
            // a recycled holder showed before.
            ruleNumberTextView.highlightMatches(queryText)
            titleTextView.apply {
                when (item.ruleType) {
                    RuleType.RULE -> {
                        isVisible = true
                        text = item.title
                        setTextAppearance(R.style.TextRadikalMedium20)
                    }
                    RuleType.RULE_SECTION -> {
                        isVisible = true
                        text = item.title
                        setTextAppearance(R.style.TextRadikalMedium20)
                    }
                    RuleType.SUB_RULE -> {
                        isVisible = true
                        text = item.title
                        setTextAppearance(R.style.TextRadikalMedium16)
                    }
                    RuleType.RULE_COMMITTEE_SUBRULE -> {
                        isVisible = !sectionsEnabled || item.ruleType != RuleType.RULE_COMMITTEE_SUBRULE
                        text = item.title
                        setTextAppearance(R.style.TextRadikalMedium16)
                    }
                    else -> {
                        isVisible = false
                    }
                }
            }
            titleTextView.highlightMatches(queryText)
            // hideSectionButtons overrides everything else. When it is set, the sections and find
            // buttons are hidden whatever the row type or showSectionButtons say.
            if (hideSectionButtons) {
                sectionsButton.visibility = View.GONE
                findInRuleTextView.visibility = View.GONE
            } else {
                sectionsButton.text = textProvider.text("rule_sections_title")
                sectionsButton.visibility = when {
                    item.ruleType == RuleType.RULE && showSectionButtons -> View.VISIBLE
                    // Example: a RULE_COMMITTEE_SUBRULE row with hideSubRuleLink and
                    // showSectionButtons both true, in a list with no RULE-type Rule, has
                    // isLastRule false and shows the button.
                    item.ruleType == RuleType.RULE_COMMITTEE_SUBRULE && hideSubRuleLink && showSectionButtons && isLastRule.not() -> View.VISIBLE
                    else -> View.GONE
                }
                // The listener is set again on each bind, replacing the one from the previous
                // item, and it passes only Unit, with no data about the row.
                sectionsButton.setOnClickListener {
                    onSectionClick?.invoke(Unit)
                }
                findInRuleTextView.visibility = when {
                    item.ruleType == RuleType.RULE -> View.VISIBLE
                    // Same rule as the sections button, except that showSectionButtons plays no
                    // part. RULE rows always show the find button unless hideSectionButtons is
                    // set.
                    item.ruleType == RuleType.RULE_COMMITTEE_SUBRULE && hideSubRuleLink && isLastRule.not() -> View.VISIBLE
                    else -> View.GONE
                }
                findInRuleTextView.setOnClickListener {
                    onFindClick?.invoke(Unit)
                }
            }
            subtitleTextView.apply {
                // A null or empty subtitle hides the view. orEmpty keeps Html.fromHtml from
                // getting null.
                visibility = if (item.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = Html.fromHtml(item.subtitle.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
                replaceUrlSpans()
                movementMethod = LinkMovementMethod.getInstance()
                linksClickable = true
            }
            // Runs after the direct parse, with the dark-theme flag and the holder's link
            // callback. highlightMatches runs last, on whatever text this leaves.
            subtitleTextView.setHtmlText(item.subtitle.orEmpty(), context.isDarkTheme(), onLinkClick)
            subtitleTextView.highlightMatches(queryText)
            // The same crossLink string goes to two views, and the row type picks which one shows:
            // the section view for RULE, the sub-rule view for SUB_RULE. For every other type both
            // stay hidden.
            crossLinkSectionTextView.visibility =
                if (item.ruleType == RuleType.RULE && item.crossLink.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            crossLinkSectionTextView.text = item.crossLink
            crossLinkSubRuleTextView.visibility =
                if (item.ruleType == RuleType.SUB_RULE && item.crossLink.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            crossLinkSubRuleTextView.text = item.crossLink
            // Shown only with a subtitle. In rules-only mode it is also hidden for RULE and
            // SUB_RULE rows. Example: rulesOnlyMode true with a RULE_SECTION row and a subtitle
            // stays visible.
            purposeStatementView.isVisible = item.subtitle.isNullOrEmpty().not() &&
                    (item.ruleType != RuleType.RULE || !rulesOnlyMode) &&
                    (item.ruleType != RuleType.SUB_RULE || !rulesOnlyMode)
            // The check reads descriptionToDisplay, but the views are built from descriptionItems.
            // An empty display string, or a section row in rules-only mode, clears the container
            // even when descriptionItems has entries.
            if (item.descriptionToDisplay.isEmpty() || (rulesOnlyMode && item.ruleType == RuleType.RULE_SECTION)) {
                descriptionItemsContainer.removeAllViews()
            } else {
                descriptionItemsContainer.apply {
                    // Views are cleared before the rebuild, so a recycled holder never adds the
                    // new item's views to the old ones.
                    removeAllViews()
                    val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    item.descriptionItems.forEach { contentItem ->
                        when (contentItem) {
                            is ContentItem.Text -> {
                                // Inflated with no parent, so the layout's root layout parameters
                                // are not applied. addView then gives it the container's default
                                // LinearLayout parameters.
                                val binding = ItemTextViewDescriptionRuleBinding.inflate(inflater, null, false)
                                with(binding.rootText) {
                                    // In this branch descriptionToDisplay is never empty. So the
                                    // check comes down to rules-only mode hiding text for RULE,
                                    // RULE_SECTION and SUB_RULE rows, while the views are still
                                    // inflated and added. Example: rulesOnlyMode true with a
                                    // RULE_COMMITTEE_SUBRULE row stays visible. Diagrams and
                                    // videos are not affected by this check.
                                    isVisible = item.descriptionToDisplay.isNotEmpty() && (!rulesOnlyMode || item.ruleType != RuleType.RULE) &&
                                            (!rulesOnlyMode || item.ruleType != RuleType.RULE_SECTION) && (!rulesOnlyMode || item.ruleType != RuleType.SUB_RULE)
                                    text = Html.fromHtml(contentItem.description, Html.FROM_HTML_MODE_LEGACY)
                                    replaceUrlSpans()
                                    movementMethod = LinkMovementMethod.getInstance()
                                    linksClickable = true
                                    setHtmlText(contentItem.description, context.isDarkTheme(), onLinkClick)
                                    highlightMatches(queryText)
                                }
                                addView(binding.root)
                            }
                            is ContentItem.Diagram -> {
                                // Each diagram item gets a new pager on each bind. Its click
                                // listener is built from the outer adapter instance, not from this
                                // holder.
                                DiagramViewPager(context).apply {
                                    setDiagrams(contentItem)
                                    setOnClickListener(SettingsChangeHandler(this@RuleInfoAdapter))
                                }.also {
                                    addView(it)
                                }
                            }
                            is ContentItem.Video -> {
                                createVideoView(contentItem, inflater).also {
                                    addView(it)
                                }
                            }
                        }
                    }
                }
            }
            // Tapping anywhere on the row passes the whole bound item to onRuleClick. The listener
            // is replaced on each bind, so it always refers to the current item.
            containerView.setOnClickListener {
                onRuleClick?.invoke(item)
            }
        }

        /**
         * Builds one detached video row: a thumbnail, an optional description and a duration. bind
         * adds it to the description container.
         */
        private fun createVideoView(video: ContentItem.Video, inflater: LayoutInflater): View {
            val binding = ItemVideoDescriptionBinding.inflate(inflater, null, false)
            val context = binding.root.context
            with(binding.thumbnailImage) {
                val radius = context.resources.getDimension(R.dimen.common_radius)
                // Only the two top corners are rounded with common_radius. toBuilder keeps the
                // bottom corners as the model already had them.
                shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                    .setTopRightCorner(CornerFamily.ROUNDED, radius)
                    .build()
                loadImage(Uri.parse(video.thumbnailUrl))
            }
            // Empty paragraphs are stripped before the emptiness check, so a description made only
            // of empty paragraphs hides the text view.
            val description = video.description.stripEmptyParagraphs()
            with(binding.descriptionText) {
                text = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
                visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
            }
            binding.durationText.text = video.durationInSeconds.formatMinutesSeconds()
            // Video clicks go to the adapter's own link callback, not the holder's.
            binding.root.setOnClickListener {
                // The video's id is passed as the url argument of the link callback.
                this@RuleInfoAdapter.onLinkClick?.invoke(video.videoId)
            }
            return binding.root
        }
    }

    /**
     * Holder for Separator rows. It binds no item data, and tapping the row opens a fixed web
     * address in the browser.
     */
    inner class RolexViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * The listener is set once at creation, since the row never changes with the bound item.
         */
        init {
            containerView.setOnClickListener {
                containerView.context.openUrlInBrowser("https://www.rolex.com")
            }
        }
    }

    /**
     * Holder for the row with previous and next navigation. Each button shows only when the item
     * gives text for it.
     */
    inner class NextPrevViewHolder(
        override val containerView: View,
        private val onNavigate: ((ruleCode: String) -> Unit)?
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        private val previousRuleButton = containerView.findViewById<TextView>(R.id.previousRuleButton)

        private val nextRuleButton = containerView.findViewById<TextView>(R.id.nextRuleButton)

        fun bind(item: RuleItem.NextAndPrevious) = with(itemView) {
            previousRuleButton.apply {
                // A null text leaves the button's text and visibility as the layout, or an earlier
                // bind of this holder, left them. Nothing hides the button here.
                item.textPrevious?.let {
                    text = it
                    isVisible = true
                }
                // The analytics event is sent on every tap, but navigation happens only when the
                // item has a code for that direction.
                setOnClickListener {
                    this@RuleInfoAdapter.analytics.onQuizLengthSelected(AnalyticsEvent2.PreviousButtonEvent)
                    item.previousCodeName?.let { code -> onNavigate?.invoke(code) }
                }
            }
            nextRuleButton.apply {
                item.textNext?.let {
                    text = it
                    isVisible = true
                }
                setOnClickListener {
                    this@RuleInfoAdapter.analytics.onQuizLengthSelected(AnalyticsEvent2.NextButtonEvent)
                    item.nextCodeName?.let { code -> onNavigate?.invoke(code) }
                }
            }
        }
    }

    /**
     * Holder for view type 3. It only provides a blank row from item_space and has no data to
     * bind.
     */
    inner class SpaceViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer

    /**
     * Android runs performFiltering off the main thread and publishResults on the main thread, so
     * items is only replaced on the main thread.
     */
    inner class RuleInfoFilter : Filter() {

        /**
         * The query is stored before filtering starts, so the rebind set off by publishResults
         * highlights the same text that picked the rows.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            filterQuery = charSequence.toString()
            val filteredList = FilterResults()
            // An empty query restores allItems as a whole, including separators, navigation and
            // spacer rows.
            val items = if (charSequence.isEmpty()) {
                allItems
            } else {
                val queryString = charSequence.toString()
                // A non-empty query keeps only Rule items whose description, title or subtitle
                // contains it, ignoring case. Example: "ball" keeps a rule titled "Ball Lost" but
                // drops every Separator and NextAndPrevious row. A null subtitle counts as no
                // match.
                allItems.filter { item ->
                    item is RuleItem.Rule && (item.descriptionToDisplay.contains(queryString, ignoreCase = true) ||
                            item.title.contains(queryString, ignoreCase = true) ||
                            item.subtitle?.contains(queryString, ignoreCase = true) == true)
                }
            }
            filteredList.count = items.count()
            filteredList.values = items
            return filteredList
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // The cast is unchecked. It holds because performFiltering only ever stores a
            // List<RuleItem> in values. The list can change length, so the whole list is
            // refreshed.
            items = filterResults.values as List<RuleItem>
            notifyDataSetChanged()
        }
    }
}
