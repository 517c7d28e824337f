/*
 * Single-constant enum naming this build's map provider with its reported string.
 */
package ca.renbedor.app.model

/**
 * The map provider of this build; value is the name sent with map error reports.
 */
enum class NativeMapType(val value: String) {
    Google("Google")
}
