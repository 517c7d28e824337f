/*
 * True only for an HttpResponseException whose status code equals code.
 */
package ca.renbedor.app.extensions

import com.dralanor.trikot.http.HttpResponseException

fun Throwable.isHttpErrorCode(code: Int): Boolean {
    if (this is HttpResponseException) {
        return httpResponse.statusCode == code
    }
    return false
}
