/*
 * Handles a tap on a list item: records the item's index in the fragment, and for rule summaries
 * opens the rule's details, first logging an analytics event when the edition is amateur status.
 */
package rules.list

import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import app.media.ContentItem2 as ContentItem
import app.model.Edition

class RuleClickHandler(private val fragment: RulesListFragment, private val ruleItems: List<ContentItem>): (ContentItem) -> Unit {

    override fun invoke(ruleItem: ContentItem) {
        fragment.selectedIndex = ruleItems.indexOf(ruleItem)

        (ruleItem as? ContentItem.RuleSummary)?.also {
            if (fragment.ruleEdition == Edition.AMATEUR_STATUS)
                fragment.analytics.logEvent(AnalyticsEvent.RulesOfAmateurEvent(it.number, it.codeName))
            fragment.openRuleDetails(it, true)
        }
    }
}
