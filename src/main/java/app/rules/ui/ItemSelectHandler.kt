/*
 * Opens another rule when its code name is selected. It tracks a clarifications or rules event
 * depending on the mode, then builds RuleInfoFragment arguments that carry over the current
 * edition, mode and flags. Finally it adds a new RuleInfoFragment on top of the current one.
 */
package app.rules.ui

import app.analytics.AnalyticsEvent2.ClarificationsEvent
import app.analytics.AnalyticsEvent2.RulesOfGolfEvent
import com.garmelia.android.rulesofgolf.common.R
import app.extensions.isTablet
import navigation.commitWithBackStack

class ItemSelectHandler(private val fragment: RuleInfoFragment) :
    (String) -> Unit {

    override fun invoke(ruleCodeName: String) {
        if (fragment.isClarificationMode()) {
            fragment.analytics.track(ClarificationsEvent(ruleCodeName))
        } else {
            fragment.analytics.track(RulesOfGolfEvent(ruleCodeName))
        }
        val args = RuleInfoFragment.createArguments(
            ruleCodeName, fragment.ruleEdition,
            clarificationMode = fragment.isClarificationMode(),
            hasPopupBackContent = fragment.hasPopupBackContent,
            fromComitteeAsSublist = fragment.fromCommitteeAsSublist,
            committeeSubRuleAsTop = fragment.isCommitteeSubRuleAsTop()
        )
        // Tablets place the new rule in the details container and phones in the main fragment
        // container. Both use the same arguments and a back stack entry keyed by RuleInfoFragment.
        if (fragment.isTablet()) {
            FragmentTransactions.beginTransaction(fragment, true)
                .add(R.id.detailsContaner, RuleInfoFragment::class.java, args, null)
                .commitWithBackStack(RuleInfoFragment::class.java)
        } else {
            FragmentTransactions.beginTransaction(fragment, true)
                .add(R.id.fragmentContainer, RuleInfoFragment::class.java, args, null)
                .commitWithBackStack(RuleInfoFragment::class.java)
        }
    }
}
