// Stand-in for the missing com.dralanor.trikot library (kword), written from this project's callers.
package com.dralanor.trikot.kword.android

import com.dralanor.trikot.kword.DefaultI18N
import java.io.File

/**
 * Translations for previews, read from the JSON file at [path] (none when it can't be read).
 */
class PreviewI18N(path: String) : DefaultI18N(
    runCatching { AndroidKWord.parseTable(File(path).readText()) }.getOrDefault(emptyMap())
)
