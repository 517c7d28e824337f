/*
 * Clickable span that passes the wrapped URLSpan's url to an optional callback, doing nothing when
 * the callback is null, and draws link text bold and italic with no underline.
 */
package app.items

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class UrlClickSpan(
    val urlSpan: URLSpan,
    val onUrlClick: ((url: String) -> Unit)?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val url = urlSpan.url
        onUrlClick?.invoke(url)
    }

    override fun updateDrawState(drawState: TextPaint) {
        super.updateDrawState(drawState)
        drawState.isUnderlineText = false
        drawState.isFakeBoldText = true
        drawState.typeface = Typeface.create(drawState.typeface, Typeface.ITALIC)
    }
}
