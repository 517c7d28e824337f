/*
 * Rewrites each brace marker in an HTML string: the text before the last colon is wrapped in
 * markup for every comma-separated tag after it, and the whole marker is replaced by that markup.
 */
package app.items

// Turns "{text:tag1,tag2}" markers into the matching HTML markup.
class BraceTagFormatter {

    companion object {
        val instance = BraceTagFormatter()
    }

    fun format(html: String, theme: Boolean): String {
        var result = html

        val braceTags = "\\{[^\\}]*\\}".toRegex().findAll(html)

        for (tag in braceTags) {
            var braceText = tag.value.substring(1, tag.value.length - 1)
            val tags = braceText.split(":").last()
            val buffor = ":".plus(tags)
            val splitTag: List<String> = tags.replace(" ", "").split(",")
            braceText = braceText.replace(buffor, "")
            splitTag.forEach {
                // Each tag wraps the previous result, so "Hi:format_underline,color_red" becomes
                // the red font tag around "<u>Hi</u>"; unknown tags change nothing.
                braceText = when (it) {
                    "format_underline" -> "<u>$braceText</u>"
                    "color_red" -> "<font color=\"#ff5836\">$braceText</font>"
                    "color_lightBlue" -> "<font color=\"${if (theme) "#71adec" else "#4676b8"}\">$braceText</font>"
                    else -> braceText
                }
            }
            result = result.replace(tag.value, braceText)
        }

        return result
    }
}
