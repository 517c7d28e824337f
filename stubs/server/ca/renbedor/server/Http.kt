// Local server replacement (the app's backends can't be had): request, response and routing on the JDK's HttpServer.
package ca.renbedor.server

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * One request as the routes see it: the method, the path below the API's root, the decoded query,
 * the headers (names lowercased), the body text and its form fields (url-encoded or multipart).
 */
class Request(
    val method: String,
    val path: String,
    val query: Map<String, List<String>>,
    val headers: Map<String, String>,
    val bodyBytes: ByteArray
) {
    /** The values of the path's {names}, filled by the route that matched. */
    val params: MutableMap<String, String> = mutableMapOf()

    val body: String get() = String(bodyBytes, Charsets.UTF_8)

    fun param(name: String): String = params.getValue(name)

    fun query(name: String): String? = query[name]?.firstOrNull()

    /** The query values of a key, with or without the `[]` suffix. */
    fun queryAll(name: String): List<String> = query[name].orEmpty() + query["$name[]"].orEmpty()

    /** The body as JSON; a body that is not JSON is an empty object. */
    val json: JsonElement by lazy {
        runCatching { lenient.parseToJsonElement(body) }.getOrElse { JsonObject(emptyMap()) }
    }

    val jsonObject: JsonObject get() = json as? JsonObject ?: JsonObject(emptyMap())

    /** The form fields of an url-encoded or multipart body (file parts by their field name, with the file name as value). */
    val form: Map<String, String> by lazy {
        val type = headers["content-type"].orEmpty()
        when {
            type.startsWith("multipart/") -> multipart(type)
            type.startsWith("application/x-www-form-urlencoded") -> parseQuery(body).mapValues { it.value.first() }
            else -> emptyMap()
        }
    }

    /** The token of an `Authorization: Bearer ...` header, whatever the case of the scheme. */
    val bearer: String?
        get() = headers["authorization"]?.trim()?.let {
            if (it.length > 7 && it.substring(0, 7).equals("bearer ", ignoreCase = true)) it.substring(7).trim() else null
        }

    /** One part of a multipart body. */
    class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray)

    /** The parts of a multipart body, in order (file parts keep their bytes). */
    val parts: List<Part> by lazy {
        val type = headers["content-type"].orEmpty()
        val boundary = type.substringAfter("boundary=", "").substringBefore(';').trim('"')
        if (!type.startsWith("multipart/") || boundary.isEmpty()) return@lazy emptyList()
        val text = String(bodyBytes, Charsets.ISO_8859_1)
        text.split("--$boundary").mapNotNull { part ->
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@mapNotNull null
            val partHeaders = part.substring(0, headerEnd)
            val name = Regex("(?<!file)name=(\"([^\"]*)\"|([^;\r\n]*))").find(partHeaders)?.groupValues
                ?.let { it[2].ifEmpty { it[3] } }.orEmpty()
            val fileName = Regex("filename=\"([^\"]*)\"").find(partHeaders)?.groupValues?.get(1)
            val contentType = Regex("(?i)content-type:\\s*([^\r\n]+)").find(partHeaders)?.groupValues?.get(1)?.trim()
            Part(name, fileName, contentType, part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
    }

    private fun multipart(@Suppress("UNUSED_PARAMETER") type: String): Map<String, String> =
        parts.filter { it.fileName == null }.associate { it.name to String(it.bytes, Charsets.UTF_8) }

    companion object {
        val lenient = Json { isLenient = true; ignoreUnknownKeys = true }

        fun parseQuery(text: String?): Map<String, List<String>> {
            if (text.isNullOrEmpty()) return emptyMap()
            return text.split('&').filter { it.isNotEmpty() }.map {
                val key = URLDecoder.decode(it.substringBefore('='), "UTF-8")
                val value = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
                key to value
            }.groupBy({ it.first }, { it.second })
        }

        fun from(exchange: HttpExchange, path: String): Request = Request(
            method = exchange.requestMethod.uppercase(),
            path = path,
            query = parseQuery(exchange.requestURI.rawQuery),
            headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") },
            bodyBytes = exchange.requestBody.use { it.readBytes() }
        )
    }
}

/** One answer: a status, a content type and the body. */
class Response(val status: Int, val body: String = "", val contentType: String = "application/json; charset=utf-8") {
    companion object {
        fun json(element: JsonElement, status: Int = 200) = Response(status, element.toString())
        fun empty(status: Int = 204) = Response(status, "")
        fun error(status: Int, message: String) =
            Response(status, JsonObject(mapOf("success" to JsonPrimitive(0), "message" to JsonPrimitive(message))).toString())
        fun notFound(what: String) = error(404, "$what not found")
        fun unauthorized() = error(401, "Unauthorized")
        fun badRequest(message: String) = error(400, message)
    }
}

/** Thrown by a route to answer with [response] at once. */
class Halt(val response: Response) : RuntimeException(null, null, false, false)

fun halt(response: Response): Nothing = throw Halt(response)

/**
 * The routes of one API: `"GET /members/{card}/profile"` patterns, tried in the order they were
 * added; `{name}` takes one path segment, `{name...}` the rest of the path.
 */
class Router {
    private class Route(val method: String, val segments: List<String>, val handler: (Request) -> Response)

    private val routes = mutableListOf<Route>()

    fun route(pattern: String, handler: (Request) -> Response) {
        val (method, path) = pattern.split(' ', limit = 2)
        routes += Route(method, split(path), handler)
    }

    fun get(path: String, handler: (Request) -> Response) = route("GET $path", handler)
    fun post(path: String, handler: (Request) -> Response) = route("POST $path", handler)
    fun delete(path: String, handler: (Request) -> Response) = route("DELETE $path", handler)

    /** The answer of the first route that matches, or null when none does. */
    fun dispatch(request: Request): Response? {
        val parts = split(request.path)
        var pathMatched = false
        for (route in routes) {
            val params = match(route.segments, parts) ?: continue
            pathMatched = true
            if (route.method != request.method) continue
            request.params.clear()
            request.params.putAll(params)
            return route.handler(request)
        }
        return if (pathMatched) Response.error(405, "Method not allowed") else null
    }

    private fun split(path: String) = path.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }

    private fun match(pattern: List<String>, parts: List<String>): Map<String, String>? {
        val params = mutableMapOf<String, String>()
        for ((index, segment) in pattern.withIndex()) {
            if (segment.startsWith("{") && segment.endsWith("...}")) {
                params[segment.substring(1, segment.length - 4)] = parts.drop(index).joinToString("/")
                return params
            }
            val part = parts.getOrNull(index) ?: return null
            if (segment.startsWith("{") && segment.endsWith("}")) {
                params[segment.substring(1, segment.length - 1)] = part
            } else if (segment != part) {
                return null
            }
        }
        return if (pattern.size == parts.size) params else null
    }
}

// JSON helpers shared by the routes.

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { it.first to toJson(it.second) })

fun arr(items: Iterable<Any?>): JsonArray = JsonArray(items.map { toJson(it) })

fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> arr(value)
    else -> JsonPrimitive(value.toString())
}

/** A copy of this object with [pairs] set (a null value removes the key). */
fun JsonObject.with(vararg pairs: Pair<String, Any?>): JsonObject {
    val map = toMutableMap()
    for ((key, value) in pairs) {
        if (value == null) map.remove(key) else map[key] = toJson(value)
    }
    return JsonObject(map)
}

/** This object less [keys]. */
fun JsonObject.without(vararg keys: String): JsonObject = JsonObject(filterKeys { it !in keys })

fun JsonElement?.str(): String? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

fun JsonElement?.int(): Int? = str()?.toDoubleOrNull()?.toInt()

fun JsonElement?.double(): Double? = str()?.toDoubleOrNull()

fun JsonElement?.bool(): Boolean? = str()?.let { it == "true" || it == "1" || it.equals("y", true) }

fun JsonElement?.objects(): List<JsonObject> = (this as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()

fun JsonObject.s(key: String): String? = this[key].str()
fun JsonObject.i(key: String): Int? = this[key].int()
fun JsonObject.d(key: String): Double? = this[key].double()
fun JsonObject.o(key: String): JsonObject? = this[key] as? JsonObject
fun JsonObject.list(key: String): List<JsonObject> = this[key].objects()
