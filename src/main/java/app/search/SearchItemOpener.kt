package app.search

import android.os.Bundle
import app.base.FragmentKind
import app.model.Edition
import app.model.Result2 as Outcome
import app.model.Rule
import app.model.RuleType
import app.rules.ui.RuleInfoFragment
import com.garmelia.android.rulesofgolf.common.presentation.common.FragmentContainerActivity
import com.garmelia.android.rulesofgolf.common.presentation.search.SearchFragment

/**
 * The constructor codename is used only for appendix rules (committee procedure sections). Other
 * types use the rule's own codeName.
 */
class SearchItemOpener(private val codename: String, private val fragment: SearchFragment) : (Outcome<app.model.Rule?>) -> Unit {
    override fun invoke(outcome: Outcome<app.model.Rule?>) {
        if (outcome is Outcome.Success) {
            outcome.data?.let { rule ->
                // Sub-rules are opened through their parent rule
                val parent = if (rule.parentCodeName.isNullOrEmpty()) {
                    rule.codeName
                } else {
                    rule.parentCodeName
                }
                // Appendix rules pass the searched codename, shown as the top sub-rule. Others flag
                // committee procedures by edition.
                val bundle: Bundle = when (rule.ruleType) {
                    RuleType.RULE_COMMITTEE_SUBRULE -> {
                        RuleInfoFragment.createArguments(parent.orEmpty(), rule.edition, codename, committeeSubRuleAsTop = true)
                    }
                    else -> {
                        RuleInfoFragment.createArguments(
                            parent.orEmpty(),
                            rule.edition,
                            rule.codeName,
                            fromComitteeAsSublist = rule.edition == Edition.COMITEE_PROCEDURES,
                        )
                    }
                }
                // Null data or non-success outcomes launch nothing.
                FragmentContainerActivity.start(fragment.requireContext(), FragmentKind.RuleInfoFragment, bundle)
            }
        }
    }
}
