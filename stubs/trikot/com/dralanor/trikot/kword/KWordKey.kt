// Stand-in for the missing com.dralanor.trikot library (kword), written from this project's callers.
package com.dralanor.trikot.kword

/**
 * A key of the translation tables.
 */
interface KWordKey {
    val translationKey: String
}
