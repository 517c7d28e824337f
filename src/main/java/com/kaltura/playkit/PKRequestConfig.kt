/*
 * Holds network request settings as a mutable data class. The defaults are no cross-protocol
 * redirects, 8000 ms read and connect timeouts and zero retries. A Builder with the same defaults
 * allows chained setup.
 */
package com.kaltura.playkit

data class PKRequestConfig @JvmOverloads constructor(
    var crossProtocolRedirectEnabled: Boolean = false,
    var readTimeoutMs: Int = 8000,
    var connectTimeoutMs: Int = 8000,
    var maxRetries: Int = 0
) {

    class Builder {
        private var crossProtocolRedirectEnabled: Boolean = false
        private var readTimeoutMs = 8000
        private var connectTimeoutMs = 8000
        private var maxRetries = 0

        /**
         * Each setter returns the builder itself via apply, so calls can be chained before build.
         */
        fun setCrossProtocolRedirectEnabled(crossProtocolRedirectEnabled: Boolean) = apply { this.crossProtocolRedirectEnabled = crossProtocolRedirectEnabled }
        fun setReadTimeoutMs(readTimeoutMs: Int) = apply { this.readTimeoutMs = readTimeoutMs }
        fun setConnectTimeoutMs(connectTimeoutMs: Int) = apply { this.connectTimeoutMs = connectTimeoutMs }
        fun setMaxRetries(maxRetries: Int) = apply { this.maxRetries = maxRetries }

        fun build(): PKRequestConfig {
            return PKRequestConfig(
                crossProtocolRedirectEnabled = crossProtocolRedirectEnabled,
                readTimeoutMs = readTimeoutMs,
                connectTimeoutMs = connectTimeoutMs,
                maxRetries = maxRetries
            )
        }
    }
}
