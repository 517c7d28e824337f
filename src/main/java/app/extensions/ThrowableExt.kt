/*
 * True only for an HTTP 401 whose error body contains "UNAUTHORIZED".
 */
package app.extensions

import retrofit2.HttpException

fun Throwable.isUnauthorized(): Boolean {
    return this is HttpException
            && code() == 401
            && response()?.errorBody()?.string()?.contains("UNAUTHORIZED") == true
}
