// Local server replacement (the app's backends can't be had): the renbedor API (/renbedor-api) and the course posts (/renbedor).
package ca.renbedor.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private const val FEED_PAGE_SIZE = 10

private fun ok(vararg pairs: Pair<String, Any?>) = Response.json(obj("success" to 1, *pairs))

/** The acting member: the one whose token the request carries (the path names the owner of the item). */
private fun Store.actor(request: Request) = request.bearer?.let { apiTokens[it] } ?: request.param("card")

/** The renbedor API routes over [store]; media are served back under [serverUrl]/renbedor-api/files. */
fun renbeDorApiRoutes(store: Store, serverUrl: String): Router = Router().apply {
    competitionRoutes(store)

    // Sign-in (no token needed)
    post("/members/authenticate") { request ->
        val member = store.checkCredentials(request.form["username"].orEmpty(), request.form["password"].orEmpty())
            ?: return@post Response.error(401, "Invalid username or password")
        ok("data" to obj("golfnet" to store.golfNetToken(member), "renbedor" to store.apiToken(member)))
    }
    get("/members/{card}/retrieve-token") { request ->
        val card = store.accessTokens[request.query("golfnet_token").orEmpty()]
        if (card == null || card != request.param("card")) return@get Response.error(401, "Invalid token")
        ok("data" to obj("renbedor" to store.apiToken(store.requireMember(card))))
    }
    get("/screens/login") { _ ->
        val screen = store.seed.o("loginScreen")
        Response.json(obj("custom_screen_enabled" to if (screen != null) 1 else 0, "screen_details" to screen))
    }
    get("/files/{id}") { request ->
        val (type, bytes) = store.mediaFiles[request.param("id").toIntOrNull()] ?: return@get Response.notFound("File")
        Response(200, String(bytes, Charsets.ISO_8859_1), type)
    }

    // Everything below needs the member's token or the app's key.
    route("GET /app-config") { request ->
        store.checkApiToken(request)
        Response.json(obj("data" to store.seed.o("appConfig")))
    }

    get("/members/{card}/profile") { request ->
        store.checkApiToken(request)
        Response.json(obj("data" to profile(store, store.requireMember(request.param("card")))))
    }
    post("/members/{card}/profile") { request ->
        store.checkApiToken(request)
        val card = request.param("card")
        store.requireMember(card)
        val body = request.jsonObject
        store.replaceMember(card) { member ->
            member.with(
                "first_name" to body.s("first_name"), "last_name" to body.s("last_name"),
                "email" to (body.s("email") ?: member.s("email")), "gender" to (body.s("gender") ?: member.s("gender")),
                "postal_code" to body.s("postal_code"), "city" to body.s("city"), "province" to body.s("province"),
                "date_birth" to body.s("date_birth"), "language_code" to body.s("language_code"),
                "profile_visibility" to body.s("profile_visibility"), "profile_visibility_is_set" to true,
                "communications" to obj("can_communicate" to if (body["can_communicate"].bool() == true) "Y" else "N")
            )
        }
        ok()
    }
    post("/members/{card}/delete") { request ->
        store.checkApiToken(request)
        val card = request.param("card")
        val body = request.jsonObject
        val member = store.checkCredentials(body.s("username").orEmpty(), body.s("password").orEmpty())
        if (member?.s("member_card_id") != card) return@post Response.json(obj("success" to 0))
        store.members.removeIf { it.s("member_card_id") == card }
        store.accessTokens.values.removeIf { it == card }
        store.apiTokens.values.removeIf { it == card }
        ok()
    }

    // Media
    post("/members/{card}/profile/media") { request ->
        store.checkApiToken(request)
        val card = request.param("card")
        store.requireMember(card)
        val file = request.parts.firstOrNull { it.fileName != null } ?: return@post Response.badRequest("No file")
        val id = store.newId()
        store.mediaFiles[id] = (file.contentType ?: "image/jpeg") to file.bytes
        store.replaceMember(card) { it.with("url_profile_image" to "$serverUrl/renbedor-api/files/$id") }
        ok("files" to listOf(obj("member_media_id" to id)))
    }
    delete("/members/{card}/media/profile") { request ->
        store.checkApiToken(request)
        store.replaceMember(request.param("card")) { it.without("url_profile_image") }
        ok()
    }
    get("/members/{card}/media") { request ->
        store.checkApiToken(request)
        Response.json(obj("files" to store.mediaOf("member_card_id", request.param("card")).map { it.without("member_card_id") }))
    }
    get("/members/{card}/media/score/{scoreId}") { request ->
        store.checkApiToken(request)
        Response.json(obj("files" to store.mediaOf("score_id", request.param("scoreId")).map { it.without("member_card_id") }))
    }
    post("/members/{card}/media") { request ->
        store.checkApiToken(request)
        val card = request.param("card")
        val fields = request.form
        val saved = request.parts.filter { it.fileName != null }.map { file ->
            val id = store.newId()
            val type = file.contentType ?: if (file.fileName!!.endsWith(".mp4")) "video/mp4" else "image/jpeg"
            store.mediaFiles[id] = type to file.bytes
            val url = "$serverUrl/renbedor-api/files/$id"
            obj("member_media_id" to id, "mime_type" to type, "url" to url, "url_thumbnail" to url.takeIf { type.startsWith("image") },
                "score_id" to fields["score_id"], "member_post_id" to fields["member_post_id"], "created_at" to Store.now(),
                "member_card_id" to card).also { store.media += it }
        }
        if (saved.isEmpty()) return@post Response.badRequest("No file")
        ok("files" to saved.map { obj("member_media_id" to it.i("member_media_id")) })
    }
    delete("/members/{card}/media/{mediaId}") { request ->
        store.checkApiToken(request)
        val id = request.param("mediaId").toIntOrNull()
        if (!store.media.removeIf { it.i("member_media_id") == id && it.s("member_card_id") == request.param("card") }) {
            return@delete Response.notFound("Media")
        }
        store.mediaFiles.remove(id)
        ok()
    }
    post("/members/{card}/media/{mediaId}/report") { request ->
        store.checkApiToken(request)
        store.reports += obj("by" to store.actor(request), "media" to request.param("mediaId"))
        ok()
    }

    // Home feed
    get("/members/{card}/home-feed/page/{page}") { request ->
        store.checkApiToken(request)
        val card = request.param("card")
        val page = request.param("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
        val items = feed(store, card)
        val pageItems = items.drop((page - 1) * FEED_PAGE_SIZE).take(FEED_PAGE_SIZE)
        ok("data" to obj("member_card_id" to card, "page_number" to page, "posts" to pageItems,
            "has_reached_the_end" to (page * FEED_PAGE_SIZE >= items.size)))
    }
    for (kind in listOf("score", "post")) {
        post("/members/{card}/home-feed/$kind/{item}/like") { request ->
            store.checkApiToken(request)
            val card = store.actor(request)
            if (store.likesOf(kind, request.param("item")).none { it.s("member_card_id") == card }) {
                store.likes += obj("kind" to kind, "item_id" to request.param("item"), "member_feed_like_id" to store.newId(), "member_card_id" to card)
            }
            ok()
        }
        delete("/members/{card}/home-feed/$kind/{item}/like") { request ->
            store.checkApiToken(request)
            store.likes.removeIf { it.s("kind") == kind && it.s("item_id") == request.param("item") && it.s("member_card_id") == store.actor(request) }
            ok()
        }
        post("/members/{card}/home-feed/$kind/{item}/comment") { request ->
            store.checkApiToken(request)
            val message = request.jsonObject.s("message")?.takeIf { it.isNotBlank() } ?: return@post Response.badRequest("Empty comment")
            val id = store.newId()
            store.comments += obj("kind" to kind, "item_id" to request.param("item"), "id" to id, "member_card_id" to store.actor(request),
                "message" to message, "created_at" to Store.now())
            ok("member_feed_comment_id" to id)
        }
        delete("/members/{card}/home-feed/$kind/{item}/comment/{comment}") { request ->
            store.checkApiToken(request)
            val id = request.param("comment").toIntOrNull()
            if (!store.comments.removeIf { it.i("id") == id && it.s("member_card_id") == store.actor(request) }) {
                return@delete Response.notFound("Comment")
            }
            ok()
        }
        post("/members/{card}/home-feed/$kind/{item}/comment/{comment}/report") { request ->
            store.checkApiToken(request)
            store.reports += obj("by" to store.actor(request), "comment" to request.param("comment"))
            ok()
        }
    }
    get("/members/{card}/home-feed/post/{item}/viewed") { request ->
        store.checkApiToken(request)
        store.viewedScreens += obj("member_card_id" to request.param("card"), "post" to request.param("item"))
        ok()
    }
    get("/members/{card}/scores/{item}/likes") { request ->
        store.checkApiToken(request)
        ok("data" to obj("likes" to likes(store, "score", request.param("item"))))
    }
    get("/members/{card}/posts/{item}/likes") { request ->
        store.checkApiToken(request)
        ok("data" to obj("likes" to likes(store, "post", request.param("item"))))
    }
    get("/members/{card}/scores/{scoreId}/retrieve") { request ->
        store.checkApiToken(request)
        // A score edited under a new id keeps its likes, comments and media.
        val old = request.query("previous_score_id") ?: return@get ok()
        val new = request.param("scoreId")
        store.likes.replaceAll { if (it.s("kind") == "score" && it.s("item_id") == old) it.with("item_id" to new) else it }
        store.comments.replaceAll { if (it.s("kind") == "score" && it.s("item_id") == old) it.with("item_id" to new) else it }
        store.media.replaceAll { if (it.s("score_id") == old) it.with("score_id" to new) else it }
        ok()
    }
    get("/members/{card}/scores/{scoreId}") { request ->
        store.checkApiToken(request)
        val score = request.param("scoreId").toIntOrNull()?.let { store.score(it) } ?: return@get Response.notFound("Score")
        ok("data" to obj("member_card_id" to request.param("card"), "page_number" to 1,
            "posts" to listOf(scoreItem(store, score, store.actor(request))), "has_reached_the_end" to true))
    }
    get("/members/{card}/posts/{postId}") { request ->
        store.checkApiToken(request)
        val post = store.posts.firstOrNull { it.s("member_post_id") == request.param("postId") } ?: return@get Response.notFound("Post")
        ok("data" to obj("member_card_id" to request.param("card"), "page_number" to 1,
            "posts" to listOf(postItem(store, post, store.actor(request))), "has_reached_the_end" to true))
    }
    post("/members/{card}/posts") { request ->
        store.checkApiToken(request)
        val body = request.jsonObject
        val id = store.newId()
        store.posts += obj("member_post_id" to id, "member_card_id" to request.param("card"), "title" to body.s("title"),
            "body" to body.s("body"), "updated_at" to Store.now())
        ok("member_post_id" to id)
    }
    delete("/members/{card}/posts/{postId}") { request ->
        store.checkApiToken(request)
        if (!store.posts.removeIf { it.s("member_post_id") == request.param("postId") && it.s("member_card_id") == request.param("card") }) {
            return@delete Response.notFound("Post")
        }
        ok()
    }
    post("/members/{card}/posts/{postId}/report") { request ->
        store.checkApiToken(request)
        store.reports += obj("by" to store.actor(request), "post" to request.param("postId"))
        ok()
    }

    // Friends
    get("/members/{card}/friends") { request ->
        store.checkApiToken(request)
        ok("data" to friends(store, request.param("card")))
    }
    get("/members/{card}/friends/suggestions") { request ->
        store.checkApiToken(request)
        val card = request.param("card")
        val known = store.following(card).toSet() + card + store.friendRequests.filter { it.first == card }.map { it.second } +
            store.dismissedSuggestions.filter { it.first == card }.map { it.second }
        // Suggested: those followed by the ones the member follows, then the other public members.
        val friendsOfFriends = store.following(card).flatMap { store.following(it) }
        val suggestions = (friendsOfFriends + store.members.mapNotNull { it.s("member_card_id") })
            .distinct().filter { it !in known }.mapNotNull { store.member(it) }
            .filter { it.s("profile_visibility") != "friends-only" }.take(10)
        ok("data" to obj(
            "requests_incoming" to store.friendRequests.filter { it.second == card }.mapNotNull { store.member(it.first) }.map { store.golferLight(it) },
            "top_suggestions" to suggestions.map { store.golferLight(it) }
        ))
    }
    delete("/members/{card}/friends/suggestions/{other}") { request ->
        store.checkApiToken(request)
        store.dismissedSuggestions += request.param("card") to request.param("other")
        ok()
    }
    get("/members/{card}/friends/search/{query...}") { request ->
        store.checkApiToken(request)
        val words = request.param("query").lowercase().split(' ').filter { it.isNotBlank() }
        val found = store.members.filter { member ->
            val text = "${member.s("first_name")} ${member.s("last_name")} ${member.s("email")}".lowercase()
            member.s("member_card_id") != request.param("card") && words.isNotEmpty() && words.all { it in text }
        }
        ok("data" to obj("results" to found.map { store.golferLight(it) }))
    }
    post("/members/{card}/friends/email") { request ->
        store.checkApiToken(request)
        val emails = (request.json as? JsonArray).orEmpty().mapNotNull { it.str()?.lowercase() }.toSet()
        val found = store.members.filter { it.s("email")?.lowercase() in emails && it.s("member_card_id") != request.param("card") }
        ok("data" to obj("results" to found.map { store.golferLight(it) }))
    }
    post("/members/{card}/friends/invite") { request ->
        store.checkApiToken(request)
        (request.json as? JsonArray).orEmpty().mapNotNull { it.str() }.forEach { store.invitations += request.param("card") to it }
        ok()
    }
    get("/members/{card}/friends/request/{other}") { request ->
        store.checkApiToken(request)
        val card = request.param("card")
        val other = store.requireMember(request.param("other")).s("member_card_id")!!
        // A public profile is followed at once; a friends-only one gets a request to answer.
        if (store.member(other)?.s("profile_visibility") == "friends-only") store.friendRequests += card to other
        else store.follows += card to other
        ok()
    }
    delete("/members/{card}/friends/request/{other}") { request ->
        store.checkApiToken(request)
        store.friendRequests.remove(request.param("card") to request.param("other"))
        ok()
    }
    get("/members/{card}/friends/respond/{other}/{answer}") { request ->
        store.checkApiToken(request)
        val pair = request.param("other") to request.param("card")
        if (!store.friendRequests.remove(pair)) return@get Response.notFound("Request")
        if (request.param("answer") == "approve") store.follows += pair
        ok()
    }
    get("/members/{card}/friends/delete/{other}") { request ->
        store.checkApiToken(request)
        store.follows.remove(request.param("card") to request.param("other"))
        ok()
    }

    // Health stats
    post("/members/{card}/health-stats") { request ->
        store.checkApiToken(request)
        val body = request.jsonObject
        val gameId = body.s("game_id") ?: return@post Response.badRequest("game_id")
        store.healthStats.removeIf { it.s("member_card_id") == request.param("card") && it.s("game_id") == gameId }
        store.healthStats += body.with("member_card_id" to request.param("card"))
        ok()
    }
    delete("/members/{card}/health-stats/{gameId}") { request ->
        store.checkApiToken(request)
        store.healthStats.removeIf { it.s("member_card_id") == request.param("card") && it.s("game_id") == request.param("gameId") }
        ok()
    }
    get("/members/{card}/health-stats") { request ->
        store.checkApiToken(request)
        val mine = store.healthStats.filter { it.s("member_card_id") == request.param("card") }
        val gameId = request.query("game_id")
        val filter = request.query("filter")
        val year = java.time.LocalDate.now().year
        val chosen = when {
            gameId != null -> mine.filter { it.s("game_id") == gameId }
            filter.equals("YTD", true) || filter.equals("year", true) -> mine.filter { it.s("start_date").orEmpty().take(4) == "$year" }
            else -> mine
        }
        fun total(key: String) = chosen.mapNotNull { it.i(key) }.takeIf { it.isNotEmpty() }?.sum()
        val heartRates = chosen.mapNotNull { it.i("heart_rate") }
        ok("data" to obj(
            "game_id" to gameId, "filter" to filter,
            "start" to chosen.mapNotNull { it.s("start_date") }.minOrNull(), "end" to chosen.mapNotNull { it.s("end_date") }.maxOrNull(),
            "stats" to obj(
                "number_of_steps" to total("number_of_steps"), "distance_walked" to total("distance_walked"),
                "stand_time" to total("stand_time"), "calories_burned" to total("calories_burned"),
                "elevation_gained" to total("elevation_gained"),
                "heart_rate" to heartRates.takeIf { it.isNotEmpty() }?.average()?.toInt()
            )
        ))
    }

    // Provisional scores: a score one member records for another, who approves or rejects it. One sent to an
    // e-mail that no member has waits for the member who takes that e-mail.
    post("/members/{card}/provisional-scores") { request ->
        store.checkApiToken(request)
        val recorder = request.param("card")
        for (item in request.jsonObject.list("items")) {
            val email = item.s("member_email")
            val target = item.s("member_card_id")?.let { store.member(it) }
                ?: email?.let { store.members.firstOrNull { it.s("email").equals(email, true) } }
            if (target == null && email == null) continue
            store.provisionalScores += obj("id" to store.newId(), "for" to target?.s("member_card_id"), "email" to email,
                "recorded_by_card" to recorder, "game_score" to item.s("game_score"), "score" to item.s("score"))
        }
        Response.json(obj("success" to true))
    }
    get("/members/{card}/provisional-scores") { request ->
        store.checkApiToken(request)
        val card = request.param("card")
        Response.json(arr(store.provisionalScores.filter { waitsFor(store, it, card) }.map { score ->
            // A copy of a round already in the member's scores (same day and course) would post a duplicate.
            val posted = runCatching { Request.lenient.parseToJsonElement(score.s("score")!!) as JsonObject }.getOrNull()
            val approvable = store.memberScores(card).none { it.s("date") == posted?.s("date") && it.i("courseCode") == posted?.i("courseCode") }
            obj("id" to score.i("id"), "approvable" to approvable, "game_score" to score.s("game_score"), "score" to score.s("score").orEmpty(),
                "recorded_by" to profile(store, store.member(score.s("recorded_by_card").orEmpty()) ?: store.requireMember(request.param("card"))))
        }))
    }
    post("/members/{card}/provisional-scores/{id}/approve") { request ->
        store.checkApiToken(request)
        val card = request.param("card")
        val provisional = store.provisionalScores.firstOrNull { it.s("id") == request.param("id") && waitsFor(store, it, card) }
            ?: return@post Response.notFound("Provisional score")
        store.provisionalScores.remove(provisional)
        val detail = request.jsonObject.s("game_score") ?: provisional.s("game_score")
        val (score, round) = gameDetail(detail)
        val gameScoreId = store.newId()
        store.gameScores += obj("id" to gameScoreId, "renbeDorCardId" to card,
            "playDate" to (round?.s("gameDate") ?: score?.s("date") ?: "${Store.today}T00:00:00"), "detail" to detail)
        // The copy's score is posted for the member, as /score/create posts the app's own (linked to its game score).
        runCatching { Request.lenient.parseToJsonElement(request.jsonObject.s("score") ?: provisional.s("score")!!) as JsonObject }.getOrNull()
            ?.let { store.scores += it.with("id" to store.newId(), "golfNetId" to card, "renbeDorScoreId" to gameScoreId) }
        Response.json(obj("success" to true))
    }
    post("/members/{card}/provisional-scores/{id}/reject") { request ->
        store.checkApiToken(request)
        if (!store.provisionalScores.removeIf { it.s("id") == request.param("id") && waitsFor(store, it, request.param("card")) }) {
            return@post Response.notFound("Provisional score")
        }
        Response.json(obj("success" to true))
    }

    // Hall of fame
    get("/hall-of-fame") { request ->
        store.checkApiToken(request)
        Response.json(obj("success" to true, "data" to obj("sections" to store.seed.o("hallOfFame")?.list("sections").orEmpty())))
    }
    get("/hall-of-fame/find-course") { request ->
        store.checkApiToken(request)
        Response.json(obj("success" to true, "data" to obj("items" to store.seed.o("hallOfFame")?.list("items").orEmpty().filter { it.s("category") == "course" })))
    }
    get("/hall-of-fame/{section}") { request ->
        store.checkApiToken(request)
        val hall = store.seed.o("hallOfFame")
        val section = hall?.list("sections")?.firstOrNull { it.s("id") == request.param("section") } ?: return@get Response.notFound("Section")
        Response.json(obj("success" to true, "data" to obj("section" to section,
            "items" to hall.list("items").filter { it.s("section_id") == request.param("section") })))
    }

    // Analytics
    post("/members/{card}/viewed") { request ->
        store.checkApiToken(request)
        store.viewedScreens += obj("member_card_id" to request.param("card"), "screen_name" to request.jsonObject.s("screen_name"))
        Response.json(obj("success" to 1))
    }
    post("/competitions/{id}/members/{card}/purchase") { request ->
        store.checkApiToken(request)
        store.purchases += request.jsonObject.with("competition" to request.param("id"), "member_card_id" to request.param("card"))
        Response.json(obj("success" to 1))
    }
}

/** The course posts and map error reports (/renbedor). */
fun renbeDorRoutes(store: Store): Router = Router().apply {
    get("/facility-posts/facility-id/{facility}") { request ->
        Response.json(obj("data" to store.coursePosts.filter { it.s("facility_id") == request.param("facility") }
            .map { it.without("banner_text") }))
    }
    get("/facility-posts") { _ ->
        Response.json(obj("data" to store.coursePosts.filter { it.s("banner_text") != null }.map {
            obj("facility_id" to it.i("facility_id"), "banner_text" to it.s("banner_text"), "start_date" to it.s("start_date"), "end_date" to it.s("end_date"))
        }))
    }
    post("/map/errors") { request ->
        val body = request.jsonObject
        if (body.s("courseId") == null) return@post Response.badRequest("courseId")
        store.mapErrors += body
        Response.empty(200)
    }
}

/** The member as the profile call gives it: the stored profile, its friend counts and handicap from its scores. */
fun profile(store: Store, member: JsonObject): JsonObject {
    val card = member.s("member_card_id")!!
    val index = store.handicapIndex(card)
    return member.without("password", "reset_code").with(
        "friends_count" to obj(
            "following" to store.following(card).size, "followers" to store.followers(card).size,
            "requests_outbound" to store.friendRequests.count { it.first == card }, "requests_incoming" to store.friendRequests.count { it.second == card }
        ),
        "handicap" to (index ?: member.d("handicap")),
        "handicap_display" to (index?.toString() ?: member.s("handicap_display")),
        "profile_visibility" to (member.s("profile_visibility") ?: "public"),
        "membership_type" to (member.s("membership_type") ?: "TrialMemberWithGametracker")
    )
}

private fun friends(store: Store, card: String): JsonObject {
    fun light(cards: List<String>) = cards.mapNotNull { store.member(it) }.map { store.golferLight(it) }
    return obj(
        "following" to light(store.following(card)), "followers" to light(store.followers(card)),
        "requests_outbound" to light(store.friendRequests.filter { it.first == card }.map { it.second }),
        "requests_incoming" to light(store.friendRequests.filter { it.second == card }.map { it.first })
    )
}

private fun likes(store: Store, kind: String, item: String) = store.likesOf(kind, item).map { like ->
    val member = store.member(like.s("member_card_id").orEmpty())
    obj("member_feed_like_id" to like.i("member_feed_like_id"), "member_card_id" to like.s("member_card_id"),
        "first_name" to member?.s("first_name"), "last_name" to member?.s("last_name"), "url_profile_image" to member?.s("url_profile_image"))
}

private fun social(store: Store, kind: String, item: String, viewer: String, mediaKey: String): Array<Pair<String, Any?>> {
    val itemLikes = likes(store, kind, item)
    return arrayOf(
        "likes" to obj("total" to itemLikes.size, "is_liked" to itemLikes.any { it.s("member_card_id") == viewer }, "recent" to itemLikes.takeLast(3)),
        "comments" to store.commentsOf(kind, item).map { comment ->
            val member = store.member(comment.s("member_card_id").orEmpty())
            comment.without("kind", "item_id").with("first_name" to member?.s("first_name"), "last_name" to member?.s("last_name"),
                "url_profile_image" to member?.s("url_profile_image"))
        },
        "media" to store.mediaOf(mediaKey, item).map { obj("member_media_id" to it.i("member_media_id"), "mime_type" to it.s("mime_type"),
            "url_thumbnail" to it.s("url_thumbnail"), "url" to it.s("url")) }
    )
}

/** Whether [provisional] waits for the member [card]: sent to them, or to an e-mail of no member then that is theirs now. */
private fun waitsFor(store: Store, provisional: JsonObject, card: String) = provisional.s("for") == card ||
    provisional.s("for") == null && store.member(card)?.s("email")?.equals(provisional.s("email"), true) == true

private fun scoreItem(store: Store, score: JsonObject, viewer: String): JsonObject {
    val card = score.s("golfNetId").orEmpty()
    val id = score.i("id")!!
    val course = score.i("courseCode")?.let { store.course(it)?.second }
    return obj(
        "type" to "score", "id" to "member-$card-score-$id", "score_id" to id, "member_card_id" to card,
        "data" to obj(
            "date_played_on" to score.s("date").orEmpty().take(10), "score_adjusted" to store.adjusted(score), "score_gross" to store.gross(score),
            "slope" to score.i("customSlope"), "rating" to score.d("customRating")?.toString(), "course_id" to score.i("courseCode"),
            "course_name" to score.s("courseName").orEmpty(), "course_image_url" to course?.s("imagePath"),
            "tee_id" to score.i("teeCode")?.toString(), "tee_name" to score.s("teeName"), "holes_played_name" to score.s("roundType"),
            "differential" to store.differential(score).toString(), "adjustedDifferential" to store.differential(score).toString(),
            "hole_by_hole" to score.list("holeByHoleScores").map { obj("number" to it.i("number"), "score_gross" to it.i("gross"), "score_adjusted" to it.i("adjScore")) }
        ),
        "member" to store.feedMember(card),
        *social(store, "score", id.toString(), viewer, "score_id")
    )
}

private fun postItem(store: Store, post: JsonObject, viewer: String): JsonObject {
    val card = post.s("member_card_id").orEmpty()
    val id = post.i("member_post_id")!!
    return obj(
        "type" to "memberpost", "id" to "member-$card-post-$id", "member_post_id" to id, "member_card_id" to card,
        "data" to obj("title" to post.s("title"), "body" to post.s("body"), "updated_at" to post.s("updated_at"),
            "is_sponsored_post" to (post["is_sponsored_post"].bool() ?: false), "call_to_action" to (post.o("call_to_action") ?: obj())),
        "member" to store.feedMember(card),
        *social(store, "post", id.toString(), viewer, "member_post_id")
    )
}

/** The member's feed: their own and followed members' public scores and posts, newest first. */
private fun feed(store: Store, card: String): List<JsonObject> {
    val authors = store.following(card).toSet() + card
    val scores = store.scores.filter { it.s("golfNetId") in authors && (it.s("golfNetId") == card || it.s("visibility") != "PRIVATE") }
        .map { it.s("date").orEmpty().take(10) to scoreItem(store, it, card) }
    val posts = store.posts.filter { it.s("member_card_id") in authors || it["is_sponsored_post"].bool() == true }
        .map { it.s("updated_at").orEmpty().take(10) to postItem(store, it, card) }
    return (scores + posts).sortedByDescending { it.first }.map { it.second }
}
