/*
 * A NestedScrollView that walks its whole view tree after every layout and every scroll. Each
 * GolfAdView found is asked to load when it lies in the visible rect. The public loadVisibleAds
 * starts the walk from the scroll view itself, so callers can also trigger it by hand.
 */
package ca.renbedor.app.ads

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.widget.NestedScrollView

/**
 * Adapt existing Nested Scroll View Into an Ad Nested Scroll View,
 * Only loads ads that are scrolled into view, once laid out and on each scroll
 */
class AdNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : NestedScrollView(context, attrs, defStyleAttr) {

    private val visibleRect = Rect()

    init {
        // Any scroll triggers a full walk, whatever the offsets are.
        setOnScrollChangeListener(OnScrollChangeListener { _, _, _, _, _ -> loadVisibleAds() })
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The walk runs after super.onLayout, so children already have their final positions when
        // visibility is checked.
        loadVisibleAds()
    }

    fun loadVisibleAds() {
        loadVisibleAds(this as View)
    }

    /**
     * Walks nested view groups depth-first so an ad view at any depth is reached.
     */
    private fun loadVisibleAds(view: View) {
        // The first matching branch wins, so a GolfAdView that is also a ViewGroup is treated as
        // an ad and its children are not walked. Any other view ends the branch.
        when (view) {
            is GolfAdView -> if (view.isInVisibleRect(visibleRect)) view.loadAd()
            is ViewGroup -> view.children.forEach { loadVisibleAds(it) }
        }
    }
}
