/*
 * Prepares text for TextViews. It cleans HTML strings, formats second counts as clock time,
 * highlights search matches and swaps link spans for the app's own span types. setHtmlText carries
 * HTML through Jsoup, BraceTagFormatter and HtmlCompat with a custom list tag handler, then wraps
 * each resulting link in a UrlClickSpan that reports clicks to the caller.
 */
package app.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import app.items.BraceTagFormatter
import app.items.ListTagHandler
import app.items.UrlClickSpan
import app.spans.LinkSpan
import com.garmelia.android.rulesofgolf.common.R
import java.util.Locale
import kotlin.math.roundToInt
import org.jsoup.Jsoup

fun String.stripEmptyParagraphs(): String {
    // Each pass removes every exact occurrence of its paragraph form; other paragraphs are left
    // untouched.
    var html = replace("<p><br></p>", "")
    html = html.replace("<p>&nbsp;</p>", "")
    html = html.replace("<p><br></p>\\n", "")
    return html
}

fun TextView.replaceUrlSpans() {
    // Spans are edited on a copy, and that copy is then assigned back so the TextView shows the
    // changed spans.
    val spannable = SpannableString(text)
    for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        // The LinkSpan takes the same URL and covers the same range as the URLSpan it replaces.
        spannable.setSpan(
            LinkSpan(span.url),
            start,
            end,
            0
        )
    }
    text = spannable
}

/**
 * Example: 125 gives "02:05". Minutes are not capped, so 6000 gives "100:00".
 */
fun Int.formatMinutesSeconds(): String {
    val minutes = this / 60
    val seconds = this % 60
    return "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
}

fun TextView.highlightMatches(queryText: String) {
    fun CharSequence.findMatches(query: String): List<Int> {
        // The query is escaped, so regex symbols match literally, and both sides are lowercased in
        // the default locale, so matching ignores case.
        return Regex(Regex.escape(query.lowercase(Locale.getDefault())))
            .findAll(text.toString().lowercase(Locale.getDefault()))
            .map { it.range.first }
            .toList()
    }

    val spannable = SpannableString(text)
    if (queryText.isNotEmpty()) {
        spannable.apply {
            // Each match is highlighted from its start for the query's length; findAll does not
            // overlap matches, so "aa" in "aaa" marks only index 0.
            queryText.length.let { querySize ->
                spannable.findMatches(queryText).forEach { matchStart ->
                    matchStart.let { matchEnd ->
                        setSpan(
                            BackgroundColorSpan(
                                context.getColor(R.color.text_found_background_color)
                            ),
                            matchStart,
                            matchEnd + querySize,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        this.text = spannable
    } else {
        // With an empty query the text is set again as a copy, keeping the spans it already had.
        this.text = spannable
    }
}

fun TextView.setHtmlText(
    html: String,
    allowTrimming: Boolean,
    onUrlClickListener: ((String) -> Unit)?,
) {
    val bulletPointMargin = context.resources.getDimension(
        R.dimen.margin_width_bullet_point
    ).roundToInt()
    // Leaves an empty string when html is null.
    val text: CharSequence = html?.let { html ->

        var doc = html.replace("&nbsp;", " ")

        if (doc.isNotEmpty()) {
            doc = Jsoup.parse(doc).apply {
                // A link that has a non-empty data-item-id gets that id as its href, and the other
                // links keep theirs.
                select("a").forEach {
                    when (val itemId = it.attr("data-item-id")) {
                        "" -> {
                        }
                        else -> it.attr("href", itemId)
                    }
                }
            }.toString()
        }

        // List tags are renamed to names HtmlCompat does not know, so ListTagHandler receives them
        // and can indent items by bulletPointMargin.
        doc.let { document ->
            BraceTagFormatter.instance
                .format(document, allowTrimming)
                .replace(Regex("(?i)<ul[^>]*>"), "<unordered>")
                .replace(Regex("(?i)</ul>"), "</unordered>")
                .replace(Regex("(?i)<ol[^>]*>"), "<ordered>")
                .replace(Regex("(?i)</ol>"), "</ordered>")
                .replace(Regex("(?i)<li[^>]*>"), "<listitem>")
                .replace(Regex("(?i)</li>"), "</listitem>")
        }.let { html ->
            HtmlCompat.fromHtml(
                html, HtmlCompat.FROM_HTML_MODE_LEGACY, null, ListTagHandler(
                    bulletPointMargin
                )
            )
        }.let { spannable ->
            SpannableStringBuilder(spannable).apply {
                // Spans are read from the parsed text but placed in the builder copy, which shares
                // the same offsets, so each range and its flags carry over.
                spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
                    val start = getSpanStart(span)
                    val end = getSpanEnd(span)
                    val flags = getSpanFlags(span)
                    setSpan(
                        UrlClickSpan(span, onUrlClickListener),
                        start,
                        end,
                        flags
                    )
                    // The URLSpan is removed after its wrapper is set, so only UrlClickSpan
                    // answers clicks.
                    removeSpan(span)
                }
            }.trim()
        }

    } ?: SpannableString("")

    setText(text)

    // Lets accessibility services activate the clickable link spans.
    ViewCompat.enableAccessibleClickableSpanSupport(this)
}
