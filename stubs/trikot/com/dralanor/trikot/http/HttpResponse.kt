// Stand-in for the missing com.dralanor.trikot library (http), written from this project's callers.
package com.dralanor.trikot.http

/**
 * A response received: status, headers (names in lower case) and body bytes.
 */
class HttpResponse(
    val statusCode: Int,
    val headers: Map<String, String>,
    val bodyByteArray: ByteArray?
) {
    val bodyString: String?
        get() = bodyByteArray?.toString(Charsets.UTF_8)
}

/**
 * The body of [response] as text.
 */
@JvmName("bodyStringOf")
fun getBodyString(response: HttpResponse): String? = response.bodyString

fun HttpResponse.getBodyString(): String? = bodyString
