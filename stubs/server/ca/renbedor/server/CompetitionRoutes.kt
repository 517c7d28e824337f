// Local server replacement (the app's backends can't be had): the competitions API (/renbedor-api/competitions/...).
package ca.renbedor.server

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonObject

/**
 * The competitions of the seed. A competition's dates are given in days from the server's start
 * (`start_offset_days`, `length_days`), so that one is always under way; its status follows from
 * them. Leaderboard, player groups and tee times are worked out from the players' rounds.
 */
fun Router.competitionRoutes(store: Store) {
    val started = OffsetDateTime.now(ZoneOffset.UTC).withHour(7).withMinute(0).withSecond(0).withNano(0)
    fun at(offsetDays: Long, hour: Int = 7) = started.plusDays(offsetDays).withHour(hour).format(DateTimeFormatter.ISO_INSTANT)
    val competitions = store.competitions

    fun summary(competition: JsonObject): JsonObject {
        val offset = competition.i("start_offset_days")?.toLong() ?: 0
        val length = competition.i("length_days")?.toLong() ?: 4
        val start = started.plusDays(offset)
        val end = start.plusDays(length).withHour(20)
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        val status = when {
            now.isBefore(start) -> "upcoming"
            now.isAfter(end) -> "final"
            else -> "in_progress"
        }
        return competition.without("start_offset_days", "length_days", "poi_categories", "points_of_interest", "activities", "content",
            "course", "players", "more_info", "kiosks", "is_active").with(
            "datetime_start" to start.format(DateTimeFormatter.ISO_INSTANT), "datetime_end" to end.format(DateTimeFormatter.ISO_INSTANT),
            "status" to status, "champion" to if (status == "final") leaderboard(competition, started).list("players").firstOrNull()?.let {
                "${it.s("name_first")} ${it.s("name_last")}"
            } else null
        )
    }

    fun find(request: Request): JsonObject {
        store.checkApiToken(request)
        return competitions.firstOrNull { it.s("id") == request.param("id") } ?: halt(Response.notFound("Competition"))
    }

    get("/competitions") { request ->
        store.checkApiToken(request)
        val showInactive = request.query("show_inactive") != "N"
        Response.json(obj("data" to competitions.filter { showInactive || it.s("is_active") != "N" }.map { summary(it) }))
    }
    get("/competitions/{id}/poi-categories") { request -> Response.json(obj("data" to find(request).list("poi_categories").sortedBy { it.i("sort_order") })) }
    get("/competitions/{id}/points-of-interests") { request -> Response.json(obj("data" to find(request).list("points_of_interest"))) }
    get("/competitions/{id}/activities") { request ->
        Response.json(obj("data" to find(request).list("activities").map { activity ->
            val day = activity.i("day")?.toLong() ?: 0
            activity.without("day", "hour_start", "hour_end").with(
                "datetime_start" to at(day, activity.i("hour_start") ?: 8), "datetime_end" to at(day, activity.i("hour_end") ?: 18)
            )
        }))
    }
    get("/competitions/{id}/content") { request -> Response.json(obj("data" to find(request).list("content"))) }
    get("/competitions/{id}/course") { request ->
        val course = find(request).o("course") ?: return@get Response.notFound("Course")
        Response.json(obj("data" to course))
    }
    get("/competitions/{id}/more-info") { request -> Response.json(obj("data" to find(request).list("more_info").sortedBy { it.i("sort_order") })) }
    get("/competitions/{id}/kiosk/{kiosk}") { request ->
        val competition = find(request)
        val kiosk = competition.list("kiosks").firstOrNull { it.s("kiosk_id") == request.param("kiosk") } ?: return@get Response.notFound("Kiosk")
        Response.json(obj("data" to obj("competition_type" to competition.s("competition_type"), "name_en" to competition.s("name_en"),
            "name_fr" to competition.s("name_fr"), "kiosk" to kiosk)))
    }
    get("/competitions/{id}/leaderboard") { request -> Response.json(obj("data" to leaderboard(find(request), started))) }
    get("/competitions/{id}/players/locations") { request ->
        val players = find(request).list("players").filter { it.s("latitude") != null && it.s("longitude") != null }
        val groups = players.groupBy { it.s("latitude") to it.s("longitude") }.map { (where, group) ->
            obj("players" to group.map { player(it).with("score" to toPar(it)?.let(::display)) }, "latitude" to where.first, "longitude" to where.second)
        }
        Response.json(obj("data" to groups))
    }
    get("/competitions/{id}/players/{player}") { request ->
        val competition = find(request)
        val found = competition.list("players").firstOrNull { it.s("player_id") == request.param("player") } ?: return@get Response.notFound("Player")
        Response.json(obj("data" to found.without("latitude", "longitude", "tee_times")))
    }
    get("/competitions/{id}/tee-times") { request ->
        val players = find(request).list("players")
        val rounds = players.flatMap { p -> p.list("tee_times").map { it.i("round")!! } }.distinct().sorted()
        Response.json(obj("data" to rounds.map { round ->
            val slots = players.mapNotNull { p -> p.list("tee_times").firstOrNull { it.i("round") == round }?.let { p to it } }
                .groupBy { (_, time) -> time.i("day")!! * 10000 + time.i("hour")!! }
                .toSortedMap().map { (_, entries) ->
                    val time = entries.first().second
                    obj("time" to started.plusDays(time.i("day")!!.toLong()).withHour(time.i("hour")!! / 100).withMinute(time.i("hour")!! % 100)
                        .format(DateTimeFormatter.ISO_INSTANT),
                        "players" to entries.map { (p, t) -> player(p).with("starting_tee" to (t.s("tee") ?: "1")) })
                }
            obj("round" to round, "time_slots" to slots)
        }))
    }
}

private fun player(p: JsonObject) = obj("player_id" to p.i("player_id"), "name_first" to p.s("name_first"), "name_last" to p.s("name_last"),
    "url_image" to p.s("url_image"), "country_code" to p.s("country_code"))

/** Strokes over par of the holes played so far, or null when none is. */
private fun toPar(p: JsonObject): Int? {
    val played = p.list("rounds").flatMap { it.list("holes") }.filter { it.i("score") != null }
    return if (played.isEmpty()) null else played.sumOf { it.i("score")!! - it.i("par")!! }
}

private fun display(value: Int) = when {
    value == 0 -> "E"
    value > 0 -> "+$value"
    else -> "$value"
}

/** Players by score to par (ties share a rank, shown "T2"); those not started last. */
private fun leaderboard(competition: JsonObject, started: OffsetDateTime): JsonObject {
    val players = competition.list("players")
    val current = players.flatMap { p -> p.list("rounds").filter { r -> r.list("holes").any { it.i("score") != null } }.mapNotNull { it.i("round") } }
        .maxOrNull() ?: 1
    val sorted = players.sortedWith(compareBy({ toPar(it) == null }, { toPar(it) ?: 0 }))
    val rows = sorted.map { p ->
        val total = toPar(p)
        val tied = total != null && sorted.count { toPar(it) == total } > 1
        val rank = if (total == null) "-" else (sorted.indexOfFirst { toPar(it) == total } + 1).let { if (tied) "T$it" else "$it" }
        val round = p.list("rounds").firstOrNull { it.i("round") == current }
        val roundHoles = round?.list("holes").orEmpty().filter { it.i("score") != null }
        obj(
            "player_id" to p.i("player_id"), "name_first" to p.s("name_first"), "name_last" to p.s("name_last"), "url_image" to p.s("url_image"),
            "country_code" to p.s("country_code"), "rank_display" to rank, "tournament_score" to total?.let(::display),
            "round_current" to current.toString(),
            "round_current_tee" to (roundHoles.size.takeIf { it in 1..17 }?.toString() ?: if (roundHoles.size == 18) "F" else null),
            "round_current_score" to roundHoles.takeIf { it.isNotEmpty() }?.sumOf { it.i("score")!! - it.i("par")!! }?.let(::display),
            "round_current_tee_time" to p.list("tee_times").firstOrNull { it.i("round") == current }?.let { time ->
                started.plusDays(time.i("day")!!.toLong()).withHour(time.i("hour")!! / 100).withMinute(time.i("hour")!! % 100)
                    .format(DateTimeFormatter.ISO_INSTANT)
            },
            "is_in_playoffs" to "N"
        )
    }
    return obj("round_current" to current, "players" to rows)
}
