/*
 * Turns the map-ready callback into a coroutine result: when the map is ready, the waiting
 * continuation resumes with it.
 */
package ca.renbedor.app.competition.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AwaitMapCallback(private val continuation: Continuation<GoogleMap>) :
    OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        // A continuation can be resumed only once, so a second ready callback on the same instance
        // would fail here.
        continuation.resume(map)
    }

}
