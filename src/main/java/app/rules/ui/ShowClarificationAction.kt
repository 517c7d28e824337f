/*
 * Starts in-rule search. It tracks a find event typed as clarification or rule by the current
 * mode, then collapses the app bar and expands the find menu item. It also hides the sections and
 * close menu items while search is open.
 */
package app.rules.ui

import app.analytics.AnalyticsEvent2.FindInRuleEvent
import app.analytics.EventParameter

class ShowClarificationAction(private val fragment: RuleInfoFragment) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        if (fragment.isClarificationMode()) {
            fragment.analytics.track(
                FindInRuleEvent(EventParameter.ContentType.CLARIFICATION)
            )
        } else {
            fragment.analytics.track(FindInRuleEvent(EventParameter.ContentType.RULE))

        }
        fragment.binding.appBarLayout.setExpanded(false)
        fragment.findMenuItem?.expandActionView()
        // The sections flag is stored on the fragment first, then copied to the menu item.
        fragment.sectionsVisible = false
        fragment.sectionsMenuItem?.isVisible = fragment.sectionsVisible
        fragment.closeMenuItem?.isVisible = false
    }
}
