/*
 * Enumerates label groups, each bound to a fixed string key held in the public final key field.
 */
package app.model;

public enum WorkshopLabelKey {
    BROWSE_LABELS("future_workshops_browse_labels"),
    COMMON_LABELS("future_workshops_common_labels"),
    ERROR_LABELS("future_workshops_error_labels"),
    LEARN_LABELS("future_workshops_learn_labels"),
    NEWS_LABELS("future_workshops_news_labels"),
    QUIZ_LABELS("future_workshops_quiz_labels"),
    RULES_LABELS("future_workshops_rules_labels"),
    SEARCH_LABELS("future_workshops_search_labels"),
    SETTINGS_LABELS("future_workshops_settings_labels"),
    /**
     * The key uses "videos" while the constant says VIDEO, so look groups up by key rather than by
     * name().
     */
    VIDEO_LABELS("future_workshops_videos_labels"),
    VIDEO_TITLES("future_workshops_videos_titles"),
    /**
     * APP_SETTINGS_INFO is the only key without the future_workshops_ prefix.
     */
    APP_SETTINGS_INFO("app_settings_info"),
    REVIEW_LABELS("future_workshops_review_labels"),
    NEW_UPDATE_LABELS("future_workshops_new_update_labels");

    public final String key;

    WorkshopLabelKey(final String pKey) {
        key = pKey;
    }
}
