package app.analytics;

/**
 * Callback fired when a quiz length is chosen, passing the analytics event.
 */
public interface QuizLengthListener {
    void onQuizLengthSelected(final AnalyticsEvent2 pEvent);
}
