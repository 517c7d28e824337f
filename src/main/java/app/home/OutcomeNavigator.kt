/*
 * Opens detail screens for a link result: invoked with an outcome, it reads LinkContent from a
 * Success and starts FragmentContainerActivity for its definition, its rule, or both; any other
 * outcome is ignored.
 */
package app.home

import app.base.FragmentKind
import app.model.LinkContent
import app.model.Result2 as Result
import app.model.RuleType
import app.rules.ui.RuleInfoFragment
import com.garmelia.android.rulesofgolf.common.presentation.common.FragmentContainerActivity
import definitioninfo.DefinitionInfoFragment

internal class OutcomeNavigator(private val fragment: QuizResultFragment) : (Any) -> Unit {
  override fun invoke(outcome: Any) {
    when (outcome) {
      is Result.Success<*> -> {
        // Data must be LinkContent or null, or the cast throws.
        val linkContent = outcome.data as LinkContent?

        linkContent?.definition?.let { def ->
          DefinitionInfoFragment.argsFactory.createBundle(def.codeName).let {
            FragmentContainerActivity.start(
              fragment.requireContext(), FragmentKind.DefinitionInfoFragment, it)
          }
        }

        // Example: parentCodeName "5" with codeName "5a" opens rule "5" at sub-rule "5a", while a
        // null or empty parent opens "5a" itself; rule interpretations open in clarification mode.
        linkContent?.rule?.let { rule ->
          // A sub-rule opens under its parent rule when it has one.
          RuleInfoFragment.createArguments(
                  codeName = (if (rule.parentCodeName.isNullOrEmpty()) rule.codeName else rule.parentCodeName) ?: "",
                  ruleEdition = rule.edition,
                  codeNameSubRule = rule.codeName,
                  clarificationMode = rule.ruleType == RuleType.RULE_INTERPRETATION)
              .let {
                FragmentContainerActivity.start(
                  fragment.requireContext(), FragmentKind.RuleInfoFragment, it)
              }
        }
      }
    }
  }
}
