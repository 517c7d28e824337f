package app.search.suggest

/**
 * Sealed class representing various types of items displayed in the suggestions list.
 * This is used to differentiate between different types of items (headers, common situations, recent searches).
 */
sealed class SuggestionItem {

    /**
     * Represents a header item in the suggestions list.
     *
     * @param label The text label of the header.
     */
    data class HeaderItem(val label: String) : SuggestionItem()

    /**
     * Represents a common situation item that can be shown in the suggestions.
     *
     * @param title The title of the common situation.
     * @param codeName The code name of the situation.
     */
    data class CommonSituationItem(
        val title: String,
        val codeName: String
    ): SuggestionItem()

    /**
     * Represents a recent search item that shows up in the suggestions list.
     *
     * @param value The value of the recent search.
     */
    data class RecentSearchItem(val value: String) : SuggestionItem()
}
