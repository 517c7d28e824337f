// Local server replacement (the golf backend, course-data API, rules SDK content, tickets and pace-of-play services can't be had): one HTTP server on 127.0.0.1.
package ca.renbedor.server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/**
 * Serves every API the app calls under one root (http://127.0.0.1:<port>), each under its own
 * path, as the app's `golf.server.url` setting expects: /golfnet, /golfnet-proxy, /renbedor-api,
 * /renbedor, /igolf, /rog, /tickets, /pace, /killswitch, /gamecenter and /ecom. State is kept in
 * memory, seeded from stubs/server/seed.json at each start.
 *
 * From a test: `System.setProperty("golf.server.url", LocalServer.start())` before the app starts.
 * From a shell: run [main] (port 8180 by default, or the first argument).
 */
object LocalServer {
    private var server: HttpServer? = null

    /** The state of the running server. */
    lateinit var store: Store
        private set

    /** The root URL of the running server. */
    var url: String = ""
        private set

    /**
     * Starts the server on [port] of 127.0.0.1 (0: any free port) with a fresh state read from
     * [seed] (default: stubs/server/seed.json), stopping a previous one, and returns its root URL.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0, seed: File? = null): String {
        stop()
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        val root = "http://127.0.0.1:${http.address.port}"
        val state = Store.load(seed)
        val apis = linkedMapOf(
            "/golfnet-proxy" to golfNetProxyRoutes(state),
            "/golfnet" to golfNetRoutes(state),
            "/renbedor-api" to renbeDorApiRoutes(state, root),
            "/renbedor" to renbeDorRoutes(state),
            "/igolf" to iGolfRoutes(state),
            "/rog" to rogRoutes(state, root),
            "/tickets" to ticketsRoutes(state, root),
            "/pace" to paceRoutes(state),
            "/killswitch" to killSwitchRoutes(state),
            "/gamecenter" to webPageRoutes("Game center"),
            "/ecom" to webPageRoutes("Membership")
        )
        http.createContext("/") { exchange ->
            val response = try {
                val path = exchange.requestURI.rawPath
                val (prefix, router) = apis.entries.firstOrNull { path == it.key || path.startsWith(it.key + "/") }?.toPair()
                    ?: (null to null)
                // The rules SDK's clients name absolute paths, which land at the root: the /rog routes answer them.
                val (apiPrefix, api) = if (router == null || prefix == null) "" to apis.getValue("/rog") else prefix to router
                val request = Request.from(exchange, path.removePrefix(apiPrefix))
                synchronized(state) {
                    try {
                        api.dispatch(request) ?: Response.notFound(request.path)
                    } catch (halt: Halt) {
                        halt.response
                    }
                }
            } catch (error: Exception) {
                Response.error(500, error.toString())
            }
            val bytes = response.body.toByteArray(if (response.contentType.startsWith("application/json") || response.contentType.startsWith("text/")) Charsets.UTF_8 else Charsets.ISO_8859_1)
            exchange.responseHeaders.add("Content-Type", response.contentType)
            // No kept-alive connections: a client's pool would otherwise hold connections to a server a test has stopped.
            exchange.responseHeaders.add("Connection", "close")
            if (response.status == 204 || bytes.isEmpty()) {
                exchange.sendResponseHeaders(response.status, -1)
            } else {
                exchange.sendResponseHeaders(response.status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            exchange.close()
        }
        http.executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "local-server").apply { isDaemon = true } }
        http.start()
        server = http
        store = state
        url = root
        return root
    }

    /** Stops the running server, if any. */
    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Starts the server on the port given as first argument (default 8180) and keeps it running. */
    @JvmStatic
    fun main(args: Array<String>) {
        val root = start(args.firstOrNull()?.toIntOrNull() ?: 8180)
        println("Local server replacement listening on $root (golf.server.url)")
        Thread.currentThread().join()
    }
}

/** A plain page for the web pages the app opens (/gamecenter/login/{token}, /ecom/renew). */
private fun webPageRoutes(title: String): Router = Router().apply {
    get("/{path...}") { request ->
        Response(200, "<html><head><title>$title</title></head><body><h1>$title</h1><p>/${request.param("path")}</p></body></html>",
            "text/html; charset=utf-8")
    }
}
