// Stand-in for the missing com.dralanor.trikot library (http), written from this project's callers.
package com.dralanor.trikot.http

/**
 * What an HTTP request is made of: the URL is [baseUrl] followed by [path] (which may carry a query
 * string). Set through the properties or the chained set* functions.
 */
class RequestBuilder {
    private var baseUrlValue: String? = null
    private var pathValue: String? = null

    /**
     * Written only: callers set it inside `apply { }` blocks of classes that have a `baseUrl` of
     * their own, which a bare `baseUrl` there must keep naming.
     */
    var baseUrl: String?
        @Deprecated("write only", level = DeprecationLevel.HIDDEN) get() = baseUrlValue
        set(value) {
            baseUrlValue = value
        }

    /**
     * Written only, like [baseUrl].
     */
    var path: String?
        @Deprecated("write only", level = DeprecationLevel.HIDDEN) get() = pathValue
        set(value) {
            pathValue = value
        }
    var method: HttpMethod = HttpMethod.GET
    var headers: Map<String, String> = emptyMap()

    /**
     * The body: a String or a ByteArray.
     */
    var body: Any? = null
    var cachePolicy: CachePolicy = CachePolicy.USE_PROTOCOL_CACHE_POLICY

    val url: String
        get() = (baseUrlValue ?: "") + (pathValue ?: "")

    fun setBaseUrl(baseUrl: String?): RequestBuilder = apply { this.baseUrl = baseUrl }

    fun setPath(path: String?): RequestBuilder = apply { this.path = path }

    fun setMethod(method: HttpMethod): RequestBuilder = apply { this.method = method }

    fun setHeaders(headers: Map<String, String>): RequestBuilder = apply { this.headers = headers }

    fun setBody(data: Any?): RequestBuilder = apply { this.body = data }

    override fun toString(): String = "RequestBuilder(method=$method, url=$url)"
}
