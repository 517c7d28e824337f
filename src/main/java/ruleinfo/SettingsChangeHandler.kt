/*
 * Tracks the rule-diagram view event and ignores its Int argument.
 */
package ruleinfo

import app.analytics.AnalyticsEvent2

class SettingsChangeHandler(val fragment: RuleInfoAdapter)
   : (Int) -> Unit {
   override fun invoke(textIndent: Int) {
      fragment.analytics.track(AnalyticsEvent2.RuleViewDiagramEvent)
   }
}
