package app.spans

import android.text.style.URLSpan

/**
 * The link span html text gets in place of each URLSpan; the URL and range stay the same.
 */
class LinkSpan(url: String) : URLSpan(url)
