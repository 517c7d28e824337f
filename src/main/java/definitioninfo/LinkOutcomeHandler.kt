/*
 * Opens whatever a resolved link points to: a definition, a rule, a web URL, or several of these
 * if the content carries more than one. Definitions and rules pick their target by device and
 * host. On a tablet outside a pop-up, they launch the pop-up dialog activity. On a phone outside a
 * rule-info dialog, they start that activity. Otherwise they are added as a fragment over the
 * current container. Outcomes other than success are ignored.
 */
package definitioninfo

import androidx.fragment.app.add
import androidx.fragment.app.commit
import app.extensions.isTablet
import app.extensions.openUrlInBrowser
import app.model.LinkContent
import app.model.Result2 as Outcome
import app.rules.ui.RuleInfoFragment
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.popupdialog.PopUpDialogActivity
import com.garmelia.android.rulesofgolf.common.presentation.ruleinfodialog.RuleInfoDialogActivity

class LinkOutcomeHandler(private val fragment: DefinitionInfoFragment) : (Outcome<app.model.LinkContent?>) -> Unit {
    override fun invoke(outcome: Outcome<app.model.LinkContent?>) {
        if (outcome is Outcome.Success) {
            val linkContent = outcome.data
            linkContent?.definition?.let { definition ->
                if (fragment.isTablet && !fragment.isPopUpDialogHost) {
                    PopUpDialogActivity.launchClarification(fragment.requireContext(), definition.codeName, definition.isInterpretation)
                } else if (!fragment.isTablet && !fragment.isRuleInfoDialogHost) {
                    RuleInfoDialogActivity.start(fragment.requireContext(), definition.codeName, definition.isInterpretation, true)
                } else {
                    // Already inside a dialog host: stack the definition on top of the current content
                    val args = DefinitionInfoFragment.argsFactory.createBundle(definition.codeName, fragment.isPopUpDialogHost, clarificationMode = definition.isInterpretation, fromTapViewButton = true)
                    // Using add rather than replace keeps the current fragment beneath the new
                    // one, with reordering allowed for the transaction.
                    fragment.requireActivity().supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        add<DefinitionInfoFragment>(R.id.fragmentContainer, args = args)
                    }
                }
            }

            linkContent?.rule?.let { ruleInfo ->

                // Sub-rules are opened through their parent rule
                val parent = if (ruleInfo.parentCodeName.isNullOrEmpty()) {
                    // An empty or null parentCodeName marks a top-level rule, so the rule is
                    // opened under its own code name.
                    ruleInfo.codeName
                } else {
                    ruleInfo.parentCodeName
                }

                // This is the same three-way choice as for definitions, passing the parent code
                // name, the edition and the rule's own code name.
                if (fragment.isTablet && !fragment.isPopUpDialogHost) {
                    PopUpDialogActivity.launchRule(fragment.requireContext(), parent.orEmpty(), ruleInfo.edition, ruleInfo.codeName)
                } else if (!fragment.isTablet && !fragment.isRuleInfoDialogHost) {
                    RuleInfoDialogActivity.start(fragment.requireContext(), parent.orEmpty(), ruleInfo.edition, ruleInfo.codeName)
                } else {
                    // hasPopupBackContent is true only when this fragment is hosted in the pop-up
                    // dialog.
                    val args = RuleInfoFragment.createArguments(parent.orEmpty(), ruleInfo.edition, ruleInfo.codeName, hasPopupBackContent = fragment.isPopUpDialogHost)
                    fragment.requireActivity().supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        add<RuleInfoFragment>(R.id.fragmentContainer, args = args)
                    }
                }
            }
            // The URL check runs independently, so content holding both a rule and a URL would
            // open a rule screen and also launch the browser.
            linkContent?.url?.let { url ->
                fragment.requireContext().openUrlInBrowser(url)
            }
        }
    }
}
