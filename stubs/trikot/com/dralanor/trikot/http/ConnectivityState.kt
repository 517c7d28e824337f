// Stand-in for the missing com.dralanor.trikot library (http), written from this project's callers.
package com.dralanor.trikot.http

/**
 * How the device reaches the network.
 */
enum class ConnectivityState {
    WIFI,
    CELLULAR,
    NONE
}
