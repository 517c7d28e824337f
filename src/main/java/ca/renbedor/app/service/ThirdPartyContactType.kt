/*
 * Identifies contact sources; LOCAL_CONTACT is the sole value.
 */
package ca.renbedor.app.service

enum class ThirdPartyContactType {
    LOCAL_CONTACT
}
