// Stand-in for the missing com.dralanor.trikot library (http), written from this project's callers.
package com.dralanor.trikot.http

/**
 * A response with a status that is not a success.
 */
class HttpResponseException(val httpResponse: HttpResponse) :
    Exception("HTTP ${httpResponse.statusCode}")
