package app.analytics;

/**
 * Callback fired when a quiz length is chosen, passing the analytics event.
 */
public interface QuizLengthListener {
    void onQuizLengthSelected(final AnalyticsEvent2 pEvent);

    /**
     * The names the screens call the logger by; each reports the event as above.
     */
    default void logEvent(final AnalyticsEvent2 pEvent) { onQuizLengthSelected(pEvent); }

    default void track(final AnalyticsEvent2 pEvent) { onQuizLengthSelected(pEvent); }

    default void trackEvent(final AnalyticsEvent2 pEvent) { onQuizLengthSelected(pEvent); }

    default void log(final AnalyticsEvent2 pEvent) { onQuizLengthSelected(pEvent); }
}
