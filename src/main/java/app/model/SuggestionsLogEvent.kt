/*
 * Event type implementing CustomData, constructed from four strings about queries and suggestions.
 */
package app.model

class SuggestionsLogEvent(
    partialQueries: String,
    partialQuery: String,
    suggestionRanking: String,
    suggestions: String
) : CustomData {

}
