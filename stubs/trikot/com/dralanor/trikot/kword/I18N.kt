// Stand-in for the missing com.dralanor.trikot library (kword), written from this project's callers.
package com.dralanor.trikot.kword

/**
 * Translated texts by key. Texts may hold placeholders written `{{name}}`, replaced by the
 * arguments given as name to value.
 */
interface I18N {
    fun changeLocaleStrings(source: KWordSource)

    fun changeLocaleStrings(strings: Map<String, String>)

    operator fun get(key: KWordKey): String

    fun t(key: KWordKey): String

    fun t(key: KWordKey, vararg arguments: Pair<String, String>): String

    /**
     * The text for [count]: the key's `_zero` form for 0 and `_plural` form above 1 when the table
     * has them; `{{count}}` is replaced by the count.
     */
    fun t(key: KWordKey, count: Int, vararg arguments: Pair<String, String>): String
}
