// Local server replacement (the app's backends can't be had): the state it keeps in memory, seeded from stubs/server/seed.json.
package ca.renbedor.server

import java.io.File
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Everything the server knows: members and their tokens, facilities with their courses, scores,
 * posts, likes, comments, media, friendships, competitions and the SDKs' content. Each list starts
 * as the seed file gives it and changes only through the requests.
 */
class Store(val seed: JsonObject) {
    /** Members in the profile form the app reads (member_card_id, first_name, ...) plus their password. */
    val members: MutableList<JsonObject> = seed.list("members").toMutableList()
    val facilities: MutableList<JsonObject> = seed.list("facilities").toMutableList()
    val scores: MutableList<JsonObject> = seed.list("scores").toMutableList()
    val gameScores: MutableList<JsonObject> = seed.list("gameScores").toMutableList()
    val posts: MutableList<JsonObject> = seed.list("posts").toMutableList()
    val coursePosts: MutableList<JsonObject> = seed.list("coursePosts").toMutableList()
    val likes: MutableList<JsonObject> = mutableListOf()
    val comments: MutableList<JsonObject> = mutableListOf()
    val reports: MutableList<JsonObject> = mutableListOf()
    val media: MutableList<JsonObject> = mutableListOf()
    val mediaFiles: MutableMap<Int, Pair<String, ByteArray>> = mutableMapOf()
    val favourites: MutableList<Pair<String, Int>> = mutableListOf()
    /** follower card id to followed card id. */
    val follows: MutableSet<Pair<String, String>> =
        seed["follows"].let { it as? JsonArray }.orEmpty().map { pair -> (pair as JsonArray).let { it[0].str()!! to it[1].str()!! } }.toMutableSet()
    /** asking card id to asked card id. */
    val friendRequests: MutableSet<Pair<String, String>> = mutableSetOf()
    val dismissedSuggestions: MutableSet<Pair<String, String>> = mutableSetOf()
    val invitations: MutableList<Pair<String, String>> = mutableListOf()
    val healthStats: MutableList<JsonObject> = mutableListOf()
    val provisionalScores: MutableList<JsonObject> = seed.list("provisionalScores").toMutableList()
    val competitions: MutableList<JsonObject> = seed.list("competitions").toMutableList()
    val mapErrors: MutableList<JsonObject> = mutableListOf()
    val viewedScreens: MutableList<JsonObject> = mutableListOf()
    val purchases: MutableList<JsonObject> = mutableListOf()
    /** The reset codes sent (username, code), newest last. */
    val passwordResets: MutableList<JsonObject> = mutableListOf()
    val usernameReminders: MutableList<String> = mutableListOf()

    /** Access token to card id, refresh token to card id, renbedor api token to card id. */
    val accessTokens: MutableMap<String, String> = mutableMapOf()
    val refreshTokens: MutableMap<String, String> = mutableMapOf()
    val apiTokens: MutableMap<String, String> = mutableMapOf()
    val adminTokens: MutableSet<String> = mutableSetOf()

    private var nextId = 10_000

    /** A new id, never given before in this run. */
    fun newId(): Int = ++nextId

    fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

    // Members

    fun member(card: String): JsonObject? = members.firstOrNull { it.s("member_card_id") == card }

    fun requireMember(card: String): JsonObject = member(card) ?: halt(Response.notFound("Member $card"))

    fun replaceMember(card: String, update: (JsonObject) -> JsonObject) {
        val index = members.indexOfFirst { it.s("member_card_id") == card }
        if (index >= 0) members[index] = update(members[index])
    }

    /** The member whose username or e-mail is [login] (any case) and whose password (or pending reset code) is [password]. */
    fun checkCredentials(login: String, password: String): JsonObject? = members.firstOrNull {
        (it.s("username").equals(login, true) || it.s("email").equals(login, true)) &&
            password.isNotEmpty() && (it.s("password") == password || it.s("reset_code") == password)
    }

    /** The GolfNet user the app keeps with its token. */
    fun user(member: JsonObject): JsonObject = obj(
        "networkId" to (member.i("member_network_id") ?: 0),
        "renbeDorCardId" to member.s("member_card_id"),
        "userName" to (member.s("username") ?: member.s("email")),
        "firstName" to member.s("first_name").orEmpty(),
        "lastName" to member.s("last_name").orEmpty(),
        "email" to member.s("email").orEmpty()
    )

    /** A new GolfNet session (access and refresh token) for [member]. */
    fun golfNetToken(member: JsonObject): JsonObject {
        val card = member.s("member_card_id")!!
        val access = newToken()
        val refresh = newToken()
        accessTokens[access] = card
        refreshTokens[refresh] = card
        return obj(
            "access_token" to access,
            "refresh_token" to refresh,
            "expiration" to OffsetDateTime.now(ZoneOffset.UTC).plusHours(12).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            "user" to user(member)
        )
    }

    fun apiToken(member: JsonObject): JsonObject {
        val token = newToken()
        apiTokens[token] = member.s("member_card_id")!!
        return obj("api_token" to token)
    }

    /** The card id of the signed-in GolfNet member of [request], or a 401. */
    fun golfNetMember(request: Request): String = request.bearer?.let { accessTokens[it] } ?: halt(Response.unauthorized())

    /** Checks a renbedor-api call: the member's own api token, or the app's key. */
    fun checkApiToken(request: Request) {
        val token = request.bearer ?: halt(Response.unauthorized())
        if (token != APP_API_KEY && token !in apiTokens) halt(Response.unauthorized())
    }

    /** The short form of a member the friends and search lists give. */
    fun golferLight(member: JsonObject): JsonObject = obj(
        "member_card_id" to member.s("member_card_id"),
        "first_name" to member.s("first_name"),
        "last_name" to member.s("last_name"),
        "url_profile_image" to member.s("url_profile_image"),
        "club_name" to member.s("club_name"),
        "city" to member.s("city"),
        "province" to member.s("province")
    )

    fun feedMember(card: String): JsonObject {
        val member = member(card)
        return obj(
            "member_card_id" to card,
            "first_name" to member?.s("first_name"),
            "last_name" to member?.s("last_name"),
            "url_profile_image" to member?.s("url_profile_image"),
            "is_member" to (member?.s("membership_type") == "FullMembership")
        )
    }

    // Courses

    fun courses(): List<Pair<JsonObject, JsonObject>> = facilities.flatMap { facility -> facility.list("courses").map { facility to it } }

    fun course(id: Int): Pair<JsonObject, JsonObject>? = courses().firstOrNull { it.second.i("id") == id }

    fun tee(teeId: Int): Pair<JsonObject, JsonObject>? =
        courses().firstNotNullOfOrNull { (_, course) -> course.list("tees").firstOrNull { it.i("id") == teeId }?.let { course to it } }

    // Scores

    fun score(id: Int): JsonObject? = scores.firstOrNull { it.i("id") == id }

    /** Gross of a score: the total it was given, else the sum of its holes. */
    fun gross(score: JsonObject): Int =
        score.i("grossScore") ?: score.list("holeByHoleScores").sumOf { it.i("gross") ?: 0 }

    /** Adjusted gross: the holes' adjusted scores (net double bogey when the hole's par is known), else the gross. */
    fun adjusted(score: JsonObject): Int {
        val holes = score.list("holeByHoleScores")
        if (holes.isEmpty()) return gross(score)
        val teeHoles = score.i("teeCode")?.let { tee(it)?.second?.list("holes") }.orEmpty()
        return holes.sumOf { hole ->
            val gross = hole.i("gross") ?: 0
            val par = teeHoles.firstOrNull { it.i("number") == hole.i("number") }?.i("par")
            // Net double bogey is taken as par + 2 only, without the handicap strokes the World
            // Handicap System adds for the hole. When the seed gives no adjScore and the tee's par
            // is unknown, the hole counts at its gross.
            hole.i("adjScore")?.takeIf { it > 0 } ?: if (par != null) minOf(gross, par + 2) else gross
        }
    }

    /** Score differential: (113 / slope) x (adjusted gross - rating), one decimal. */
    fun differential(score: JsonObject): Double {
        val slope = score.i("customSlope")?.takeIf { it > 0 } ?: 113
        val rating = score.d("customRating")?.takeIf { it > 0 } ?: return 0.0
        // The World Handicap System also subtracts the day's playing conditions calculation from
        // the adjusted gross before scaling. This stub leaves it out, so the differential is only
        // the slope-scaled difference between adjusted gross and rating.
        val value = 113.0 / slope * (adjusted(score) - rating)
        return Math.round(value * 10) / 10.0
    }

    fun memberScores(card: String): List<JsonObject> =
        scores.filter { it.s("golfNetId") == card }.sortedByDescending { it.s("date") }

    /** The last 20 scores of [card] and the lowest differentials among them that the index counts. */
    fun handicapScores(card: String, scores: List<JsonObject> = memberScores(card)): List<JsonObject> {
        val recent = scores.take(20)
        // These counts follow the World Handicap System table for up to 20 scores. None of its
        // adjustments is applied, though: with three, four or six scores the system takes a
        // further 2.0, 1.0 or 1.0 off the average, and this stub does not.
        val counted = when (recent.size) {
            0, 1, 2 -> 0
            in 3..5 -> 1
            in 6..8 -> 2
            in 9..11 -> 3
            in 12..14 -> 4
            in 15..16 -> 5
            in 17..18 -> 6
            19 -> 7
            else -> 8
        }
        return recent.sortedBy { differential(it) }.take(counted)
    }

    /** The handicap index from the scores held, or null when fewer than three are. */
    fun handicapIndex(card: String, scores: List<JsonObject> = memberScores(card)): Double? {
        val counted = handicapScores(card, scores)
        if (counted.isEmpty()) return null
        val average = counted.map { differential(it) }.average()
        return Math.round(average * 10) / 10.0
    }

    // Social

    fun likesOf(kind: String, itemId: String) = likes.filter { it.s("kind") == kind && it.s("item_id") == itemId }

    fun commentsOf(kind: String, itemId: String) = comments.filter { it.s("kind") == kind && it.s("item_id") == itemId }

    fun mediaOf(key: String, id: String) = media.filter { it.s(key) == id }

    fun following(card: String): List<String> = follows.filter { it.first == card }.map { it.second }

    fun followers(card: String): List<String> = follows.filter { it.second == card }.map { it.first }

    companion object {
        /** The key the app sends to the competitions and analytics calls (GolfEnvironment.renbeDorApiToken). */
        const val APP_API_KEY = "local-api-token"
        const val ADMIN_USERNAME = "local-admin"
        const val ADMIN_PASSWORD = "local-admin-password"

        val today: String get() = LocalDate.now().toString()

        fun now(): String = OffsetDateTime.now(ZoneOffset.UTC).withNano(0).format(DateTimeFormatter.ISO_INSTANT)

        /**
         * Reads the seed: the file named by the system property `golf.server.seed`, else
         * stubs/server/seed.json found from the working folder or the folder of these classes up.
         */
        fun load(file: File? = null): Store {
            val seedFile = file ?: System.getProperty("golf.server.seed")?.let(::File) ?: findSeed()
            val text = seedFile?.takeIf { it.isFile }?.readText() ?: error("stubs/server/seed.json not found (set golf.server.seed)")
            return Store(Request.lenient.parseToJsonElement(text) as JsonObject)
        }

        fun findSeed(): File? {
            val starts = listOfNotNull(
                File("").absoluteFile,
                runCatching { File(Store::class.java.protectionDomain.codeSource.location.toURI()) }.getOrNull()
            )
            for (start in starts) {
                var dir: File? = start
                while (dir != null) {
                    val candidate = File(dir, "stubs/server/seed.json")
                    if (candidate.isFile) return candidate
                    dir = dir.parentFile
                }
            }
            return null
        }

        fun prim(value: String) = JsonPrimitive(value)
    }
}
