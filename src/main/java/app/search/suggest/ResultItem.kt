package app.search.suggest

/**
 * Represents different types of items that can be displayed in the search results list.
 */
sealed class ResultItem {

    /**
     * Represents a search result item.
     *
     * @param codeName The code name of the search result.
     * @param type The type of the search result item.
     * @param primaryText The primary text to display.
     * @param permanentId Permanent identifier of the item.
     * @param secondaryText Optional secondary text to display.
     * @param number Optional number associated with the result. May be null.
     * @param metadata Additional metadata for the result. May be null.
     */
    data class SearchResultItem(
        val codeName: String,
        val type: ItemType,
        val primaryText: String,
        val permanentId: String,
        val secondaryText: String? = null,
        val number: String? = null,
        val metadata: Metadata? = null
    ): ResultItem() {
        /**
         * Represents the type of search result item.
         */
        enum class ItemType {
            /**
             * Represents a rule item.
             */
            RULE,

            /**
             * Represents a definition item.
             */
            DEFINITION,

            /**
             * Represents a Players Rule Finder search result item.
             */
            PLAYERS_RULE_FINDER
        }

        /**
         * Represents metadata associated with a search result item.
         *
         * @param documentPosition The position of the document.
         * @param permanentId Permanent identifier of the item.
         * @param uri The URI of the item.
         * @param uriHash The hash of the URI.
         */
        data class Metadata(
            val documentPosition: Int,
            val permanentId: String,
            val uri: String,
            val uriHash: String
        )
    }

    /**
     * Spacer item in the results list.
     */
    object SpacerItem: ResultItem()

    /**
     * Represents a tag header item.
     *
     * @param label The label of the tag header.
     */
    data class TagHeaderItem(
        val label: String,
        val colorResId:
        Int
    ): ResultItem()
}
