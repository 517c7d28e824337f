/*
 * Renders an HTML fragment in a WebView by placing it in a fixed page template whose body style
 * carries the caller's text color and pixel font size. Each composition builds the full page
 * string, and the WebView's tag keeps the last page loaded so the view reloads only when that
 * string changes.
 */
package ca.renbedor.app.common.compose.components

import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * HtmlText swaps these markers for real values by plain string replacement, so each one must
 * appear in HTML_TEMPLATE exactly as written here.
 */
private const val HTML_TEXT_COLOR_PLACEHOLDER = "[HTML_TEXT_COLOR]"
private const val HTML_TEXT_SIZE_PLACEHOLDER = "[HTML_TEXT_SIZE]"
private const val HTML_BODY_PLACEHOLDER = "[HTML_BODY]"
private const val HTML_TEMPLATE = "\n" +
    "        <!doctype html>\n" +
    "        <html>\n" +
    "          <head>\n" +
    "            <style>\n" +
    "              body {\n" +
    "                color: $HTML_TEXT_COLOR_PLACEHOLDER;\n" +
    "                font-family: HelveticaNeue;\n" +
    "                font-size: ${HTML_TEXT_SIZE_PLACEHOLDER}px;\n" +
    "                width: auto;\n" +
    "                height: auto;\n" +
    "              }\n" +
    "            </style>\n" +
    "          </head>\n" +
    "          <body>\n" +
    "            $HTML_BODY_PLACEHOLDER\n" +
    "          </body>\n" +
    "        </html>\n" +
    "        "

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    htmlBodyText: String,
    color: String,
    fontSize: Int
) {
    // For example, color "#333333" and fontSize 14 produce "color: #333333;" and "font-size:
    // 14px;" in the style block.
    val htmlText = HTML_TEMPLATE
        .replace(HTML_BODY_PLACEHOLDER, htmlBodyText)
        .replace(HTML_TEXT_COLOR_PLACEHOLDER, color)
        .replace(HTML_TEXT_SIZE_PLACEHOLDER, "$fontSize")
    // The WebView is built once in factory, and later changes to htmlBodyText, color or fontSize
    // are reloaded into the existing view in update.
    AndroidView(
        modifier = modifier,
        factory = {
            WebView(it).apply {
                webViewClient = WebViewClient()
                tag = htmlText
                loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null)
            }
        },
        update = { webView ->
            if (webView.tag != htmlText) {
                webView.tag = htmlText
                webView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null)
            }
        }
    )
}
