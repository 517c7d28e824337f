// Local server replacement (the rules SDK's search and analytics services can't be had): search, query suggestions and analytics collection (/rog).
package ca.renbedor.server

import kotlinx.serialization.json.JsonObject

/**
 * The rules SDK's search over the seed's documents (`rog.documents`: title, excerpt, Uri, locale,
 * raw fields) and the analytics events it posts. The SDK's clients name absolute paths
 * (`/rest/search/v2`), so these routes answer both under /rog/<api> and at the server's root.
 */
fun rogRoutes(store: Store, @Suppress("UNUSED_PARAMETER") serverUrl: String): Router = Router().apply {
    val documents = store.seed.o("rog")?.list("documents").orEmpty()
    val events = mutableListOf<JsonObject>()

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
