/*
 * Holds the server root and the key that every API client builds on. Both values are fixed when
 * the object first loads, so setting the system properties after that has no effect.
 */
package app.di2

/**
 * Root of the server the SDK's content, search, video and analytics APIs call, read once at start
 * from the system property `rog.server.url`; by default the local server replacement on this
 * machine (`golf.server.url`, else http://127.0.0.1:8180, followed by /rog). Each API has its own
 * path under it.
 */
object RogServer {
    @JvmField
    val url: String = System.getProperty("rog.server.url")?.trimEnd('/')
        ?: (System.getProperty("golf.server.url", "http://127.0.0.1:8180").trimEnd('/') + "/rog")

    /**
     * The key the SDK's clients send to the search, middleware and video services, read once at
     * start from the system property `rog.api.key`; by default the local server replacement's key.
     */
    @JvmField
    val apiKey: String = System.getProperty("rog.api.key", "local-rog-key")

    /** The base URL of one API, ending in a slash so relative endpoint paths resolve under it. */
    @JvmStatic
    fun baseUrl(api: String): String = "$url/$api/"
}
