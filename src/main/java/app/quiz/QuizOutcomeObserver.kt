/*
 * Reacts to a link-content outcome for the quiz screen by opening the matching rule or definition
 * screen. Only a Success carrying non-null data is handled, and any other outcome is ignored. Both
 * handlers run on the same content, so content with both a definition and a rule launches two
 * activities. The fragment's isTablet check picks the pop-up dialog activity on tablets and the
 * rule-info activity otherwise.
 */
package app.quiz

import app.extensions.isTablet
import app.model.LinkContent
import app.model.Result2 as Outcome
import app.model.RuleType
import com.garmelia.android.rulesofgolf.common.presentation.popupdialog.PopUpDialogActivity
import com.garmelia.android.rulesofgolf.common.presentation.ruleinfodialog.RuleInfoDialogActivity

internal class QuizOutcomeObserver(private val quizFragment: QuizFragment) : (Outcome<LinkContent?>) -> Unit {

    override fun invoke(outcome: Outcome<LinkContent?>) {
        if (outcome is Outcome.Success) {
            outcome.data?.let {
                handleDefinition4Link(it, quizFragment)
                handleRuleLink(it, quizFragment)
            }
        }
    }

    private fun handleDefinition4Link(
        linkContent: LinkContent,
        quizFragment: QuizFragment
    ) {
        linkContent.definition?.let { definition ->
            if (quizFragment.isTablet) {
                PopUpDialogActivity
                    .launchClarification(
                        quizFragment.requireContext(), definition.codeName, false
                    )
            } else {
                RuleInfoDialogActivity
                    .start(quizFragment.requireContext(), definition.codeName)
            }
        }
    }

    private fun handleRuleLink(
        linkContent: LinkContent,
        quizFragment: QuizFragment
    ) {
        linkContent.rule?.let {
            // The title prefers a non-empty parentCodeName; for example, parentCodeName "" with
            // codeName "5.1" gives "5.1", and a null result falls back to an empty string below.
            val title = if (it.parentCodeName.isNullOrEmpty()) it.codeName
            else it.parentCodeName

            if (quizFragment.isTablet) {
                PopUpDialogActivity
                    .launchRule(
                        quizFragment.requireContext(),
                        title ?: "",
                        it.edition,
                        it.codeName,
                        clarificationMode = it.ruleType == RuleType.RULE_INTERPRETATION
                    )
            } else {
                RuleInfoDialogActivity
                    .start(
                        quizFragment.requireContext(),
                        title ?: "",
                        it.edition,
                        it.codeName,
                        clarificationMode = it.ruleType == RuleType.RULE_INTERPRETATION
                    )
            }
        }
    }

}
