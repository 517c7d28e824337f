package app.analytics

import app.analytics.EventParameter.ActionParameter
import app.analytics.EventParameter.CodenameParameter
import app.analytics.EventParameter.ContentType
import app.analytics.EventParameter.LevelParameter
import app.analytics.EventParameter.ModeParameter
import app.analytics.EventParameter.PromptResult
import app.analytics.EventParameter.ResultParameter
import app.analytics.EventParameter.ReviewAction
import app.analytics.EventParameter.RuleNumberParameter
import app.analytics.EventParameter.StreamIdParameter
import app.analytics.EventParameter.TypeParameter
import app.analytics.EventParameter.UrlParameter
import app.model.Quiz.Difficulty

sealed class AnalyticsEvent2(
    name: String,
    parameters: List<EventParameter> = emptyList()
) {

    // APP AND SYSTEM EVENTS
    /**
     * Launched the app
     */
    object LaunchAppEvent : AnalyticsEvent2("launch_app")

    /**
     * Pressed the "next" button
     */
    object NextButtonEvent : AnalyticsEvent2("next_button")

    /**
     * Pressed the "previous" button
     */
    object PreviousButtonEvent : AnalyticsEvent2("previous_button")

    /**
     * Opened the link to the website version of a text.
     */
    class WebsiteLinkEvent(url: String) : AnalyticsEvent2("website_link", listOf(UrlParameter(url)))

    /**
     * Used "find" inside a rule, clarification or definition.
     */
    class FindInRuleEvent(type: ContentType) : AnalyticsEvent2("find_in_rule", listOf(TypeParameter(type)))

    // EXPLORE EVENTS
    /**
     * Navigated to the "Browse" tab
     */
    object BrowseRulesTabEvent : AnalyticsEvent2("browse_rules_tab")

    /**
     * User in the rules list
     */
    object RulesOfGolfListEvent : AnalyticsEvent2("rules_of_golf_list")

    /**
     * Tapped one of the rules.
     */
    class RulesOfGolfEvent(codeName: String) : AnalyticsEvent2("rules_of_golf", listOf(CodenameParameter(codeName)))

    /**
     * Tapped one of the rule sections.
     */
    class RulesOfGolfSectionEvent(codeName: String) : AnalyticsEvent2("rules_of_golf_section", listOf(CodenameParameter(codeName)))

    /**
     * Opened the definitions list
     */
    object DefinitionsListEvent : AnalyticsEvent2("definitions_list")

    /**
     * Opened a definition
     */
    class DefinitionEvent(codeName: String) : AnalyticsEvent2("definition", listOf(CodenameParameter(codeName)))

    /**
     * Opened the definition clarifications list
     */
    object DefinitionClarificationsListEvent : AnalyticsEvent2("definition_clarifications_list")

    /**
     * Opened a definition clarification
     */
    class DefinitionClarificationEvent(codeName: String) : AnalyticsEvent2("definition_clarification", listOf(CodenameParameter(codeName)))

    /**
     * Clarifications list
     */
    object ClarificationsListEvent : AnalyticsEvent2("clarifications_list")

    /**
     * Tapped any of the clarifications.
     */
    class ClarificationsEvent(codeName: String) : AnalyticsEvent2("clarifications", listOf(CodenameParameter(codeName)))

    /**
     * Opened a rule from a clarification
     */
    class ClarificationViewRuleButtonEvent(ruleNumber: String, codeName: String) :
            AnalyticsEvent2("clarification_view_rule_button", listOf(RuleNumberParameter(ruleNumber), CodenameParameter(codeName)))

    /**
     * Committee list of procedures
     */
    object CommitteeProceduresListEvent : AnalyticsEvent2("committee_procedures_list")

    /**
     * Opened a committee procedures sublist.
     */
    object CommitteeProceduresSublistEvent : AnalyticsEvent2("committee_procedures_sublist")

    /**
     * Tapped one of the committee procedures sections.
     */
    class CommitteeProceduresSectionEvent(codeName: String) : AnalyticsEvent2("committee_procedures_section", listOf(CodenameParameter(codeName)))

    /**
     * Tapped one of the committee procedures.
     */
    class CommitteeProcedureEvent(codeName: String) : AnalyticsEvent2("committee_procedure", listOf(CodenameParameter(codeName)))

    /**
     * Rules of Amateur Status list.
     */
    object RulesOfAmateurListEvent : AnalyticsEvent2("rules_of_amateur_list")

    /**
     * Tapped any of the items.
     */
    class RulesOfAmateurEvent(ruleNumber: String, codeName: String) : AnalyticsEvent2("rules_of_amateur", listOf(RuleNumberParameter(ruleNumber), CodenameParameter(codeName)))

    /**
     * The user views a rule.
     */
    class RuleViewRuleEvent(ruleNumber: String, codeName: String) : AnalyticsEvent2("rule_view_rule", listOf(RuleNumberParameter(ruleNumber), CodenameParameter(codeName)))

    /**
     * Opened the clarifications of a rule.
     */
    class RuleViewClarificationButtonEvent(ruleNumber: String, codeName: String) : AnalyticsEvent2("rule_view_clarification_button", listOf(RuleNumberParameter(ruleNumber), CodenameParameter(codeName)))

    /**
     * User navigates to a definition from the rule.
     */
    class RuleViewDefinitionEvent(codeName: String) : AnalyticsEvent2("rule_view_definition", listOf(CodenameParameter(codeName)))

    /**
     * The user views rule videos
     */
    class RuleWatchVideoEvent(id: String) : AnalyticsEvent2("rule_watch_video", listOf(StreamIdParameter(id)))

    /**
     * The user views a rule diagram
     */
    object RuleViewDiagramEvent : AnalyticsEvent2("rule_view_diagram")

    /**
     * User opens areas list
     */
    object VeldeNixAreasEvent : AnalyticsEvent2("visual_search_areas")

    /**
     * Opened a visual search section
     */
    class VeldeNixSectionEvent(codeName: String) : AnalyticsEvent2("visual_search_section", listOf(CodenameParameter(codeName)))

    /**
     * Opened a visual search detail
     */
    class VeldeNixDetailEvent(codeName: String) : AnalyticsEvent2("visual_search_detail", listOf(CodenameParameter(codeName)))

    /**
     * Tapped a related rule from a visual search detail.
     */
    class VeldeNixRelatedRuleEvent(ruleNumber: String, codeName: String) : AnalyticsEvent2("visual_search_related_rule", listOf(RuleNumberParameter(ruleNumber), CodenameParameter(codeName)))

    // SEARCH EVENTS
    /**
     * Navigates to the "Search" tab
     */
    class SearchTabEvent(online: Boolean) : AnalyticsEvent2("search_tab", listOf(ModeParameter(online)))

    /**
     * Tapped any of the common situations
     */
    class SearchCommonSituationEvent(online: Boolean, codeName: String) : AnalyticsEvent2("search_common_situation", listOf(ModeParameter(online), CodenameParameter(codeName)))

    /**
     * Searched keywords and got the results list
     */
    class SearchResultsEvent(online: Boolean) : AnalyticsEvent2("search_results", listOf(ModeParameter(online)))

    /**
     * Once per tapped result on the result list
     */
    class SearchResultEvent(online: Boolean) : AnalyticsEvent2("search_result", listOf(ModeParameter(online)))

    /**
     * Used the search filter
     */
    class SearchFilterEvent(online: Boolean) : AnalyticsEvent2("search_filter", listOf(ModeParameter(online)))

    /**
     * Got search results narrowed by the filters
     */
    class SearchResultsFilteredEvent(online: Boolean) : AnalyticsEvent2("search_results_filtered", listOf(ModeParameter(online)))

    /**
     * Tapped a result from the autocomplete list
     */
    class SearchAutocompleteEvent(online: Boolean) : AnalyticsEvent2("search_autocomplete", listOf(ModeParameter(online)))

    /**
     * Tapped a recent search
     */
    class SearchRecentEvent(online: Boolean) : AnalyticsEvent2("search_recent", listOf(ModeParameter(online)))

    // LEARNING EVENTS
    /**
     * Navigates to the "Learn" tab
     */
    object LearnTabEvent : AnalyticsEvent2("learn_tab")

    /**
     * Navigates to the videos list from the "Learn" tab
     */
    object LearnVideosListEvent : AnalyticsEvent2("learn_videos_list")

    /**
     * Once per video
     */
    class LearnWatchVideoEvent(id: String) : AnalyticsEvent2("learn_watch_video", listOf(StreamIdParameter(id)))

    // QUIZ EVENTS
    /**
     * Navigates to the quiz levels
     */
    object QuizLevelsEvent : AnalyticsEvent2("quiz_levels")

    /**
     * Starts the test
     */
    class QuizStartedEvent(level: Difficulty) : AnalyticsEvent2("quiz_started", listOf(LevelParameter(level)))

    /**
     * User leaves the test
     */
    class QuizExitEvent(level: Difficulty) : AnalyticsEvent2("quiz_exit", listOf(LevelParameter(level)))

    /**
     * User finishes the test no matter the selected level.
     */
    class QuizCompletedEvent(level: Difficulty) : AnalyticsEvent2("quiz_completed", listOf(LevelParameter(level)))

    /**
     * Tapped to the review answers button at the end of the test
     */
    class QuizWelviFenEvent(level: Difficulty) : AnalyticsEvent2("quiz_review_answers", listOf(LevelParameter(level)))

    /**
     * Once per tapped, the actual level in the button
     */
    class QuizAnotherButtonEvent(level: Difficulty) : AnalyticsEvent2("quiz_another_button", listOf(LevelParameter(level)))

    // NEWS EVENTS
    /**
     * Navigates to the "News" tab
     */
    object NewsTabEvent : AnalyticsEvent2("news_tab")

    // ALERT EVENTS
    /**
     * Skipped the alert without enabling the advanced mode
     */
    object AlertSkippedAdvancedModeEvent : AnalyticsEvent2("alert_skipped_advanced_mode")

    /**
     * Enabled the advanced mode from the alert
     */
    object AlertEnabledAdvancedModeEvent : AnalyticsEvent2("alert_enabled_advanced_mode")

    // SETTINGS EVENTS
    /**
     * Navigated to the "Settings" tab
     */
    object SettingsTabEvent : AnalyticsEvent2("settings_tab")

    /**
     * User enables the advanced mode
     */
    object SettingsEnabledAdvancedModeEvent : AnalyticsEvent2("settings_enabled_advanced_mode")

    /**
     * User disables the advanced mode
     */
    object SettingsDisabledAdvancedModeEvent : AnalyticsEvent2("settings_disabled_advanced_mode")

    /**
     * Once per tapped item in the settings
     */
    object SettingsAboutRulesEvent : AnalyticsEvent2("settings_about_rules")
    /**
     * Settings items without their own description are reported once per tap, the same as the
     * about rules item above.
     */
    object SettingsTermsOfUseEvent : AnalyticsEvent2("settings_terms_of_use")
    object SettingsPrivacyPolicyEvent : AnalyticsEvent2("settings_privacy_policy")

    // OTHER EVENTS
    /**
     * One per user action. Each one of the entry points is a different action. (i.e. finish the quiz, watch a rules video, browse the rules).
     */
    class ReviewRegisterActionEvent(action: ReviewAction) : AnalyticsEvent2("review_register_action", listOf(ActionParameter(action)))

    /**
     * One per user interaction with the review prompt
     */
    class ReviewPromptResultEvent(result: PromptResult) : AnalyticsEvent2("review_prompt_result", listOf(ResultParameter(result)))

    /**
     * Opened the app through a link.
     */
    class AppLinkEvent(url: String) : AnalyticsEvent2("app_link", listOf(UrlParameter(url)))
}
