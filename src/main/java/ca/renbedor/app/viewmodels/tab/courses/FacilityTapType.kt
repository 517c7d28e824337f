/*
 * Records which list a facility row was tapped from. analyticsEvent maps each of the three cases
 * to its own click event.
 */
package ca.renbedor.app.viewmodels.tab.courses

import ca.renbedor.app.analytics.AnalyticsEvents

enum class FacilityTapType {

    FAVORITES,
    NEAREST,
    SEARCH_RESULT;

    val analyticsEvent: AnalyticsEvents
        get() = when (this) {
            FAVORITES -> AnalyticsEvents.clickCoursesFavoriteRow
            NEAREST -> AnalyticsEvents.clickCoursesNearest
            SEARCH_RESULT -> AnalyticsEvents.clickCoursesSearchResults
        }
}
