/*
 * Keeps the tee color and GPS-map preference in persistent settings.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.repository.UserPreferenceRepository

import com.russhwolf.settings.Settings

class UserPreferenceRepositoryImpl(
    private val settings: Settings
) : UserPreferenceRepository {
    /**
     * Stored under LAST_EMAIL_KEY. A null color is ignored, so the previous value stays.
     */
    override var teeColor: String?
        get() = settings.getStringOrNull(LAST_EMAIL_KEY)
        set(color) {
            color?.let { settings.putString(LAST_EMAIL_KEY, it) }
        }

    /**
     * Reads true until a value has been written.
     */
    override var useGpsMap: Boolean
        get() = settings.getBoolean(USE_GPS_MAP, true)
        set(value) {
            settings.putBoolean(USE_GPS_MAP, value)
        }

    companion object {
        const val LAST_EMAIL_KEY = "UserPreferenceRepositoryImpl.TeeColor"
        const val USE_GPS_MAP = "UserPreferenceRepositoryImpl.UseGpsMap"
    }
}
