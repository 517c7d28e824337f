// Local server replacement (the rules SDK's content, search, video and analytics services can't be had): content delivery, search, query suggestions, videos and analytics collection (/rog).
package ca.renbedor.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.Base64

/**
 * The rules SDK's search over the rules and definitions its content delivery serves (`rog.items`,
 * as [searchDocument] indexes them) and the analytics events it posts. The SDK's clients name absolute paths
 * (`/rest/search/v2`), so these routes answer both under /rog/<api> and at the server's root.
 */
fun rogRoutes(store: Store, serverUrl: String): Router = Router().apply {
    val documents = store.seed.o("rog")?.list("items").orEmpty().mapNotNull { searchDocument(it, serverUrl) }
    val events = mutableListOf<JsonObject>()
    contentRoutes(store.seed.o("rog")?.list("items").orEmpty())
    videoRoutes(store, store.seed.o("rog")?.list("videos").orEmpty(), serverUrl)

    fun matches(document: JsonObject, locale: String?, words: List<String>): Boolean {
        val text = "${document.s("title")} ${document.s("excerpt")}".lowercase()
        return (locale == null || document.s("locale").orEmpty().substringBefore('-') == locale.substringBefore('-')) && words.all { it in text }
    }

    for (root in listOf("", "/search")) {
        post("$root/rest/search/v2") { request ->
            val body = request.jsonObject
            val words = body.s("q").orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
            val found = documents.filter { matches(it, body.s("locale"), words) }
            val first = body.i("firstResult") ?: 0
            val count = body.i("numberOfResults") ?: 10
            val facets = body.list("facets").map { facet ->
                val field = facet.s("field").orEmpty()
                obj("facetId" to (facet.s("facetId") ?: field), "field" to field, "moreValuesAvailable" to false,
                    "values" to found.mapNotNull { it.o("raw")?.s(field) }.groupingBy { it }.eachCount()
                        .map { (value, n) -> obj("value" to value, "numberOfResults" to n) })
            }
            Response.json(obj("totalCountFiltered" to found.size, "facets" to facets,
                "results" to found.drop(first).take(count).map { it.without("locale") }, "searchUid" to store.newToken()))
        }
        post("$root/rest/search/v2/querySuggest") { request ->
            val body = request.jsonObject
            val prefix = body.s("q").orEmpty().lowercase().trim()
            val completions = documents.filter { matches(it, body.s("locale"), emptyList()) }
                .flatMap { "${it.s("title")}".lowercase().split(Regex("[^\\p{L}\\d]+")) }
                .filter { prefix.isNotEmpty() && it.startsWith(prefix) }.distinct().sorted().take(5)
            Response.json(obj("completions" to completions.map { obj("expression" to it) }))
        }
    }
    for (root in listOf("", "/search-analytics")) {
        for (kind in listOf("click", "custom", "search")) {
            post("$root/rest/ua/v15/analytics/$kind") { request ->
                events += obj("kind" to kind, "event" to request.json)
                Response.json(obj("visitId" to store.newToken()))
            }
        }
    }
    post("/ga/mp/collect") { request ->
        events += obj("kind" to "ga", "event" to request.json)
        Response.empty()
    }
}

/** A rule or definition of the content as the search gives it (title, excerpt, Uri, locale, raw fields); null for other items. */
private fun searchDocument(item: JsonObject, serverUrl: String): JsonObject? {
    val elements = item.o("elements") ?: return null
    fun value(key: String) = elements.o(key)?.s("value")
    fun edition(key: String) = elements.o(key)?.list("value")?.firstOrNull()?.s("codename")
    val code = item.o("system")?.s("codename")
    val language = item.o("system")?.s("language")
    val number = value("rules_base__number")
    val title = value("rules_base__title")?.let { "$number - $it" } ?: value("term") ?: return null
    val ruleFor = mapOf("rules_of_golf" to "RulesOfGolf", "amateur_status" to "AmateurStatus", "committee_procedures" to "CommitteeProcedure")[edition("rule_for")]
    return obj("title" to title, "excerpt" to (value("rules_base__description") ?: value("definition_text")).orEmpty().replace(Regex("<[^>]*>"), ""),
        "Uri" to "$serverUrl/rog/content/rules/items/$code?language=$language", "locale" to language,
        "raw" to obj("codename" to code, "complete_rule_number" to number.orEmpty(), "rule_for" to ruleFor,
            "definition_for" to edition("definition_for")?.let { "Rules of Golf" }, "permanentid" to "$code-$language", "urihash" to "$code-$language"))
}

/**
 * The content service over the seed's items (`rog.items`: {system, elements}): the item list filtered
 * as its query asks (system.type, language, system.collection, system.workflow_step,
 * system.codename[in], elements.<name>[any] or elements.<name>), with the items they link (modular
 * content and rich-text components, to `depth` levels) under modular_content; one item by code name;
 * and the middleware's /delivery, which carries the same query Base64-encoded in `queryString`.
 */
private fun Router.contentRoutes(items: List<JsonObject>) {
    fun system(item: JsonObject, key: String) = item.o("system")?.s(key)

    fun linked(item: JsonObject): List<String> = item.o("elements").orEmpty().values.filterIsInstance<JsonObject>().flatMap { element ->
        val components = element["modular_content"].strings()
        if (element.s("type") == "modular_content") element["value"].strings() + components else components
    }

    fun matches(item: JsonObject, query: Map<String, String>): Boolean = query.all { (key, value) ->
        val values = value.split(',').map { it.trim() }
        when {
            key == "system.type" -> system(item, "type") == value
            key == "language" -> system(item, "language") == value
            key == "system.codename[in]" -> system(item, "codename") in values
            key.startsWith("system.") -> system(item, key.removePrefix("system.")) == value
            key.startsWith("elements.") -> {
                val element = item.o("elements")?.o(key.removePrefix("elements.").substringBefore('['))
                val present = (element?.get("value") as? JsonArray)?.map { (it as? JsonObject)?.s("codename") ?: it.str() }
                    ?: listOfNotNull(element?.s("value"))
                // Keys ending in an operator other than [any], such as [contains], [all], [nin],
                // [gt] or [lt], fall to this exact comparison here: the element's values must
                // equal the listed values in the same order. The content service would apply the
                // operator instead.
                if (key.endsWith("[any]")) present.any { it in values } else present == values
            }
            else -> true // depth, paging and element projections don't filter
        }
    }

    fun modularContent(found: List<JsonObject>, language: String?, depth: Int): JsonObject {
        val linkedItems = linkedMapOf<String, JsonObject>()
        var level = found
        repeat(depth) {
            val codes = level.flatMap(::linked).filter { it !in linkedItems }.distinct()
            level = codes.mapNotNull { code ->
                items.firstOrNull { system(it, "codename") == code && (language == null || system(it, "language") == language) }
                    ?: items.firstOrNull { system(it, "codename") == code }
            }
            level.forEach { linkedItems[system(it, "codename")!!] = it }
        }
        return JsonObject(linkedItems)
    }

    fun answer(path: String, query: Map<String, String>): Response {
        val language = query["language"]
        val depth = query["depth"]?.toIntOrNull() ?: 1
        val codename = path.trim('/').split('/').dropWhile { it != "items" }.getOrNull(1)
        if (codename != null) {
            val item = items.firstOrNull { system(it, "codename") == codename && (language == null || system(it, "language") == language) }
                ?: items.firstOrNull { system(it, "codename") == codename }
                ?: return Response.notFound("Item $codename")
            return Response.json(obj("item" to item, "modular_content" to modularContent(listOf(item), language, depth)))
        }
        val found = items.filter { matches(it, query) }
        val skip = query["skip"]?.toIntOrNull() ?: 0
        val limit = query["limit"]?.toIntOrNull() ?: found.size
        val page = found.drop(skip).take(limit)
        return Response.json(obj("items" to page, "modular_content" to modularContent(page, language, depth),
            "pagination" to obj("skip" to skip, "limit" to limit, "count" to page.size,
                "next_page" to if (skip + page.size < found.size) "?skip=${skip + page.size}&limit=$limit" else "")))
    }

    for (root in listOf("", "/content")) {
        get("$root/{project}/items") { request -> answer(request.path, request.query.mapValues { it.value.first() }) }
        get("$root/{project}/items/{codename}") { request -> answer(request.path, request.query.mapValues { it.value.first() }) }
    }
    for (root in listOf("", "/middleware")) {
        get("$root/delivery") { request ->
            // "<project>/items/?a=1&b=2", values not URL-encoded
            val url = String(Base64.getDecoder().decode(request.query("queryString").orEmpty()), Charsets.UTF_8)
            val query = url.substringAfter('?', "").split('&').filter { it.isNotEmpty() }
                .associate { it.substringBefore('=') to it.substringAfter('=', "") }
            answer(url.substringBefore('?'), query)
        }
    }
}

/**
 * The video service over the seed's videos (`rog.videos`): a guest check-in and token refresh
 * that hand out tokens, the learn rows (videos grouped by their bucket), and for one video the
 * stream callback and its HLS manifest, which point back at this server.
 */
private fun Router.videoRoutes(store: Store, videos: List<JsonObject>, serverUrl: String) {
    val accessTokens = mutableSetOf<String>()
    val refreshTokens = mutableSetOf<String>()

    fun tokens(): Response {
        val access = store.newToken()
        val refresh = store.newToken()
        accessTokens += access
        refreshTokens += refresh
        return Response.json(obj("authorisationToken" to access, "refreshToken" to refresh))
    }

    fun content(video: JsonObject, tags: List<String>?) = video.without("bucket").with(
        "displayableTags" to video.list("displayableTags").filter { tags == null || it.s("key") in tags })

    fun buckets(groups: Map<String, List<JsonObject>>, request: Request, tags: List<String>?): Response {
        val perBucket = request.query("rpp")?.toIntOrNull() ?: Int.MAX_VALUE
        val bucketCount = request.query("bpp")?.toIntOrNull() ?: Int.MAX_VALUE
        return Response.json(obj("buckets" to groups.entries.take(bucketCount).map { (name, list) ->
            obj("exid" to name.lowercase().replace(' ', '_'), "name" to name, "rowTypeData" to obj("title" to name),
                "contentList" to list.take(perBucket).map { content(it, tags) })
        }))
    }

    for (root in listOf("", "/videos")) {
        post("$root/api/v2/login/guest/checkin") { _ -> tokens() }
        post("$root/api/v2/token/refresh") { request ->
            if (!refreshTokens.remove(request.jsonObject.s("refreshToken"))) return@post Response.unauthorized()
            tokens()
        }
        get("$root/api/v4/content/learn") { request -> buckets(videos.groupBy { it.s("bucket").orEmpty() }, request, null) }
        get("$root/api/v4/content/learn all") { request ->
            val tags = request.query("displayableTags")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
            buckets(mapOf("All" to videos), request, tags)
        }
        get("$root/api/v3/stream/vod/{id}") { request ->
            if (request.bearer !in accessTokens) return@get Response.unauthorized()
            val id = request.param("id")
            videos.firstOrNull { it.s("externalAssetId") == id || it.s("id") == id } ?: return@get Response.notFound("Video $id")
            Response.json(obj("playerUrlCallback" to "$serverUrl/rog/videos/manifest/$id"))
        }
        get("$root/manifest/{id}") { request ->
            val id = request.param("id")
            Response.json(obj("hls" to listOf(obj("url" to "$serverUrl/rog/videos/hls/$id.m3u8", "subtitles" to emptyList<Any>()))))
        }
        get("$root/hls/{file}") { request ->
            val file = request.param("file")
            val id = file.removeSuffix(".m3u8").removeSuffix(".ts")
            val video = videos.firstOrNull { it.s("externalAssetId") == id || it.s("id") == id } ?: return@get Response.notFound("Video $id")
            // Every video's one segment is the same placeholder clip, kept beside the seed.
            if (file.endsWith(".ts")) {
                val clip = Store.findSeed()?.resolveSibling("placeholder.ts")?.takeIf { it.isFile } ?: return@get Response.notFound("Segment $file")
                return@get Response(200, String(clip.readBytes(), Charsets.ISO_8859_1), "video/mp2t")
            }
            val duration = video.i("duration") ?: 0
            Response(200, "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$duration\n#EXTINF:$duration.0,\n$id.ts\n#EXT-X-ENDLIST\n",
                "application/vnd.apple.mpegurl")
        }
    }
}

private fun JsonObject?.orEmpty(): JsonObject = this ?: JsonObject(emptyMap())

private fun kotlinx.serialization.json.JsonElement?.strings(): List<String> =
    (this as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.str() }.orEmpty()
