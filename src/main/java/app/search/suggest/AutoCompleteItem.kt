package app.search.suggest

/**
 * Represents a single autocomplete suggestion.
 */
data class AutoCompleteItem(val value: String)
