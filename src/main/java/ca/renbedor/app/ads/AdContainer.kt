package ca.renbedor.app.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import ca.renbedor.app.common.extension.loadAdWithTargeting
import com.google.android.gms.ads.AdView

/**
 * Container for any ad, it will pause,resume and destroy ads as the activity's lifecycle events
 */
class AdContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Only the first child is treated as the ad; any other child type yields null.
     */
    private val adView: AdView? get() {
        if (childCount == 0) {
            return null
        }
        return getChildAt(0) as? AdView
    }

    /**
     * Defaults to the hosting context when it is a lifecycle owner; the setter only adds this
     * observer and never removes one from a previous owner.
     */
    var lifecycleOwner: LifecycleOwner? = context as? LifecycleOwner
        set(value) {
            field = value
            value?.lifecycle?.addObserver(this)
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        adView?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        adView?.resume()
    }

    /**
     * Stop the ad, remove this instance from the list of observed life-cycle events
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Destroy the ad before removing views, because the getter finds it through the first
        // child and would return null afterwards.
        adView?.destroy()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        // Clearing children here means later pause, resume or load calls find no ad and do
        // nothing.
        removeAllViews()
    }

    /**
     * Load the ad in the first child, if it is an ad view, with the given targeting properties
     */
    fun loadAd(targetingProperties: Map<String, String>) {
        (children.firstOrNull() as? AdView)?.loadAdWithTargeting(targetingProperties)
    }
}
