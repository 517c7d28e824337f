// Local server replacement (the pace-of-play and kill-switch services can't be had): round settings and uploads (/pace), the app's kill-switch answer (/killswitch).
package ca.renbedor.server

import kotlinx.serialization.json.JsonArray

/** The pace-of-play settings of the seed (`pace.settings`, name to value) and the rounds uploaded. */
fun paceRoutes(store: Store): Router = Router().apply {
    val rounds = mutableListOf<kotlinx.serialization.json.JsonElement>()
    get("/settings") { _ ->
        val settings = store.seed.o("pace")?.o("settings").orEmpty()
        Response.json(obj("Status" to 1, "settingsList" to settings.map { (name, value) -> obj("name" to name, "value" to value) }))
    }
    post("/rounds") { request ->
        if (request.jsonObject.isEmpty()) return@post Response.json(obj("Status" to 0), 400)
        rounds += request.json
        Response.json(obj("Status" to 1, "settingsList" to emptyList<Any>()))
    }
    get("/rounds") { _ -> Response.json(JsonArray(rounds.toList())) }
}

/**
 * The kill-switch answer for the app's key and version: the first rule of the seed
 * (`killswitch.rules`) for that key whose `below_version` is above the app's version, else "ok";
 * an unknown key is a 404.
 */
fun killSwitchRoutes(store: Store): Router = Router().apply {
    get("") { request ->
        val config = store.seed.o("killswitch") ?: obj()
        val key = request.query("key")
        if (key == null || config["keys"].let { it as? JsonArray }.orEmpty().none { it.str() == key }) return@get Response.notFound("Key")
        val version = request.query("version").orEmpty()
        val rule = config.list("rules").firstOrNull { it.s("key") == key && compareVersions(version, it.s("below_version").orEmpty()) < 0 }
        Response.json(rule?.without("key", "below_version") ?: obj("action" to "ok"))
    }
}

/** Compares dotted versions part by part as numbers ("1.10" > "1.9"); parts that aren't numbers count as 0. */
private fun compareVersions(a: String, b: String): Int {
    val left = a.split('.').map { it.toIntOrNull() ?: 0 }
    val right = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (index in 0 until maxOf(left.size, right.size)) {
        val diff = left.getOrElse(index) { 0 } - right.getOrElse(index) { 0 }
        if (diff != 0) return diff
    }
    return 0
}
