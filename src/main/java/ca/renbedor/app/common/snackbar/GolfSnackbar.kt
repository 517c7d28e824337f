/*
 * Shows a message in a snackbar pinned to the top of the screen and colored by a ToastStyle. The
 * companion's make walks up from a given view to find a host ViewGroup, then inflates the custom
 * GolfSnackbarView. It sets that view's background color, elevation and text, and wraps it in the
 * bar. The init block then sets a five second duration, a transparent and unpadded outer view, and
 * top gravity. The content view's animation callbacks are empty, so the content adds no animation
 * of its own.
 */
package ca.renbedor.app.common.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import ca.renbedor.app.R
import ca.renbedor.app.viewmodels.base.ToastStyle
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.setGravity

/**
 * Snackbar that displays a styled message to the user at the top of the screen. It
 * inherits from [BaseTransientBottomBar] and is created through [make].
 */
class GolfSnackbar(parent: ViewGroup, content: GolfSnackbarView) :
    BaseTransientBottomBar<GolfSnackbar>(parent, content, content) {

    init {
        // Duration is in milliseconds, so the bar stays five seconds unless it is dismissed
        // earlier.
        duration = 5000
        // The outer bar view is made transparent and unpadded, so only the inflated
        // snackbar_container, with its style color and elevation, is seen.
        view.setBackgroundColor(
            ContextCompat.getColor(
                this.view.context,
                android.R.color.transparent
            )
        )
        view.setPadding(0, 0, 0, 0)
        setGravity(view, Gravity.TOP)
    }

    companion object {
        fun make(view: View, toastStyle: ToastStyle, message: String): GolfSnackbar {
            // Host the snackbar in the nearest CoordinatorLayout or content FrameLayout.
            val suitableParent = findSuitableParent(view)
            // require throws IllegalArgumentException with this message when the walk reached the
            // top without finding a FrameLayout or CoordinatorLayout.
            require(suitableParent != null) { "No suitable parent found from the given view. Please provide a valid view." }
            val customView = GolfSnackbarView(view.context)
            customView.findViewById<View>(R.id.snackbar_container)
                .setBackgroundColor(ContextCompat.getColor(view.context, toastStyle.getColor()))
            customView.findViewById<View>(R.id.snackbar_container).elevation = 10.0f.dpToPx
            customView.findViewById<TextView>(R.id.message).text = message
            return GolfSnackbar(suitableParent, customView)
        }

        private fun ToastStyle.getColor(): Int = when (this) {
            ToastStyle.ERROR -> R.color.errorRed
            ToastStyle.SUCCESS -> R.color.primaryGreen
        }

        /**
         * Walks from the view up through its parents. The first CoordinatorLayout is returned at
         * once, as is the content FrameLayout. Otherwise the outermost other FrameLayout seen is
         * kept as the fallback, and null is returned if there was none.
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            var fallback: ViewGroup? = null
            var currentView = view
            do {
                if (currentView is CoordinatorLayout) {
                    return currentView
                } else if (currentView is FrameLayout) {
                    @Suppress("KotlinConstantConditions")
                    if (currentView.id == android.R.id.content) {
                        return currentView
                    } else {
                        fallback = currentView
                    }
                }
                // The walk ends when the parent is not a View, as at the root of the view
                // hierarchy.
                currentView = if (currentView != null) {
                    val parent = currentView.parent
                    if (parent is View) {
                        parent
                    } else {
                        null
                    }
                } else {
                    null
                }
            } while (currentView != null)
            return fallback
        }
    }

    class GolfSnackbarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {
        /**
         * The layout is inflated into this FrameLayout itself. Clipping is turned off so the
         * container's elevation shadow is not cut at the edges.
         */
        init {
            inflate(context, R.layout.snackbar_view, this)
            clipToPadding = false
            clipChildren = false
        }

        override fun animateContentIn(delay: Int, duration: Int) {}

        override fun animateContentOut(delay: Int, duration: Int) {}
    }
}
