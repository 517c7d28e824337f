/*
 * Pairs plain text with styled character ranges, and links are the only style.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

data class AnnotatedStringContent(
    val text: String,
    val styles: List<SpanStyle> = listOf(),
) : VMDContent {
    /**
     * Null entries are dropped, so callers can pass spans that only sometimes apply, such as a
     * link that may be absent.
     */
    constructor(text: String, vararg stylesArray: SpanStyle?) : this(
        text,
        stylesArray.filterNotNull().toList(),
    )

    data class SpanStyle(
        val range: IntRange,
        val style: Style,
    )

    enum class Style {
        LINK
    }
}
