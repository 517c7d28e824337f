/*
 * Exposes a nullable tee color and a GPS map flag as read-write preferences.
 */
package ca.renbedor.app.repository

interface UserPreferenceRepository {
    var teeColor: String?
    var useGpsMap: Boolean
}
