// Stand-in for the missing com.dralanor.trikot library (kword), written from this project's callers.
package com.dralanor.trikot.kword

/**
 * Where a translation table comes from.
 */
fun interface KWordSource {
    /**
     * The table: key to text.
     */
    fun strings(): Map<String, String>
}
