/*
 * Turns each rules outcome into screen state on the fragment. Success builds list items, appends
 * an empty trailing title, and creates the adapter or replaces its items. It then restores a
 * selection: a saved index filters by that rule's code name, and on tablets the matching or first
 * rule opens. Error and other outcomes hide the list image.
 */
package rules.list

import android.view.View
import app.extensions.isTablet
import app.media.ContentItem2
import app.media.RuleMappers
import app.model.Edition
import app.model.Result2
import app.model.Rule
import rules.adapter.RuleListAdapter

/**
 * Handles rule list screen state updates and list rendering when outcome changes.
 */
class RulesOutcomeHandler(
    private val fragment: RulesListFragment
) : (Result2<List<Rule>>) -> Unit {

    override fun invoke(outcome: Result2<List<Rule>>) {
        when (outcome) {
            is Result2.Loading2 -> fragment.showLoading()

            is Result2.Success -> {
                fragment.showContent()

                fragment.binding.recyclerView.visibility = View.VISIBLE

                var list = RuleMappers.buildRuleListItems(
                    outcome.data,
                    fragment.textProvider,
                    fragment.showCommitteeAsSublist,
                    false
                )

                list = list + ContentItem2.Title("")

                // True only when the committee is not shown as a sublist and the edition is
                // committee procedures; it then also skips all selection handling below.
                val suppressGrid = !fragment.showCommitteeAsSublist && fragment.ruleEdition == Edition.COMITEE_PROCEDURES

                // The adapter is created on the first success only; later outcomes just swap
                // items, so the tablet, grid and full-rules flags and the click handler keep the
                // values and list they were built with.
                if (fragment.binding.recyclerView.adapter == null) {
                    val adapter = RuleListAdapter(
                        list,
                        fragment.isTablet(),
                        suppressGrid,
                        fragment.ruleEdition == Edition.FULL_RULES_OF_GOLF,
                        RuleClickHandler(fragment, list)
                    )

                    fragment.binding.recyclerView.adapter = adapter
                } else {
                    (fragment.binding.recyclerView.adapter as RuleListAdapter).setItems(list)
                }

                val selectedIndex = fragment.selectedIndex
                if (selectedIndex != null) {
                    if (!suppressGrid) {
                        // The saved index is used directly as a position in the new list, trailing
                        // title included; filtering happens only if a rule summary sits there.
                        val selected = list[selectedIndex.toInt()]
                        if (selected is ContentItem2.RuleSummary) {
                            fragment.filterList(selected.codeName)
                        }
                    }
                } else if (fragment.isTablet() && list.isNotEmpty() && !suppressGrid) {
                    if (!fragment.codeName.isNullOrEmpty()) {
                        val rule = list.find { it is ContentItem2.RuleSummary && it.codeName == fragment.codeName }
                        if (rule is ContentItem2.RuleSummary) {
                            fragment.openRuleDetails(rule, false)
                        }
                    } else {
                        // Without a code name, the first entry opens if it is a rule summary,
                        // otherwise the second, e.g. when index 0 holds another item type.
                        if (list[0] is ContentItem2.RuleSummary) {
                            fragment.openRuleDetails(list[0] as ContentItem2.RuleSummary, false)
                        } else if (list.size > 1 && list[1] is ContentItem2.RuleSummary) {
                            fragment.openRuleDetails(list[1] as ContentItem2.RuleSummary, false)
                        }
                    }
                }

                fragment.binding.listImage?.visibility = View.VISIBLE
            }

            is Result2.Error -> {
                fragment.binding.listImage?.visibility = View.GONE
                fragment.showError(outcome, NoOpUnitAction)
            }

            else -> {
                fragment.binding.listImage?.visibility = View.GONE
            }
        }
    }
}
