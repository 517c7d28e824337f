/*
 * Shows a shimmer placeholder while a Google Mobile Ads banner loads, then replaces it with the
 * ad, or hides the whole block if loading fails. Data binding hands in an AdViewModel, either
 * directly or as the first value of a Publisher. bind then inflates the layout for the ad size,
 * copies the targeting, replaces the AdView and starts the request. It skips the request when the
 * view sits inside an AdNestedScrollView, is marked delayLoading or is invisible, and loadAd()
 * must then be called later. The loaded flag is reset on each bind and set once a request is made.
 */
package ca.renbedor.app.ads

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import ca.renbedor.app.R
import ca.renbedor.app.common.extension.loadAdWithTargeting
import ca.renbedor.app.databinding.AdBannerBinding
import ca.renbedor.app.databinding.AdLargeBannerBinding
import ca.renbedor.app.databinding.AdMediumRectangleBinding
import ca.renbedor.app.viewmodels.ads.AdSize
import ca.renbedor.app.viewmodels.ads.AdViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setHeight
import com.dralanor.coffeeshop.util.concurrent.ThreadUtil
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import org.reactivestreams.Publisher

class GolfAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Kept as a field so that a deferred loadAd() uses the targeting copied during the latest
     * bind.
     */
    private val targetingProperties = mutableMapOf<String, String>()
    private val shimmer: ShimmerFrameLayout by lazy { findViewById(R.id.ad_shimmer) }
    internal val adContainer: AdContainer by lazy { findViewById(R.id.ad_container) }

    internal val title: TextView by lazy { findViewById(R.id.ad_title) }

    /**
     * Only the first bind inflates. Later binds reuse that layout and height even if the ad size
     * differs.
     */
    private var inflated = false
    private var loaded = false
    /**
     * Read from the delayLoading XML attribute and false by default. When true, bind never
     * requests an ad itself.
     */
    private var delayLoading = false
    /**
     * Held so the next bind can destroy the previous AdView before creating a replacement.
     */
    private var currentAdView: AdView? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GolfAdView)
        delayLoading = typedArray.getBoolean(R.styleable.GolfAdView_delayLoading, false)
        typedArray.recycle()
    }

    private fun bind(
        adViewModel: AdViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // All view work is posted to the UI thread, because bind is also reached from a Publisher
        // subscription.
        ThreadUtil.runOnUiThread {
            if (!inflated) {
                inflate(adViewModel.adSize)
            }

            bindViewModel(this, adViewModel, lifecycleOwnerWrapper)

            targetingProperties.clear()
            targetingProperties.putAll(adViewModel.targetingProperties)

            // Reset so that loadAd() can request an ad for the new AdView when bind skips the
            // request.
            loaded = false

            shimmer.isVisible = true
            adContainer.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
            adContainer.isGone = true
            LabelViewModelBinder.bind(title, adViewModel.title, lifecycleOwnerWrapper)

            // The old AdView is destroyed and the container emptied before the new one is added,
            // so only one AdView stays attached.
            currentAdView?.destroy()
            adContainer.removeAllViews()
            val adView = AdView(context.applicationContext)
            currentAdView = adView
            bindAdUnitAndSize(adView, adViewModel)
            // On failure the title, container and shimmer are all hidden and the view model is
            // told. On success the title, this view and the container are shown and the shimmer
            // stops.
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.d(TAG, "onAdFailedToLoad : ${adViewModel.adUnitId} errorCode : ${error.code}")

                    title.isGone = true
                    adContainer.isGone = true
                    shimmer.isGone = true
                    shimmer.stopShimmer()

                    adViewModel.loadingFailed()
                }

                override fun onAdLoaded() {
                    Log.d(TAG, "onAdLoaded : ${adViewModel.adUnitId}")

                    title.isVisible = true
                    isVisible = true
                    shimmer.isGone = true
                    adContainer.isVisible = true
                    shimmer.stopShimmer()
                }

                override fun onAdImpression() {
                    Log.d(TAG, "onAdImpression : ${adViewModel.adUnitId}")
                }
            }
            (adView.parent as? ViewGroup)?.removeView(adView)
            adContainer.addView(adView)

            shimmer.startShimmer()
            // Ads inside an AdNestedScrollView or with delayed loading are loaded later through loadAd()
            if (isParentAdNestedScrollView(this).not() && delayLoading.not() && isVisible) {
                adView.loadAdWithTargeting(targetingProperties)
                loaded = true
            }
        }
    }

    /**
     * Inflates the layout that matches the size, attached to this view, and sets this view's
     * height from the matching dimension resource.
     */
    private fun inflate(adSize: AdSize) {
        val binding = when (adSize) {
            AdSize.BANNER -> AdBannerBinding.inflate(LayoutInflater.from(context), this, true)
            AdSize.MEDIUM_RECTANGLE -> AdMediumRectangleBinding.inflate(
                LayoutInflater.from(
                    context
                ), this, true
            )

            AdSize.LARGE_BANNER -> AdLargeBannerBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        }
        val height = when (adSize) {
            AdSize.BANNER -> R.dimen.ad_banner_height
            AdSize.MEDIUM_RECTANGLE -> R.dimen.ad_medium_rectangle_height
            AdSize.LARGE_BANNER -> R.dimen.ad_large_banner_height
        }
        setHeight(resDimen(height))
        inflated = true
    }

    /**
     * Climbs the parent chain recursively and returns false once a parent is not a ViewGroup. For
     * example, this view inside a LinearLayout inside an AdNestedScrollView returns true on the
     * second step.
     */
    private fun isParentAdNestedScrollView(viewGroup: ViewGroup): Boolean {
        val parentView = viewGroup.parent as? ViewGroup ?: return false
        return when {
            parentView is AdNestedScrollView -> true
            else -> isParentAdNestedScrollView(parentView)
        }
    }

    /**
     * Both adapters use the same attribute names, so data binding picks one by the type of the
     * viewModel expression.
     */
    object AdBinding {
        @BindingAdapter("viewModel", "lifecycleOwnerWrapper")
        @JvmStatic
        fun bindAdViewModel(
            view: GolfAdView,
            viewModel: AdViewModel,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper
        ) {
            view.bind(viewModel, lifecycleOwnerWrapper)
        }

        @BindingAdapter("viewModel", "lifecycleOwnerWrapper")
        @JvmStatic
        fun bindAdViewModel(
            view: GolfAdView,
            viewModelPublisher: Publisher<AdViewModel>,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper
        ) {
            // first() binds only the first emitted view model. Later emissions do not rebind the
            // view.
            viewModelPublisher.first().subscribe(CancellableManager()) { adViewModel ->
                view.bind(
                    adViewModel,
                    lifecycleOwnerWrapper
                )
            }
        }
    }

    /**
     * Maps the app's AdSize to the SDK AdSize of the same name. The SDK needs the ad unit and size
     * set before a request.
     */
    private fun bindAdUnitAndSize(view: AdView, ad: AdViewModel) {
        view.adUnitId = ad.adUnitId
        when (ad.adSize) {
            AdSize.BANNER -> view.setAdSize(com.google.android.gms.ads.AdSize.BANNER)
            AdSize.MEDIUM_RECTANGLE -> view.adSize = com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE
            AdSize.LARGE_BANNER -> view.adSize = com.google.android.gms.ads.AdSize.LARGE_BANNER
        }
    }

    fun isPlaceholderShown(): Boolean = shimmer.isShown
    fun isLoaded() = loaded

    /**
     * Entry point for deferred loading. It does nothing if a request was already made since the
     * last bind or if the view is not visible.
     */
    fun loadAd() {
        if(loaded.not() && isVisible) {
            adContainer.loadAd(targetingProperties)
            loaded = true
        }
    }

    /**
     * Delegates to View.getLocalVisibleRect on the shimmer. The result is true when part of the
     * shimmer is visible, and rect receives that part in local coordinates.
     */
    fun isInVisibleRect(rect: Rect): Boolean = shimmer.getLocalVisibleRect(rect)

    companion object {
        private const val TAG = "GolfAdView"
    }
}
