// Local server replacement (the app's backends can't be had): the GolfNet API (/golfnet, /golfnet-proxy): tokens, members, courses, scores.
package ca.renbedor.server

import java.time.LocalDate
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonObject

/** The GolfNet routes over [store]. */
fun golfNetRoutes(store: Store): Router = Router().apply {
    // Tokens: the admin password grant and the member refresh grant share one endpoint.
    post("/connect/token") { request ->
        val form = request.form
        when (form["grant_type"]) {
            "password" -> {
                if (form["username"] == Store.ADMIN_USERNAME && form["password"] == Store.ADMIN_PASSWORD) {
                    val token = store.newToken()
                    store.adminTokens += token
                    Response.json(obj("access_token" to token))
                } else {
                    val member = store.checkCredentials(form["username"].orEmpty(), form["password"].orEmpty())
                        ?: return@post Response.json(obj("error" to "invalid_grant"), 400)
                    Response.json(store.golfNetToken(member))
                }
            }
            "refresh_token" -> {
                val card = store.refreshTokens.remove(form["refresh_token"].orEmpty())
                    ?: return@post Response.json(obj("error" to "invalid_grant"), 400)
                Response.json(store.golfNetToken(store.requireMember(card)))
            }
            else -> Response.json(obj("error" to "unsupported_grant_type"), 400)
        }
    }

    get("/auth/checkUsername") { request ->
        val username = request.query("username").orEmpty()
        if (store.members.any { it.s("username").equals(username, true) || it.s("email").equals(username, true) }) {
            Response.json(golfNetError(50001, "This username is already used"), 400)
        } else {
            Response.json(obj("errorCode" to 0, "isOk" to true, "message" to "Available"))
        }
    }
    // The code mailed for a reset stands as a one-time password at /members/authenticate.
    post("/auth/resetPassword") { request ->
        val username = request.jsonObject.s("username").orEmpty()
        val member = store.members.firstOrNull { it.s("username").equals(username, true) || it.s("email").equals(username, true) }
            ?: return@post Response.json(golfNetError(50002, "Cannot find an account for this username"), 400)
        val code = (100000 + store.newId() * 7919 % 900000).toString()
        store.replaceMember(member.s("member_card_id")!!) { it.with("reset_code" to code) }
        store.passwordResets += obj("username" to username, "code" to code)
        Response.empty(200)
    }
    post("/auth/sendUsernames") { request ->
        val email = request.jsonObject.s("email").orEmpty()
        store.members.firstOrNull { it.s("email").equals(email, true) } ?: return@post Response.notFound("E-mail")
        store.usernameReminders += email
        Response.empty(200)
    }
    post("/auth/updatePassword") { request ->
        val card = store.golfNetMember(request)
        val body = request.jsonObject
        if (body.s("renbeDorCardId") != card) return@post Response.error(403, "Not this member")
        val password = body.s("password")?.takeIf { it.isNotEmpty() } ?: return@post Response.badRequest("Password missing")
        store.replaceMember(card) { it.with("password" to password).without("reset_code") }
        Response.empty(200)
    }
    get("/auth/getSSOTokenByCardId") { request ->
        val card = store.golfNetMember(request)
        if (request.query("cardId") != card) return@get Response.error(403, "Not this member")
        Response.json(obj("renbeDorCardId" to card, "token" to store.newToken()))
    }

    // Members
    post("/member/createRenbeDorMember") { request ->
        if (request.bearer !in store.adminTokens) return@post Response.unauthorized()
        val body = request.jsonObject
        val email = body.s("email").orEmpty()
        if (email.isEmpty() || body.s("password").isNullOrEmpty()) return@post Response.badRequest("E-mail and password are needed")
        if (store.members.any { it.s("email").equals(email, true) || it.s("username").equals(email, true) }) {
            return@post Response.error(409, "An account with this e-mail exists")
        }
        val id = store.newId()
        store.members += obj(
            "member_network_id" to id.toString(),
            "member_card_id" to "9$id",
            "first_name" to body.s("firstName"),
            "last_name" to body.s("lastName"),
            "email" to email,
            "username" to email,
            "password" to body.s("password"),
            "gender" to body.s("gender"),
            "postal_code" to body.s("postalCode"),
            "province" to body.s("prov"),
            "membership_type" to "TrialMemberWithGametracker",
            "language_code" to body.s("culture"),
            "profile_visibility" to "public",
            "communications" to obj("can_communicate" to if (body["canCommunicate"].bool() == true) "Y" else "N")
        )
        Response.json(body)
    }
    get("/member/getByKeyword") { request ->
        store.golfNetMember(request)
        val words = request.query("keywords").orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        val found = store.members.filter { member ->
            val text = listOf("first_name", "last_name", "member_card_id", "city").joinToString(" ") { member.s(it).orEmpty() }.lowercase()
            words.isNotEmpty() && words.all { it in text }
        }
        Response.json(obj("data" to found.map { memberList(store, it) }, "total" to found.size))
    }
    post("/member/updateRenbeDorMember") { request ->
        val card = store.golfNetMember(request)
        val body = request.jsonObject
        store.replaceMember(card) {
            it.with(
                "first_name" to body.s("firstname"), "last_name" to body.s("lastname"), "email" to (body.s("email") ?: it.s("email")),
                "gender" to (body.s("gender") ?: it.s("gender")), "postal_code" to body.s("postalCode"), "city" to body.s("city"),
                "province" to body.s("province"), "date_birth" to body.s("birthdate"), "language_code" to body.s("communicationLanguage"),
                "profile_visibility" to body.s("profileVisibility"), "profile_visibility_is_set" to true,
                "communications" to obj("can_communicate" to if (body["communicationOption"].bool() == true) "Y" else "N")
            )
        }
        Response.empty(200)
    }

    // Courses
    get("/course/getByKeywordWithLocation") { request ->
        val words = request.query("keywords").orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        val latitude = request.query("latitude")?.toDoubleOrNull()
        val longitude = request.query("longitude")?.toDoubleOrNull()
        val proximity = request.query("proximity")?.toDoubleOrNull()
        val includeNonAssociation = request.query("includeNonAssociation") == "true"
        val take = request.query("take")?.toIntOrNull() ?: 200
        val found = store.courses().filter { (facility, course) ->
            val text = "${facility.s("facilityName")} ${course.s("name")} ${course.s("city")} ${course.s("region")}".lowercase()
            words.all { it in text } &&
                (includeNonAssociation || course.s("status") == "Active") &&
                (words.isNotEmpty() || proximity == null || latitude == null || longitude == null ||
                    distanceKm(latitude, longitude, course.d("latitude"), course.d("longitude")) <= proximity)
        }.let { list ->
            if (latitude != null && longitude != null) list.sortedBy { distanceKm(latitude, longitude, it.second.d("latitude"), it.second.d("longitude")) }
            else list.sortedBy { it.second.s("name") }
        }
        Response.json(obj("data" to found.take(take).map { courseList(it.first, it.second) }, "total" to found.size))
    }
    get("/course/get") { request ->
        val id = request.query("courseId")?.toIntOrNull() ?: return@get Response.badRequest("courseId")
        val (_, course) = store.course(id) ?: return@get Response.notFound("Course $id")
        Response.json(course)
    }
    get("/course/getFacilityDetail") { request ->
        val id = request.query("facilityId")?.toIntOrNull() ?: return@get Response.badRequest("facilityId")
        val facility = store.facilities.firstOrNull { it.i("facilityId") == id } ?: return@get Response.notFound("Facility $id")
        Response.json(facility.with("holes" to facilityHoles(facility)))
    }
    get("/course/getFavorites") { request ->
        val card = store.golfNetMember(request)
        val list = store.favourites.filter { it.first == card }.mapNotNull { store.course(it.second) }
        Response.json(obj("data" to list.map { courseList(it.first, it.second) }, "total" to list.size))
    }
    post("/course/addFavoriteCourse") { request ->
        val card = store.golfNetMember(request)
        val courseId = request.jsonObject.i("courseId") ?: return@post Response.badRequest("courseId")
        store.course(courseId) ?: return@post Response.notFound("Course $courseId")
        if (store.favourites.none { it == card to courseId }) store.favourites += card to courseId
        Response.empty(200)
    }
    post("/course/removeFavoriteCourse") { request ->
        val card = store.golfNetMember(request)
        val courseId = request.query("courseId")?.toIntOrNull() ?: return@post Response.badRequest("courseId")
        store.favourites.remove(card to courseId)
        Response.empty(200)
    }

    // Statistics
    get("/gameTracker/getSummary") { request ->
        store.golfNetMember(request)
        val card = request.query("cardId").orEmpty()
        val scores = inRange(store.memberScores(card), request.query("range"))
        Response.json(summary(store, scores))
    }
    get("/gameTracker/getScoreCount") { request ->
        store.golfNetMember(request)
        val card = request.query("cardId").orEmpty()
        Response.json(obj("scoreCount" to inRange(store.memberScores(card), request.query("range")).size))
    }
    get("/handicap/getHandicapHistory") { request ->
        store.golfNetMember(request)
        val card = request.query("renbeDorCardId").orEmpty()
        // One point a score: the index as it stood once that score was posted.
        val dated = store.memberScores(card).reversed()
        val points = dated.indices.mapNotNull { index ->
            val value = store.handicapIndex(card, dated.subList(0, index + 1).reversed()) ?: return@mapNotNull null
            val date = dated[index].s("date").orEmpty().take(10)
            obj("id" to (dated[index].i("id") ?: index), "revisionOn" to "${date}T00:00:00", "value" to value, "lowValue" to value,
                "displayValue" to value.toString(), "displayLowValue" to value.toString())
        }
        val from = when (request.query("filter")) {
            "Last30Days" -> LocalDate.now().minusDays(30)
            "Last90Days" -> LocalDate.now().minusDays(90)
            "Last180Days" -> LocalDate.now().minusDays(180)
            "YTD" -> LocalDate.now().withDayOfYear(1)
            "LastYear" -> LocalDate.now().minusYears(1).withDayOfYear(1)
            "YearBeforeLast" -> LocalDate.now().minusYears(2).withDayOfYear(1)
            else -> LocalDate.MIN
        }
        val to = when (request.query("filter")) {
            "LastYear" -> LocalDate.now().withDayOfYear(1)
            "YearBeforeLast" -> LocalDate.now().minusYears(1).withDayOfYear(1)
            else -> LocalDate.MAX
        }
        Response.json(arr(points.filter { point ->
            val date = LocalDate.parse(point.s("revisionOn")!!.take(10))
            !date.isBefore(from) && date.isBefore(to)
        }))
    }

    // Handicap scores
    get("/score/get") { request ->
        store.golfNetMember(request)
        val id = request.query("scoreId")?.toIntOrNull() ?: return@get Response.badRequest("scoreId")
        val score = store.score(id) ?: return@get Response.notFound("Score $id")
        Response.json(scoreDetails(store, score))
    }
    post("/score/create") { request ->
        val card = store.golfNetMember(request)
        val body = request.jsonObject
        if (body.s("golfNetId") != card) return@post Response.error(403, "Not this member")
        if (noGrossScore(body)) return@post Response.json(obj("AdjScore" to arr(listOf("A gross score is needed"))), 400)
        val id = store.newId()
        store.scores += body.with("id" to id)
        Response.json(obj("id" to id))
    }
    post("/score/update") { request ->
        val card = store.golfNetMember(request)
        val body = request.jsonObject
        val id = body.i("id") ?: return@post Response.badRequest("id")
        val index = store.scores.indexOfFirst { it.i("id") == id && it.s("golfNetId") == card }
        if (index < 0) return@post Response.notFound("Score $id")
        if (noGrossScore(body)) return@post Response.json(obj("AdjScore" to arr(listOf("A gross score is needed"))), 400)
        // An edit posts the score anew under a new id, keeping the first id as its original.
        val newId = store.newId()
        val original = store.scores[index].i("originalScoreId") ?: id
        store.scores[index] = body.with("id" to newId, "originalScoreId" to original)
        Response.json(obj("id" to newId, "originalScoreId" to original))
    }
    post("/score/remove") { request ->
        val card = store.golfNetMember(request)
        val id = request.query("scoreId")?.toIntOrNull() ?: return@post Response.badRequest("scoreId")
        if (!store.scores.removeIf { it.i("id") == id && it.s("golfNetId") == card }) return@post Response.notFound("Score $id")
        Response.empty(200)
    }

    // Game scores (the app's own round records, kept as the JSON it sends)
    post("/gameScore/create") { request ->
        val card = store.golfNetMember(request)
        val body = request.jsonObject
        if (body.s("renbeDorCardId") != card) return@post Response.error(403, "Not this member")
        val id = store.newId()
        store.gameScores += body.with("id" to id)
        Response.json(obj("id" to id))
    }
    post("/gameScore/update") { request ->
        val card = store.golfNetMember(request)
        val body = request.jsonObject
        val id = body.i("id") ?: return@post Response.badRequest("id")
        val index = store.gameScores.indexOfFirst { it.i("id") == id && it.s("renbeDorCardId") == card }
        if (index < 0) return@post Response.notFound("Game score $id")
        store.gameScores[index] = store.gameScores[index].with("playDate" to body.s("playDate"), "detail" to body.s("detail"))
        Response.json(obj("id" to id))
    }
    post("/gameScore/remove") { request ->
        val card = store.golfNetMember(request)
        val id = request.query("gameScoreId")?.toIntOrNull() ?: return@post Response.badRequest("gameScoreId")
        if (!store.gameScores.removeIf { it.i("id") == id && it.s("renbeDorCardId") == card }) return@post Response.notFound("Game score $id")
        Response.empty(200)
    }
    get("/gameScore/getCombinedScoreHistory") { request ->
        val viewer = store.golfNetMember(request)
        val card = request.query("cardId").orEmpty()
        val take = request.query("take")?.toIntOrNull() ?: 20
        val skip = request.query("skip")?.toIntOrNull() ?: 0
        val counted = store.handicapScores(card).mapNotNull { it.i("id") }.toSet()
        val linked = store.memberScores(card).mapNotNull { it.i("renbeDorScoreId") }.toSet()
        val rows = store.memberScores(card).map { historyRow(store, it, it.i("id") in counted, card == viewer) } +
            store.gameScores.filter { it.s("renbeDorCardId") == card && it.i("id") !in linked }.map { gameHistoryRow(store, it, card == viewer) }
        val filtered = when (request.query("filter")) {
            "YTD" -> rows.filter { it.s("playedOn").orEmpty().take(4) == LocalDate.now().year.toString() }
            "LastYear" -> rows.filter { it.s("playedOn").orEmpty().take(4) == (LocalDate.now().year - 1).toString() }
            "YearBeforeLast" -> rows.filter { it.s("playedOn").orEmpty().take(4) == (LocalDate.now().year - 2).toString() }
            "Handicap" -> rows.filter { it["isUsedInHandicapCalculation"].bool() == true }
            else -> rows
        }.sortedByDescending { it.s("playedOn") }
        Response.json(obj("data" to filtered.drop(skip).take(take), "showComplete" to (skip + take >= filtered.size), "total" to filtered.size))
    }
    get("/gameScore/getTeeDetails") { request ->
        store.golfNetMember(request)
        val teeId = request.query("teeId")?.toIntOrNull() ?: return@get Response.badRequest("teeId")
        val (_, tee) = store.tee(teeId) ?: return@get Response.notFound("Tee $teeId")
        val card = request.query("renbeDorCardId").orEmpty()
        val index = store.handicapIndex(card) ?: store.member(card)?.d("handicap") ?: 0.0
        // Course handicap = index x slope / 113 + (rating - par); strokes go to the holes by their stroke index.
        val courseHandicap = request.query("lowCourseHandicap")?.toDoubleOrNull()?.toInt()
            ?: Math.round(index * (tee.i("slope") ?: 113) / 113.0 + ((tee.d("rating") ?: 72.0) - (tee.i("par") ?: 72))).toInt()
        val holes = tee.list("holes").map { hole ->
            val strokeIndex = hole.i("handicap") ?: hole.i("number") ?: 18
            val strokes = courseHandicap / 18 + if (strokeIndex <= courseHandicap % 18) 1 else 0
            val max = (hole.i("par") ?: 4) + 2 + strokes
            obj("id" to hole.i("id"), "number" to hole.i("number"), "strokes" to strokes, "max" to max,
                "frontStrokes" to strokes, "backStrokes" to strokes, "frontMax" to max, "backMax" to max)
        }
        Response.json(obj("id" to teeId, "holes" to holes))
    }
}

/** The facility search of the proxy (/golfnet-proxy). */
fun golfNetProxyRoutes(store: Store): Router = Router().apply {
    get("/course/getRenbeDorFacilities") { request ->
        val type = request.query("facilitySearchType") ?: "All"
        val words = request.query("keywords").orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        val skip = request.query("skip")?.toIntOrNull() ?: 0
        val take = request.query("take")?.toIntOrNull() ?: 20
        val latitude = request.query("latitude")?.toDoubleOrNull()
        val longitude = request.query("longitude")?.toDoubleOrNull()
        val found = store.facilities.filter { facility ->
            val association = facility.list("courses").any { it.s("status") == "Active" }
            val text = "${facility.s("facilityName")} ${facility.s("city")} ${facility.s("region")}".lowercase()
            words.all { it in text } && when (type) {
                "RenbeDor" -> association
                "International" -> !association
                else -> true
            }
        }.let { list ->
            if (latitude != null && longitude != null) list.sortedBy { distanceKm(latitude, longitude, it.d("latitude"), it.d("longitude")) }
            else list.sortedBy { it.s("facilityName") }
        }
        Response.json(obj("data" to found.drop(skip).take(take).map { it.without("courses").with("holes" to facilityHoles(it)) }, "total" to found.size))
    }
}

private fun facilityHoles(facility: JsonObject): Int =
    facility.i("holes") ?: facility.list("courses").sumOf { if (it.s("type") == "NineHole") 9 else 18 }

private fun courseList(facility: JsonObject, course: JsonObject) = obj(
    "id" to course.i("id"), "facilityId" to facility.i("facilityId"), "facilityName" to facility.s("facilityName"),
    "name" to course.s("name"), "city" to course.s("city"), "region" to course.s("region"),
    "latitude" to course.s("latitude"), "longitude" to course.s("longitude"),
    "imagePath" to course.s("imagePath"), "logoPath" to course.s("logoPath"), "status" to course.s("status")
)

private fun memberList(store: Store, member: JsonObject) = obj(
    "individualId" to (member.i("member_network_id") ?: 0), "firstName" to member.s("first_name").orEmpty(),
    "lastName" to member.s("last_name").orEmpty(),
    "displayHandicap" to (store.handicapIndex(member.s("member_card_id")!!)?.toString() ?: member.s("handicap_display")),
    "city" to member.s("city"), "region" to member.s("province"), "networkId" to (member.i("member_network_id") ?: 0),
    "renbeDorCardId" to member.s("member_card_id"), "clubMembershipType" to member.s("membership_type"),
    "gender" to (member.s("gender") ?: "M"), "imagePath" to member.s("url_profile_image")
)

private fun golfNetError(code: Int, message: String) = obj("errorCode" to code, "isOk" to false, "message" to message)

/** Great-circle distance in km; an unknown point is far away. */
fun distanceKm(lat1: Double, lon1: Double, lat2: Double?, lon2: Double?): Double {
    if (lat2 == null || lon2 == null) return Double.MAX_VALUE
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
    return 6371.0 * 2 * atan2(sqrt(a), sqrt(1 - a))
}

private fun inRange(scores: List<JsonObject>, range: String?): List<JsonObject> {
    val year = LocalDate.now().year
    return when (range) {
        "YTD" -> scores.filter { it.s("date").orEmpty().take(4) == "$year" }
        "LastYear" -> scores.filter { it.s("date").orEmpty().take(4) == "${year - 1}" }
        "YearBeforeLast" -> scores.filter { it.s("date").orEmpty().take(4) == "${year - 2}" }
        // A year (e.g. 2025) is that year's scores; LastN the last N.
        else -> range?.toIntOrNull()?.let { y -> scores.filter { it.s("date").orEmpty().take(4) == "$y" } }
            ?: scores.take(range?.removePrefix("Last")?.toIntOrNull() ?: Int.MAX_VALUE)
    }
}

/** Percentages (as fractions) and averages (to one decimal) over the hole-by-hole scores of [scores]. */
private fun summary(store: Store, scores: List<JsonObject>): JsonObject {
    val holes = scores.flatMap { score ->
        val teeHoles = score.i("teeCode")?.let { store.tee(it)?.second?.list("holes") }.orEmpty()
        score.list("holeByHoleScores").map { hole -> hole to teeHoles.firstOrNull { it.i("number") == hole.i("number") }?.i("par") }
    }.filter { (hole, _) -> (hole.i("gross") ?: 0) > 0 }
    if (holes.isEmpty()) return obj()
    fun percent(count: Int, of: Int) = if (of == 0) null else Math.round(count * 1000.0 / of) / 1000.0
    val withPar = holes.filter { it.second != null }
    fun toPar(diff: (Int) -> Boolean) = percent(withPar.count { diff(it.first.i("gross")!! - it.second!!) }, withPar.size)
    fun rounded(values: List<Int>) = values.takeIf { it.isNotEmpty() }?.average()?.let { Math.round(it * 10) / 10.0 }
    fun average(par: Int) = rounded(withPar.filter { it.second == par }.map { it.first.i("gross")!! })
    val fairways = holes.filter { it.first.s("fir") != null && it.second != 3 }
    val girs = holes.filter { it.first["gir"].bool() != null }
    val putts = holes.mapNotNull { it.first.i("putts") }
    val missed = girs.filter { it.first["gir"].bool() == false }
    return obj(
        "firPercent" to percent(fairways.count { it.first.s("fir") == "Hit" }, fairways.size),
        "girPercent" to percent(girs.count { it.first["gir"].bool() == true }, girs.size),
        "puttsPerHole" to rounded(putts),
        "scrambling" to percent(missed.count { it.second != null && it.first.i("gross")!! <= it.second!! }, missed.size),
        "par3" to average(3), "par4" to average(4), "par5" to average(5),
        "albatrossPercent" to toPar { it <= -3 }, "eaglePercent" to toPar { it == -2 }, "birdiePercent" to toPar { it == -1 },
        "parPercent" to toPar { it == 0 }, "bogeyPercent" to toPar { it == 1 }, "doublePercent" to toPar { it == 2 },
        "otherPercent" to toPar { it > 2 }
    )
}

/** The score as /score/get gives it. */
fun scoreDetails(store: Store, score: JsonObject) = obj(
    "id" to score.i("id"), "renbeDorCardId" to score.s("golfNetId"), "date" to score.s("date").orEmpty().take(10),
    "courseName" to score.s("courseName").orEmpty(),
    "holeScores" to score.list("holeByHoleScores"),
    "slope" to score.i("customSlope"), "rating" to score.d("customRating")?.toString(), "holesPlayed" to score.s("roundType"),
    "teeName" to score.s("teeName"), "adjScore" to store.adjusted(score), "gross" to store.gross(score),
    "differential" to store.differential(score).toString()
)

private fun historyRow(store: Store, score: JsonObject, counted: Boolean, own: Boolean): JsonObject {
    val course = score.i("courseCode")?.let { store.course(it)?.second }
    val tee = score.i("teeCode")?.let { store.tee(it)?.second }
    val game = score.i("renbeDorScoreId")?.let { id -> store.gameScores.firstOrNull { it.i("id") == id } }
    val holes = score.list("holeByHoleScores")
    return obj(
        "id" to score.i("id"), "originalScoreId" to score.i("originalScoreId"), "renbeDorCardId" to score.s("golfNetId"),
        "courseId" to score.i("courseCode"), "courseName" to score.s("courseName"), "playedOn" to score.s("date"),
        "adjustedScore" to store.adjusted(score), "differential" to store.differential(score), "holesPlayed" to score.s("roundType"),
        "teeName" to score.s("teeName"), "holeScores" to holes.takeIf { it.isNotEmpty() },
        "yardage" to tee?.i("yardage"), "gameScoreId" to game?.i("id"), "gameScoreDetail" to game?.s("detail"),
        "grossScore" to store.gross(score), "adjustedDifferential" to store.differential(score),
        "isHoleByHole" to holes.isNotEmpty(), "isUsedInHandicapCalculation" to counted, "canEdit" to own, "canDelete" to own,
        "teeId" to score.i("teeCode"), "isPlayedAlone" to (score["playedAlone"].bool() ?: false),
        "scoreType" to if (score["tournament"].bool() == true) "T" else "H",
        "courseImagePath" to course?.s("imagePath"), "courseLogoPath" to course?.s("logoPath"),
        "isTournament" to (score["tournament"].bool() ?: false), "par" to tee?.i("par"), "slope" to score.i("customSlope"),
        "rating" to score.d("customRating")
    )
}

/** A game score no handicap score holds: its values from its detail (its total, or its main player's holes) and tee. */
private fun gameHistoryRow(store: Store, game: JsonObject, own: Boolean): JsonObject {
    val (score, round) = gameDetail(game.s("detail"))
    val player = round?.list("playerList")?.firstOrNull()
    val gross = score?.i("grossScore") ?: player?.list("scoreList").orEmpty().sumOf { it.i("gross") ?: 0 }
    val tee = (score?.i("teeId") ?: player?.i("teeId"))?.let { store.tee(it)?.second }
    val differential = store.differential(obj("grossScore" to gross, "customRating" to tee?.d("rating"), "customSlope" to tee?.i("slope")))
    return obj(
        "renbeDorCardId" to game.s("renbeDorCardId"), "playedOn" to game.s("playDate"), "adjustedScore" to gross, "differential" to differential,
        "gameScoreId" to game.i("id"), "gameScoreDetail" to game.s("detail"), "grossScore" to gross, "adjustedDifferential" to differential,
        "isHoleByHole" to (round != null), "isUsedInHandicapCalculation" to false, "canEdit" to own, "canDelete" to own,
        "isPlayedAlone" to ((score?.get("isPlayedAlone") ?: round?.get("playedAlone")).bool() ?: false), "scoreType" to null,
        "courseImagePath" to null, "courseLogoPath" to null
    )
}

/** A game score's detail as the app writes it: its score, and its hole-by-hole round (kept in the detail as a JSON string). */
fun gameDetail(detail: String?): Pair<JsonObject?, JsonObject?> = runCatching {
    val game = Request.lenient.parseToJsonElement(detail!!) as JsonObject
    game.o("score") to game["holeByHole"].str()?.let { Request.lenient.parseToJsonElement(it) as JsonObject }
}.getOrDefault(null to null)

private fun noGrossScore(score: JsonObject) = score.i("grossScore") == null && score.list("holeByHoleScores").isEmpty()
