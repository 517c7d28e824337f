/*
 * Builds an Ad Manager request with the given targeting pairs and loads it into the AdView.
 */
package ca.renbedor.app.common.extension

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Requests an ad for this view with each targeting property as a custom targeting key and value.
 */
fun AdView.loadAdWithTargeting(targetingProperties: Map<String, String>) {
    val request = AdManagerAdRequest.Builder()
    // Each pair becomes one custom targeting key and value. An empty map sends an untargeted
    // request.
    targetingProperties.forEach { (key, value) -> request.addCustomTargeting(key, value) }
    loadAd(request.build())
}
