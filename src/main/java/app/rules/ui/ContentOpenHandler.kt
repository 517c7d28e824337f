/*
 * Opens the sections view for the rule shown in RuleInfoFragment. It records an analytics event
 * and hides the keyboard. On tablets it then launches a popup activity; otherwise it adds
 * SectionsFragment to the main fragment container. Both paths read the fragment's code name,
 * edition, clarification and committee flags and subtitle, so these must be set before invoke
 * runs.
 */
package app.rules.ui

import app.analytics.AnalyticsEvent2.CommitteeProceduresSectionEvent
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.popupdialog.PopUpDialogActivity
import extensions.hideKeyboard
import app.extensions.isTablet
import navigation.commitWithBackStack
import sections.SectionsFragment

class ContentOpenHandler(private val fragment: RuleInfoFragment) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.analytics.track(
            CommitteeProceduresSectionEvent(fragment.codeName)
        )
        // requireView throws if the fragment has no view yet or its view was destroyed, so this
        // handler must only run while the view exists.
        fragment.requireActivity().hideKeyboard(fragment.requireView())
        if (fragment.isTablet()) {
            PopUpDialogActivity.launchSections(
                context = fragment.requireContext(),
                codeName = fragment.codeName,
                ruleEdition = fragment.ruleEdition,
                isClarificationMode = fragment.isClarificationMode(),
                isCommitteeSubRuleAsTop = fragment.isCommitteeSubRuleAsTop(),
                subtitle = fragment.subtitle,
                launcher = fragment.detailsLauncher
            )

        } else {
            val args = SectionsFragment.createArguments(
                fragment.codeName, fragment.ruleEdition, fragment.isClarificationMode(),
                committeeSubRuleAsTop =  fragment.isCommitteeSubRuleAsTop(),
                numberToDisplay = fragment.subtitle
            )
            // add keeps the rule screen underneath instead of replacing it, and the back stack
            // entry returns to it.
            FragmentTransactions.beginTransaction(fragment, true)
                .add(R.id.fragmentContainer, SectionsFragment::class.java, args, null)
                .commitWithBackStack(SectionsFragment::class.java)
        }
    }
}
