// Stand-in for indicator-fast-scroll's FastScrollItemIndicator: the label a list position shows in the fast scroller.
package com.reddit.indicatorfastscroll

sealed class FastScrollItemIndicator {
    data class Text(val text: String) : FastScrollItemIndicator()
}
