/*
 * Shows a titled banner ad from the Google Mobile Ads SDK, with a shimmering grey placeholder
 * until the ad arrives. The AdView composable remembers two flags. The listener on the native
 * AdView flips one flag to hide the placeholder once a load succeeds or fails. loadAd uses the
 * other flag to keep a new native view from requesting again. googleAdSize maps the app's size
 * enum onto the SDK's sizes.
 */
package ca.renbedor.app.competition.ads

import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.extension.loadAdWithTargeting
import ca.renbedor.app.common.extension.shimmer
import ca.renbedor.app.vmd.common.AdContent

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun AdView(
    modifier: Modifier,
    adContent: AdContent
) {
    // Set to true by loadAd just before the first request. If AndroidView builds a new native view
    // while this composable stays in place, that view does not load a second ad.
    val isAdLoaded = remember { mutableStateOf(false) }
    // Starts false so the placeholder shows. Both onAdFailedToLoad and onAdLoaded set it to true,
    // so the placeholder also goes away when the load fails.
    val isShimmerDisabled = remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VMDText(
            adContent.title,
            fontSize = 11.sp,
            color = Color.LightGrey,
            fontWeight = FontWeight.Bold,
            fontFamily = helveticaneue,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        // Box draws its children in order, so the AndroidView added second sits on top of the
        // placeholder sized from adContent.adSize. A BANNER size of 320 by 50 gives a 320.dp by
        // 50.dp grey box.
        Box(
            modifier = Modifier.padding(
                top = 6.dp
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Placeholder shown underneath the ad until it loads or fails
            Box(
                modifier = Modifier
                    .hidden(isShimmerDisabled.value)
                    .shimmer()
                    .size(
                        width = adContent.adSize.width.dp,
                        height = adContent.adSize.height.dp
                    )
                    .background(Color.LightGray)
                    .align(Alignment.Center)
            )

            // The factory runs when the native view is created, not on each recomposition. All SDK
            // setup happens there.
            AndroidView(
                factory = { context ->
                    AdView(context).apply {
                        // The SDK needs the size and the unit id before loadAd is called.
                        this.setAdSize(googleAdSize(adContent))
                        adUnitId = adContent.adUnitId
                        adListener = object : AdListener() {
                            override fun onAdFailedToLoad(error: LoadAdError) {
                                Log.d("AdView", "onAdFailedToLoad : ${adContent.adUnitId} errorCode : ${error.code}")
                                isShimmerDisabled.value = true
                                // Tells adContent that the load failed. The flag above has already
                                // hidden the placeholder.
                                adContent.loadingFailed()
                            }

                            override fun onAdLoaded() {
                                Log.d("AdView", "onAdLoaded : ${adContent.adUnitId}")
                                isShimmerDisabled.value = true
                                super.onAdLoaded()
                            }

                            override fun onAdImpression() {
                                Log.d("AdView", "onAdImpression : ${adContent.adUnitId}")
                            }
                        }
                        // Called after the listener is attached, so the load callbacks reach it.
                        this.loadAd(isAdLoaded, adContent)
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * The when is used as an expression with no else branch. Adding a value to the app's AdSize enum
 * will not compile until it is mapped here.
 */
fun googleAdSize(ad: AdContent): AdSize {
    return when (ad.adSize) {
        ca.renbedor.app.viewmodels.ads.AdSize.BANNER -> AdSize.BANNER
        ca.renbedor.app.viewmodels.ads.AdSize.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
        ca.renbedor.app.viewmodels.ads.AdSize.LARGE_BANNER -> AdSize.LARGE_BANNER
    }
}

// Requests the ad only once per loaded flag
fun AdView.loadAd(loaded: MutableState<Boolean>, adContent: AdContent) {
    if (loaded.value) return
    // Set before the request, so a failed load is not retried through this path.
    loaded.value = true
    loadAdWithTargeting(adContent.targetingProperties)
}
