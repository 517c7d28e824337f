/*
 * Two device platforms; the suppression silences lint about these non-uppercase entry names.
 */
package ca.renbedor.app.model

@Suppress("EnumEntryName")
enum class DeviceType {
    Ios,
    Android
}
