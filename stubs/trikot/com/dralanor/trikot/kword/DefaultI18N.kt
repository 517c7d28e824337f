// Stand-in for the missing com.dralanor.trikot library (kword), written from this project's callers.
package com.dralanor.trikot.kword

/**
 * An [I18N] over a table set with [changeLocaleStrings]; a key missing from the table reads as
 * the key itself.
 */
open class DefaultI18N(strings: Map<String, String> = emptyMap()) : I18N {
    @Volatile
    private var table: Map<String, String> = strings

    @Volatile
    private var pendingSource: KWordSource? = null

    /**
     * The table in use; a source given to [changeLocaleStrings] is read on first use.
     */
    private val strings: Map<String, String>
        get() {
            pendingSource?.let { source ->
                synchronized(this) {
                    if (pendingSource === source) {
                        table = source.strings()
                        pendingSource = null
                    }
                }
            }
            return table
        }

    override fun changeLocaleStrings(source: KWordSource) {
        pendingSource = source
    }

    override fun changeLocaleStrings(strings: Map<String, String>) {
        pendingSource = null
        table = strings.toMap()
    }

    override fun get(key: KWordKey): String = strings[key.translationKey] ?: key.translationKey

    override fun t(key: KWordKey): String = get(key)

    override fun t(key: KWordKey, vararg arguments: Pair<String, String>): String =
        replacePlaceholders(get(key), arguments.toList())

    override fun t(key: KWordKey, count: Int, vararg arguments: Pair<String, String>): String {
        val table = strings
        val baseKey = key.translationKey
        val text = when {
            count == 0 -> table["${baseKey}_zero"]
            count > 1 -> table["${baseKey}_plural"]
            else -> null
        } ?: table[baseKey] ?: baseKey
        return replacePlaceholders(text, listOf("count" to count.toString()) + arguments.toList())
    }

    private fun replacePlaceholders(text: String, arguments: List<Pair<String, String>>): String =
        arguments.fold(text) { result, (name, value) -> result.replace("{{$name}}", value) }
}

/**
 * The application's translations.
 */
object KWord : DefaultI18N()
