/*
 * Outcome of a permission request: granted, denied or unknown.
 */
package ca.renbedor.app.service

enum class PermissionState {
    GRANTED,
    DENIED,
    UNKNOWN,
}
