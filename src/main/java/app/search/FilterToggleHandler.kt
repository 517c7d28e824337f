/*
 * Sets the fragment's isFromFilter flag, then logs the stored flag as a search-tab analytics
 * event.
 */
package app.search

import app.analytics.AnalyticsEvent2
import com.garmelia.android.rulesofgolf.common.presentation.search.SearchFragment

class FilterToggleHandler(private val fragment: SearchFragment) : (Boolean) -> Unit {
    override fun invoke(isFromFilter: Boolean) {
        fragment.isFromFilter = isFromFilter
        fragment.analytics.log(AnalyticsEvent2.SearchTabEvent(fragment.isFromFilter))
    }
}
