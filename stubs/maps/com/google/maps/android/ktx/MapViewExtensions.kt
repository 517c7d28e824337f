// Stand-in for maps-ktx's MapView.awaitMap: suspends until the view hands over its GoogleMap.
package com.google.maps.android.ktx

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun MapView.awaitMap(): GoogleMap = suspendCoroutine { continuation ->
    getMapAsync { continuation.resume(it) }
}
