/*
 * Implementers supply only isConnected; isOnline forwards to it unless overridden.
 */
package app.network

/**
 * Tells whether the device has a usable network connection.
 */
interface NetworkStatusProvider {
    fun isConnected(): Boolean

    /** The same answer as isConnected; the search screens ask under this name. */
    fun isOnline(): Boolean = isConnected()
}
