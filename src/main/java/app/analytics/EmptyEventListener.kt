/*
 * Implements QuizLengthListener with a handler that ignores every event it receives.
 */
package app.analytics

object EmptyEventListener : QuizLengthListener {
    override fun onQuizLengthSelected(event: AnalyticsEvent2) {
        // Events are discarded
    }
}
