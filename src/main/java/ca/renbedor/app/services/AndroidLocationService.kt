/*
 * Tracks the location permission in two behaviour subjects and answers location queries from the
 * location manager's cached fixes. The state starts as GRANTED or UNSPECIFIED, depending on a
 * permission check at construction. askForLocationPermissionIfNeeded moves an ungranted state back
 * to UNSPECIFIED, and requestLocationPermission moves it to REQUESTED and opens the system prompt.
 * The activity then reports the answer through updateLocationPermissionGranted or
 * updateShouldShowRationale, which leaves the state GRANTED or DENIED. locationAllowed mirrors the
 * yes/no answer and is re-synced with the real permission each time it is read.
 */
package ca.renbedor.app.services

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationAccessNotEnabled
import ca.renbedor.app.service.location.LocationService
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * Location from the platform's location manager. The permission prompt itself belongs to the
 * activity: it watches locationPermissionState, asks while the state is UNSPECIFIED and reports
 * the answer back.
 */
class AndroidLocationService(private val context: Context) : LocationService {
    /**
     * REQUESTED lasts from opening the system prompt until the activity reports the answer back.
     */
    enum class State {
        UNSPECIFIED,
        REQUESTED,
        GRANTED,
        DENIED
    }

    /**
     * The state is seeded from the real permission, so a permission granted earlier starts as
     * GRANTED and does not send the activity into a prompt.
     */
    private val internalLocationPermissionState: BehaviorSubject<State> =
        Publishers.behaviorSubject(if (isPermissionGranted()) State.GRANTED else State.UNSPECIFIED)
    /**
     * This subject is kept apart from the state because it carries only the yes/no answer, and
     * updateLocationPermissionGranted writes both subjects together.
     */
    private val locationAllowed: BehaviorSubject<Boolean> = Publishers.behaviorSubject(isPermissionGranted())

    /**
     * Whether the system would show a rationale before asking again, as last reported.
     */
    var shouldShowRationale: Boolean = false
        private set

    val locationPermissionState: Publisher<State> = internalLocationPermissionState

    fun requestLocationPermission(activity: Activity) {
        // REQUESTED is set before the prompt opens, so the state has already left UNSPECIFIED
        // while the prompt is showing.
        internalLocationPermissionState.value = State.REQUESTED
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            LOCATION_PERMISSION_REQUEST_CODE
        )
    }

    /**
     * Both subjects are updated together here, which keeps the state and the boolean consistent.
     */
    fun updateLocationPermissionGranted(granted: Boolean) {
        internalLocationPermissionState.value = if (granted) State.GRANTED else State.DENIED
        locationAllowed.value = granted
    }

    /**
     * Takes a permission granted meanwhile (e.g. in the system settings) into account.
     */
    fun refreshLocationPermissionGranted() {
        // Only a grant is taken over; while the permission is still missing, the current state,
        // whether REQUESTED, UNSPECIFIED or DENIED, is left untouched.
        if (isPermissionGranted()) updateLocationPermissionGranted(true)
    }

    /**
     * Called after each answer; an answer that did not grant the permission leaves it DENIED.
     */
    fun updateShouldShowRationale(shouldShowRationale: Boolean) {
        this.shouldShowRationale = shouldShowRationale
        // The real permission check is used rather than the reported answer, and either fine or
        // coarse access counts, so an answer that grants only coarse access leaves the state
        // untouched.
        if (!isPermissionGranted()) {
            updateLocationPermissionGranted(false)
        }
    }

    /**
     * This only resets the state; the activity watching it does the prompting, and a granted
     * permission keeps GRANTED.
     */
    override fun askForLocationPermissionIfNeeded() {
        if (!isPermissionGranted()) {
            internalLocationPermissionState.value = State.UNSPECIFIED
        }
    }

    override fun locationIsAllowed(): Publisher<Boolean> {
        // Re-read on each call, since the user may change the permission in the system settings.
        isPermissionGranted().let { if (locationAllowed.value != it) locationAllowed.value = it }
        return locationAllowed
    }

    /**
     * The most recent fix any enabled provider holds; NoValue when there is none yet.
     */
    override fun fetchCurrentLocation(): Promise<Location> {
        // The permission is checked first, so no location manager call is made without it; the
        // SecurityException catch below covers a permission lost between the check and the read.
        if (!isPermissionGranted()) {
            return Promise.reject(LocationAccessNotEnabled())
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            // Only enabled providers are asked, providers without a cached fix drop out, and the
            // newest fix wins; for example, a fix with time 2000 ms is chosen over one with time
            // 1500 ms.
            val lastKnown = locationManager.getProviders(true)
                .mapNotNull { provider -> locationManager.getLastKnownLocation(provider) }
                .maxByOrNull { it.time }
            Promise.resolve(lastKnown?.let { Location.Value(it.latitude, it.longitude) } ?: Location.NoValue)
        } catch (error: SecurityException) {
            Promise.reject(LocationAccessNotEnabled())
        }
    }

    /**
     * The platform fills the distance in metres into the first slot of the array passed in.
     */
    override fun distanceBetweenInMeters(location1: Location.Value, location2: Location.Value): Double {
        val results = FloatArray(1)
        android.location.Location.distanceBetween(
            location1.latitude,
            location1.longitude,
            location2.latitude,
            location2.longitude,
            results
        )
        // A one-slot array receives only the distance; any bearings would go to later slots.
        return results[0].toDouble()
    }

    /**
     * Either fine or coarse access counts as granted.
     */
    private fun isPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    companion object {
        /**
         * The request code the activities' permission results are matched on.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE = 100
    }
}
