/*
 * Resolves a tapped link id through the view model's link use case and acts on the content it
 * yields, which can be a definition, a rule, a URL or a mix of these. A definition, or a rule
 * missing from the current list, is opened in one of three ways. The choice depends on whether the
 * device is a tablet, whether the fragment has popup back content, and whether it is already a
 * rule info dialog. A rule already in the list is scrolled to instead. A URL opens in a browser.
 */
package app.rules.ui

import app.analytics.AnalyticsEvent2.RuleViewDefinitionEvent
import app.analytics.AnalyticsEvent2.RuleViewRuleEvent
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.popupdialog.PopUpDialogActivity
import com.garmelia.android.rulesofgolf.common.presentation.ruleinfodialog.RuleInfoDialogActivity
import definitioninfo.DefinitionInfoFragment
import app.extensions.isTablet
import app.extensions.observeLiveData
import app.extensions.openUrlInBrowser
import app.media.RuleMappers
import app.model.Result2 as Result
import navigation.commitWithBackStack

class LinkClickHandler(private val fragment: RuleInfoFragment) : (String) -> Unit {

    override fun invoke(id: String) {
        // Each call observes a new LiveData from the use case. Only Success outcomes are acted on;
        // loading and error outcomes fall through without any effect.
        fragment.observeLiveData(fragment.viewModel.getLinkContentById.execute(id).asLiveData()) { outcome ->
                if (outcome is Result.Success) {
                    val linkContent = outcome.data
                    // The definition, rule and URL blocks are independent, so content carrying
                    // more than one of them triggers each matching action.
                    linkContent?.definition?.let { definition ->
                        fragment.analytics.track(RuleViewDefinitionEvent(definition.codeName))
                        // A tablet without popup back content gets a popup activity. A phone that
                        // is not already a rule info dialog gets the dialog activity. Every other
                        // case adds DefinitionInfoFragment into the current container instead of
                        // starting an activity.
                        if (fragment.isTablet() && !fragment.hasPopupBackContent) {
                            PopUpDialogActivity.launchClarification(
                                fragment.requireContext(),
                                definition.codeName,
                                false
                            )
                        } else if (!fragment.isTablet() && !fragment.isRuleInfoDialog()) {
                            RuleInfoDialogActivity.start(
                                fragment.requireContext(),
                                definition.codeName
                            )
                        } else {
                            val codeName = definition.codeName
                            val hasPopupBackContent = fragment.hasPopupBackContent
                            val args = bundleOf(
                                "codeName" to codeName,
                                "hasPopupBackContent" to hasPopupBackContent,
                                "clarificationMode" to false,
                                "fromTapViewButton" to false
                            )
                            FragmentTransactions.beginTransaction(fragment, true)
                                .add(R.id.fragmentContainer, DefinitionInfoFragment::class.java, args, null)
                                .commitWithBackStack(DefinitionInfoFragment::class.java)
                        }
                    }
                    linkContent?.rule?.let { targetRule ->
                        val targetRuleItem = RuleMappers.toRuleDetail(targetRule, fragment.isClarificationMode())
                        // Equality with the mapped item decides whether the target is already
                        // shown. A null adapter or item list gives -1 and counts as not found.
                        val position = fragment.ruleInfoAdapter?.items?.indexOf(targetRuleItem) ?: -1
                        // An in-list target only scrolls, and no RuleViewRuleEvent is tracked.
                        if (position != -1) {
                            fragment.scrollToPosition(position)
                        } else {
                            fragment.analytics.track(
                                RuleViewRuleEvent(targetRule.number, targetRule.codeName)
                            )
                            // A sub-rule is opened through its parent's code name, and its own
                            // code name is passed as a separate argument. An empty or null parent
                            // falls back to the rule's own code name.
                            val codeNameQuery = if (targetRule.parentCodeName.isNullOrEmpty()) {
                                targetRule.codeName
                            } else {
                                targetRule.parentCodeName
                            }
                            if (fragment.isTablet() && !fragment.hasPopupBackContent) {
                                // position is always -1 in this branch, since it only runs when
                                // the target was not found in the adapter.
                                PopUpDialogActivity.launchRule(
                                    fragment.requireContext(),
                                    codeNameQuery ?: "",
                                    targetRule.edition,
                                    targetRule.codeName,
                                    position,
                                    fragment.isClarificationMode(),
                                    fragment.fromCommitteeAsSublist
                                )
                            } else if (!fragment.isTablet() && !fragment.isRuleInfoDialog()) {
                                val codeName = codeNameQuery ?: ""
                                RuleInfoDialogActivity.start(
                                    fragment.requireContext(),
                                    codeName,
                                    targetRule.edition,
                                    targetRule.codeName,
                                    position,
                                    fragment.isClarificationMode(),
                                    fragment.fromCommitteeAsSublist
                                )
                            } else {
                                val codeName = codeNameQuery ?: ""
                                // Stacks a new RuleInfoFragment with the target's edition and code
                                // name, keeping the current mode, popup and committee flags.
                                val args = RuleInfoFragment.createArguments(
                                    codeName,
                                    targetRule.edition,
                                    targetRule.codeName,
                                    currentRulePosition = position,
                                    clarificationMode = fragment.isClarificationMode(),
                                    hasPopupBackContent = fragment.hasPopupBackContent,
                                    fromComitteeAsSublist = fragment.fromCommitteeAsSublist
                                )
                                FragmentTransactions.beginTransaction(fragment, true)
                                    .add(R.id.fragmentContainer, RuleInfoFragment::class.java, args, null)
                                    .commitWithBackStack(RuleInfoFragment::class.java)
                            }
                        }
                    }
                    // The URL opens whether or not a definition or rule was also handled.
                    linkContent?.url?.let { url ->
                        fragment.requireContext().openUrlInBrowser(url)
                    }
                }
            }
    }
}
