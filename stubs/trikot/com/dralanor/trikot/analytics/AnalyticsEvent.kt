// Stand-in for the missing com.dralanor.trikot library (analytics), written from this project's callers.
package com.dralanor.trikot.analytics

/**
 * An event that can be tracked; its [name] is what is reported (an enum's constant name).
 */
interface AnalyticsEvent {
    val name: String
}
