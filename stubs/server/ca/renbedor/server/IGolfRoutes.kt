// Local server replacement (the course-data API can't be had): course list, GPS points, vector shapes and scorecards (/igolf).
package ca.renbedor.server

import kotlin.math.cos
import kotlin.math.sin
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private const val METERS_PER_DEGREE = 111_320.0

/**
 * The signed course-data actions (`/rest/action/{Action}/{key}/.../JSON`, the signature is not
 * checked). A course is found by its course-data id (`iGolfId`, `iGolfIdFront`, `iGolfIdBack` of the
 * seed's courses); its points and shapes are worked out from the tee and green of each hole
 * (`holesGps` in the seed), its scorecard from its first men's tee.
 */
fun iGolfRoutes(store: Store): Router = Router().apply {
    post("/rest/action/{action}/{rest...}") { request ->
        val body = request.jsonObject
        when (request.param("action")) {
            "CourseList" -> {
                val latitude = body.d("referenceLatitude")
                val longitude = body.d("referenceLongitude")
                val radiusKm = (body.d("radius") ?: 10.0) * 1.609
                val perPage = body.i("resultsPerPage") ?: 40
                val page = body.i("page") ?: 1
                val found = store.courses().filter { (_, course) ->
                    course.s("iGolfId") != null && (latitude == null || longitude == null ||
                        distanceKm(latitude, longitude, course.d("latitude"), course.d("longitude")) <= radiusKm)
                }
                Response.json(arr(found.drop((page - 1) * perPage).take(perPage).map { (_, course) ->
                    obj("id_course" to course.s("iGolfId"), "courseName" to course.s("name"), "city" to course.s("city").orEmpty())
                }))
            }
            "CourseGPSDetails" -> {
                val holes = holesOf(store, body.s("id_course")) ?: return@post notFound()
                Response.json(obj("GPSList" to holes.map { gpsPoints(it) }, "Status" to 1, "ErrorMessage" to "Action Successful"))
            }
            "CourseGPSVectorDetails" -> {
                val holes = holesOf(store, body.s("id_course")) ?: return@post notFound()
                Response.json(obj("vectorGPSObject" to vectorObject(holes), "Status" to 1, "ErrorMessage" to "Action Successful"))
            }
            "CourseScorecardDetails" -> {
                val course = courseOf(store, body.s("id_course")) ?: return@post notFound()
                val tee = course.list("tees").firstOrNull { it.s("type") == "Mens" } ?: course.list("tees").firstOrNull()
                val holes = tee?.list("holes").orEmpty().sortedBy { it.i("number") }
                val pars = holes.map { it.i("par") ?: 0 }
                Response.json(obj("menScorecardList" to listOf(obj(
                    "hcpHole" to holes.map { it.i("handicap") ?: 0 }, "parHole" to pars,
                    "parOut" to pars.take(9).sum(), "parIn" to pars.drop(9).sum().takeIf { pars.size > 9 }, "parTotal" to pars.sum()
                )), "Status" to 1, "ErrorMessage" to "Action Successful"))
            }
            else -> Response.json(obj("Status" to 0, "ErrorMessage" to "Unknown action"), 400)
        }
    }
}

private fun notFound() = Response.json(obj("Status" to 0, "ErrorMessage" to "Course not found",
    "ErrorDetails" to obj("name" to "id_course", "propertyName" to "id_course")))

private fun courseOf(store: Store, id: String?): JsonObject? = store.courses().map { it.second }.firstOrNull {
    id != null && (it.s("iGolfId") == id || it.s("iGolfIdFront") == id || it.s("iGolfIdBack") == id)
}

private fun holesOf(store: Store, id: String?): List<JsonObject>? =
    courseOf(store, id)?.list("holesGps")?.takeIf { it.isNotEmpty() }?.sortedBy { it.i("number") }

private fun point(hole: JsonObject, key: String): Pair<Double, Double> =
    (hole[key] as JsonArray).let { it[0].double()!! to it[1].double()!! }

/** A point [meters] from [from] towards [to] (negative: away from it). */
private fun along(from: Pair<Double, Double>, to: Pair<Double, Double>, meters: Double): Pair<Double, Double> {
    val dLat = (to.first - from.first) * METERS_PER_DEGREE
    val dLon = (to.second - from.second) * METERS_PER_DEGREE * cos(Math.toRadians(from.first))
    val length = Math.hypot(dLat, dLon).takeIf { it > 0 } ?: 1.0
    return (from.first + dLat / length * meters / METERS_PER_DEGREE) to
        (from.second + dLon / length * meters / (METERS_PER_DEGREE * cos(Math.toRadians(from.first))))
}

private fun gpsPoints(hole: JsonObject): JsonObject {
    val tee = point(hole, "tee")
    val green = point(hole, "green")
    // Front and back are placed 12 m before and behind the green's centre, along the line from the
    // tee, rather than taken from each green's mapped edges as the course-data service gives them.
    val front = along(green, tee, 12.0)
    val back = along(green, tee, -12.0)
    return obj(
        "HoleNumber" to hole.i("number"), "FrontLat" to front.first, "FrontLon" to front.second, "CenterLat" to green.first,
        "CenterLon" to green.second, "BackLat" to back.first, "BackLon" to back.second, "TeeLat1" to tee.first, "TeeLon1" to tee.second
    )
}

/** A ring of [count] points [radius] meters around [center], as "lon lat,lon lat,...". */
private fun ring(center: Pair<Double, Double>, radius: Double, count: Int = 12): String = (0..count).joinToString(",") { index ->
    val angle = 2 * Math.PI * (index % count) / count
    val lat = center.first + radius * sin(angle) / METERS_PER_DEGREE
    val lon = center.second + radius * cos(angle) / (METERS_PER_DEGREE * cos(Math.toRadians(center.first)))
    "$lon $lat"
}

private fun shapes(vararg points: String) = obj("ShapeCount" to points.size, "Shapes" to obj("Shape" to points.map { obj("Points" to it) }))

/**
 * Each shape here is drawn from the seed's tee and green points alone: circles, a straight
 * tee-to-green path, a two-point fairway and a box around all holes. The course-data service
 * instead returns polygons mapped from the course itself.
 */
private fun vectorObject(holes: List<JsonObject>): JsonObject {
    val all = holes.flatMap { listOf(point(it, "tee"), point(it, "green")) }
    val margin = 100.0 / METERS_PER_DEGREE
    val (south, north) = all.minOf { it.first } - margin to all.maxOf { it.first } + margin
    val (west, east) = all.minOf { it.second } - margin to all.maxOf { it.second } + margin
    val background = "$west $south,$east $south,$east $north,$west $north,$west $south"
    return obj(
        "Background" to shapes(background),
        "HoleCount" to holes.size,
        "Holes" to obj("Hole" to holes.map { hole ->
            val tee = point(hole, "tee")
            val green = point(hole, "green")
            val fairwayStart = along(tee, green, 60.0)
            val fairwayEnd = along(green, tee, 30.0)
            obj(
                "HoleNumber" to hole.i("number"),
                "Green" to shapes(ring(green, 14.0)), "Greencenter" to shapes("${green.second} ${green.first}"),
                "Perimeter" to shapes(ring(green, 25.0) + "," + ring(tee, 15.0)),
                "Teebox" to shapes(ring(tee, 6.0, 4)), "Teeboxcenter" to shapes("${tee.second} ${tee.first}"),
                "Centralpath" to shapes("${tee.second} ${tee.first},${green.second} ${green.first}"),
                "Fairway" to shapes(listOf(fairwayStart, fairwayEnd).joinToString(",") { "${it.second} ${it.first}" })
            )
        })
    )
}
