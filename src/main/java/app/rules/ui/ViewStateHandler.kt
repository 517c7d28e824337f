/*
 * Renders each rule-loading outcome on RuleInfoFragment. Loading calls showLoading, and an error
 * shows the error state with a retry that does nothing. Success maps the content into adapter
 * items: the rule items, an optional next/previous row, a separator and a placeholder. The adapter
 * is created on the first success and updated on later ones. The success path also sets the
 * toolbar, subtitle and committee background, then scrolls to a requested sub-rule or a saved
 * position.
 */
package app.rules.ui

import androidx.appcompat.content.res.AppCompatResources
import com.garmelia.android.rulesofgolf.common.R
import app.emptystate.EmptyViewObserver
import app.media.RuleItem
import app.media.RuleMappers
import app.model.Edition
import app.model.Result2 as Result
import app.model.RulesContent
import ruleinfo.RuleInfoAdapter

class ViewStateHandler(private val fragment: RuleInfoFragment) : (Result<RulesContent>) -> Unit {

    override fun invoke(outcome: Result<RulesContent>) {
        when (outcome) {
            is Result.Loading -> fragment.showLoading()
            is Result.Success -> {
                fragment.showContent()
                val binding = fragment.binding
                val currentMode = fragment.isClarificationMode()

                val items = RuleMappers.toRuleDetails(outcome.data, currentMode)
                val nextRule = outcome.data.nextRule?.let { RuleMappers.toRuleDetail(it, currentMode) }
                val previousRule = outcome.data.previousRule?.let { RuleMappers.toRuleDetail(it, currentMode) }

                // Only a first item that is a RuleItem.Rule drives the toolbar and subtitle. If it
                // is not, or the list is empty, both get null.
                val firstRuleItem = items.firstOrNull() as? RuleItem.Rule

                fragment.updateToolbar(firstRuleItem)
                fragment.subtitle = firstRuleItem?.numberToDisplay

                if (firstRuleItem?.ruleEdition == Edition.COMITEE_PROCEDURES) {
                    binding.topBackground.background = AppCompatResources.getDrawable(
                        fragment.requireContext(),
                        R.drawable.gradient_top_rules_comittee
                    )
                }
                // Clarifications are bound only on a page without popup back content and when
                // fromTapViewButton is false.
                if (!fragment.hasPopupBackContent && !fragment.fromTapViewButton) {
                    fragment.bindClarifications(items)
                }
                val nextAndPreviousItems = when {
                    // The navigation row is added only outside popup back content and when at
                    // least one neighbour exists. A missing neighbour leaves its code name and
                    // text null.
                    !fragment.hasPopupBackContent && (nextRule != null || previousRule != null) -> {
                        items + RuleItem.NextAndPrevious(
                            nextCodeName = nextRule?.codeName,
                            previousCodeName = previousRule?.codeName,
                            textPrevious = previousRule?.let { fragment.formatTitle(it) },
                            textNext = nextRule?.let { fragment.formatTitle(it) }
                        )
                    }

                    else -> items
                }
                val separatorItem = nextAndPreviousItems + RuleItem.Separator()
                val placeholderItem = separatorItem + RuleItem.Placeholder()

                // Section buttons show only when the final list holds two or more Rule items.
                // NextAndPrevious, Separator and Placeholder entries are not counted.
                val shouldShowSearch = placeholderItem.filterIsInstance<RuleItem.Rule>().size > 1
                val adapter = binding.recyclerView.adapter
                // The adapter and the empty-view observer are set up only on the first Success.
                // Later results only swap the items, so the callbacks and flags passed here stay
                // fixed from that point on.
                if (adapter == null) {
                    binding.recyclerView.adapter = RuleInfoAdapter(
                        items = placeholderItem,
                        rulesOnlyMode = currentMode,
                        hideSectionButtons = fragment.hasPopupBackContent,
                        showSectionButtons = shouldShowSearch,
                        textProvider = fragment.textProvider,
                        hideSubRuleLink = fragment.fromCommitteeAsSublist,
                        sectionsEnabled = fragment.isCommitteeSubRuleAsTop(),
                        analytics = fragment.analytics,
                        onLinkClick = fragment.onVideoSelected,
                        onSectionClick = fragment.clickHandler,
                        onFindClick = fragment.sectionsAction,
                        onCrossLinkClick = fragment.navigator,
                        onNavigateClick = fragment.scrollHandler,
                        onRuleClick = IgnoreResultHandler
                    )
                    // Setup empty view for search results
                    val emptyBinding = binding.emptyState
                    emptyBinding.primaryTextView.text = fragment.textProvider.get("search_empty_title")
                    emptyBinding.secondaryTextView.text =
                        fragment.textProvider.get("search_empty_message")
                    val emptyObserver = EmptyViewObserver(binding.recyclerView, emptyBinding.root)
                    // The observer is registered through fragment.ruleInfoAdapter. If that returns
                    // null, no empty-view observer is attached.
                    fragment.ruleInfoAdapter?.registerAdapterDataObserver(emptyObserver)
                } else {

                    fragment.ruleInfoAdapter?.updateItems(placeholderItem)
                }
                // Zero or one item means there are no sub-rules, so the sections flag and menu
                // item are switched off.
                if (items.size <= 1) {
                    fragment.sectionsVisible = false
                    fragment.sectionsMenuItem?.isVisible = false
                }
                // The requested sub-rule's index in items is used, with currentRulePosition as the
                // fallback when it is absent. For example, with items [rule, sub A, sub B] and
                // codeNameSubRule matching sub B, the list scrolls to 2.
                fragment.codeNameSubRule?.let { options: String ->
                    val position = items.indexOfFirst { it.codeName == options }
                    fragment.scrollToPosition(
                        if (position != -1) position
                        else fragment.currentRulePosition
                    )
                }
                // This runs after the sub-rule scroll, so when both are set the saved position
                // wins.
                fragment.savedPosition?.let { savedPosition: Int ->
                    fragment.scrollToPosition(savedPosition)
                }
            }

            is Result.Error -> fragment.showError(outcome, NoOpAction)
            else -> {}
        }
    }
}
