/*
 * Sends Ktor HTTP client log messages to Logcat at debug level.
 */
package ca.renbedor.app.common.utils

import android.util.Log
import io.ktor.client.plugins.logging.Logger

class HttpLogger : Logger {
    override fun log(message: String) {
        Log.d("HTTP", message)
    }
}
