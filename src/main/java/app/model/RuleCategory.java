/*
 * Enumerates rule categories and pairs each constant with a fixed tag string, exposed through the
 * public final tagName field set once per constant.
 */
package app.model;

public enum RuleCategory {
    RULES_OF_GOLF("rules_of_golf_tag"),
    RULES_OF_GOLF_COPY("rules_of_golf_tag__copy_"),
    RULES_NEWS_ARTICLE("rules_news_article"),
    CLARIFICATIONS("additional_clarifications_tag"),
    RULE_AMATEUR_STATUS("rules_of_amateur_status_tag"),
    RULES_EDUCATION("rules_education_tag"),
    UNKNOWN("");

    public final String tagName;

    RuleCategory(final String pTagName) {
        tagName = pTagName;
    }
}
