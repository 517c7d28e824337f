// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels.text

/**
 * A text with styled ranges.
 */
data class RichText(val text: String, val ranges: List<RichTextRange> = emptyList())

/**
 * A [transform] applied to the characters of [range].
 */
data class RichTextRange(val range: IntRange, val transform: StyleTransform)

data class StyleTransform(val style: Style) {
    enum class Style {
        NORMAL,
        BOLD,
        ITALIC,
        BOLD_ITALIC,
        UNDERLINE
    }
}
