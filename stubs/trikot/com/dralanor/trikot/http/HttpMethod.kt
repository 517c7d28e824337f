// Stand-in for the missing com.dralanor.trikot library (http), written from this project's callers.
package com.dralanor.trikot.http

enum class HttpMethod {
    GET,
    POST,
    DELETE
}
