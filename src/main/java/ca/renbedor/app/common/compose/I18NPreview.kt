/*
 * I18N that never loads strings: locale changes are ignored and every lookup returns the key's
 * translationKey, with any arguments appended.
 */
package ca.renbedor.app.common.compose

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey
import com.dralanor.trikot.kword.KWordSource

class I18NPreview : I18N {
    override fun changeLocaleStrings(source: KWordSource) {}

    override fun changeLocaleStrings(strings: Map<String, String>) {}

    override fun get(key: KWordKey): String = key.translationKey

    override fun t(key: KWordKey): String {
        return key.translationKey
    }

    /**
     * Duplicate pairs collapse through toSet and only values are appended, so key "a.b" with ("n",
     * "3") gives "a.b 3".
     */
    override fun t(key: KWordKey, vararg arguments: Pair<String, String>): String {
        return arguments.toSet().fold(key.translationKey, operation = { acc, (_, value) -> "$acc $value" })
    }

    override fun t(key: KWordKey, count: Int, vararg arguments: Pair<String, String>): String {
        return "${key.translationKey} $count [${arguments.joinToString { "'$it'" }}]"
    }
}
