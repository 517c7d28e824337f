/*
 * Pairs a keyword with a mutable list of strings that callers may change in place.
 */
package app.model

data class AutoCompleteData(val items: MutableList<String>, val keyword:String)
