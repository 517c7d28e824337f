/*
 * Names pager events; the one subtype asks for more results while the pager scrolls.
 */
package app.model

sealed class PagerEvent(val eventName: String, val pageName: String) {
    object GetMoreResultsEvent: PagerEvent("getMoreResults", "pagerScrolling")
}
