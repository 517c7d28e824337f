/*
 * Each subclass turns one typed input into a fixed parameter name and a string value passed to the
 * sealed constructor; the nested enums supply the labels used as values.
 */
package app.analytics

import app.model.Quiz.Difficulty

sealed class EventParameter(name: String, value: String) {
    class UrlParameter(url: String) : EventParameter("URL", url)
    class RuleNumberParameter(number: String) : EventParameter("rule_number", number)
    class CodenameParameter(codeName: String) : EventParameter("codename", codeName)
    class StreamIdParameter(id: String) : EventParameter("streamAMG", id)
    /**
     * The boolean becomes text, e.g. true gives "online" and false gives "offline".
     */
    class ModeParameter(online: Boolean) : EventParameter("mode", if (online) "online" else "offline")
    /**
     * The value is the level's toString() lowercased, so it follows how Difficulty renders itself.
     */
    class LevelParameter(level: Difficulty) : EventParameter("level", level.toString().lowercase())
    /**
     * These send the enum's label rather than its constant name, e.g. ReviewAction.QUIZ sends
     * "completedQuiz".
     */
    class TypeParameter(type: ContentType) : EventParameter("type", type.label)
    class ActionParameter(action: ReviewAction) : EventParameter("action", action.label)
    class ResultParameter(result: PromptResult) : EventParameter("result", result.label)

    enum class ReviewAction(val label: String) {
        QUIZ("completedQuiz"),
        VIDEO("watchedVideo"),
        BROWSE("viewedBrowseRules")
    }

    enum class PromptResult(val label: String) {
        DISMISSED("dismissed"),
        NEGATIVE("negative"),
        POSITIVE("positive")
    }

    enum class ContentType(val label: String) {
        RULE("rule"),
        CLARIFICATION("clarification"),
        DEFINITION("definition")
    }
}
