/*
 * Wraps the app's member-scoped REST endpoints (profile, friends, home-feed posts and scores,
 * comments, likes, media, health stats, provisional scores and hall of fame) so that each call
 * returns a Promise. Most calls build a RequestBuilder against baseUrl and go through the private
 * fetchRequest helper, which deserializes the JSON reply with a strategy the caller supplies.
 * Calls that check a success flag chain onSuccessReturn, which turns a false flag into a rejected
 * Promise holding a Throwable. A few calls build and execute their
 * DeserializableHttpRequestPublisher inside a ColdPublisher and wrap it with Promise.from. File
 * uploads skip RequestBuilder and instead use the optional NativeFileUploader or a coroutine
 * launched on the class's background scope.
 */
package ca.renbedor.app.http

import ca.renbedor.app.coroutines.buildBackgroundCoroutineScope
import ca.renbedor.app.http.requestbody.ApproveProvisionalScore
import ca.renbedor.app.http.requestbody.CreatePostRequestBody
import ca.renbedor.app.http.requestbody.CreateProvisionalScoresRequestBody
import ca.renbedor.app.http.requestbody.GenericProvisionalScoresResponse
import ca.renbedor.app.http.requestbody.PostHealthStatsBody
import ca.renbedor.app.http.requestbody.ProvisionalScore
import ca.renbedor.app.http.requestbody.SendCommentBody
import ca.renbedor.app.http.requestbody.UpdateMemberBody
import ca.renbedor.app.http.response.CreatePostResponse
import ca.renbedor.app.http.response.HallOfFameCourseItemsResponse
import ca.renbedor.app.http.response.HallOfFameSectionItemsResponse
import ca.renbedor.app.http.response.HallOfFameSectionsResponse
import ca.renbedor.app.http.response.PostHealthStatsResponse
import ca.renbedor.app.model.FriendsData
import ca.renbedor.app.model.FriendsResponse
import ca.renbedor.app.model.FriendsSuggestionsData
import ca.renbedor.app.model.FriendsSuggestionsResponse
import ca.renbedor.app.model.GameScoreDetail
import ca.renbedor.app.model.GenericApiResponse
import ca.renbedor.app.model.GolferSearchData
import ca.renbedor.app.model.GolferSearchResponse
import ca.renbedor.app.model.HomeFeedData
import ca.renbedor.app.model.HomeFeedItem
import ca.renbedor.app.model.HomeFeedResponse
import ca.renbedor.app.model.LikesResponse
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.MemberMediaResponse
import ca.renbedor.app.model.MemberResponse
import ca.renbedor.app.model.QueryHealthStatsData
import ca.renbedor.app.model.QueryHealthStatsResponse
import ca.renbedor.app.model.SendCommentResponse
import ca.renbedor.app.model.SocialScoreResponse
import ca.renbedor.app.model.competition.AppConfigResponse
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.service.HealthStats
import ca.renbedor.app.service.NativeFileUploader
import ca.renbedor.app.usecase.healthstats.nullIfZeroOrLower

import com.soywiz.klock.DateTime
import com.dralanor.trikot.http.CachePolicy
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise

import io.ktor.client.HttpClient
import io.ktor.http.encodeURLParameter

import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Every RequestBuilder-based call passes headerProvider as its header source, except
 * fetchAppConfig, which uses appConfigHeaderProvider. jsonParser encodes every request body except
 * the health-stats body. httpClient, nativeFileUploader and tokenRepository are internal rather
 * than private, so code elsewhere in the module can reach them; only nativeFileUploader and
 * tokenRepository are referenced in this class.
 */
class RenbeDorApiV2(
    private val baseUrl: String,
    private val appConfigHeaderProvider: CompetitionsApiHeaderProvider,
    private val headerProvider: HttpHeaderProvider,
    internal val httpClient: HttpClient,
    internal val nativeFileUploader: NativeFileUploader?,
    internal val tokenRepository: TokenRepository,
    private val jsonParser: Json,
) {
    /**
     * Background scope shared by both upload paths: the profile-picture fallback used when
     * nativeFileUploader is null, and uploadMedias. Each upload launches its own coroutine here
     * and settles its Promise through the resolve and reject callbacks.
     */
    private val coroutineScope = buildBackgroundCoroutineScope()

    /**
     * Loads the app configuration and returns the whole deserialized response, with no
     * success-flag check. It is the only call that uses appConfigHeaderProvider instead of
     * headerProvider.
     */
    fun fetchAppConfig(): Promise<AppConfigResponse> {
        val requestBuilder = RequestBuilder().apply {
            baseUrl = this@RenbeDorApiV2.baseUrl
            path = "/app-config"
            method = HttpMethod.GET
            headers = mapOf("Content-Type" to "application/json")
            // Cached data is ignored, so each call reaches the server. The ColdPublisher-based
            // calls below leave cachePolicy at the RequestBuilder default.
            cachePolicy = CachePolicy.RELOAD_IGNORING_CACHE_DATA
        }

        // Returns whatever promiseFromHttpRequestPublisher produces for this publisher; no extra
        // success handling is chained.
        return promiseFromHttpRequestPublisher(
            DeserializableHttpRequestPublisher(
                AppConfigResponse.serializer(),
                requestBuilder,
                appConfigHeaderProvider
            )
        )
    }

    /**
     * Separate Json instance used only for the health-stats body. With explicitNulls = false,
     * kotlinx.serialization leaves null properties out of the output instead of writing "key":
     * null. A stat mapped to null therefore disappears from the JSON object entirely.
     */
    private val noExplicitNullsJsonParser = Json {
        ignoreUnknownKeys = true
        isLenient = true
        allowSpecialFloatingPointValues = true
        explicitNulls = false
    }

    /**
     * Posts one game's health stats for a member, covering the given start and end dates, and
     * resolves with Unit when the server reports success.
     */
    fun postHealthStats(renbeDorCardId: String, gameId: String, startDate: DateTime, endDate: DateTime, stats: HealthStats): Promise<Unit> {
        // The request is built and executed inside the ColdPublisher block, so no network work
        // starts until the publisher produces a value for Promise.from.
        return Promise.from(ColdPublisher {
            val requestBuilder = RequestBuilder().apply {
                baseUrl = this@RenbeDorApiV2.baseUrl
                path = "/members/$renbeDorCardId/health-stats"
                method = HttpMethod.POST
                headers = mapOf("Content-Type" to "application/json")
                // Each stat goes through nullIfZeroOrLower before encoding. Because explicitNulls
                // is off, any stat that becomes null is omitted from the body, so the server only
                // receives the stats that carry a value.
                body = noExplicitNullsJsonParser.encodeToString(
                    PostHealthStatsBody.serializer(),
                    PostHealthStatsBody(
                        gameId = gameId,
                        startDate = startDate,
                        endDate = endDate,
                        steps = stats.steps.nullIfZeroOrLower(),
                        distanceWalkedInMeters = stats.distanceWalkedInMeters.nullIfZeroOrLower(),
                        standTimeInMinutes = stats.standTimeInMinutes.nullIfZeroOrLower(),
                        caloriesBurnedInKiloCalories = stats.caloriesBurnedInKiloCalories.nullIfZeroOrLower(),
                        elevationGainedInMeters = stats.elevationGainedInMeters.nullIfZeroOrLower(),
                        heartRateInBPM = stats.heartRateInBPM.nullIfZeroOrLower()
                    )
                )
            }
            // execute() is called on the publisher before it is returned from the block. Its
            // deserialized PostHealthStatsResponse is the value that onSuccessReturn then
            // inspects.
            DeserializableHttpRequestPublisher(
                PostHealthStatsResponse.serializer(),
                requestBuilder,
                headerProvider
            ).apply { execute() }
        }).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(Unit)
            } else {
                // A false success flag becomes a rejection, even though the HTTP call itself
                // completed.
                Promise.reject(Throwable("Create post error"))
            }
        }
    }

    /**
     * Deletes the health stats recorded for one game. The gameId is the last path segment, and the
     * request has no body.
     */
    fun deleteHealthStats(
        renbeDorCardId: String,
        gameId: String
    ): Promise<Unit> {
        return Promise.from(ColdPublisher {
            val requestBuilder = RequestBuilder().apply {
                baseUrl = this@RenbeDorApiV2.baseUrl
                path = "/members/$renbeDorCardId/health-stats/$gameId"
                method = HttpMethod.DELETE
                headers = mapOf("Content-Type" to "application/json")
            }
            // Reuses PostHealthStatsResponse to read the delete reply; only its success flag is
            // used.
            DeserializableHttpRequestPublisher(
                PostHealthStatsResponse.serializer(),
                requestBuilder,
                headerProvider
            ).apply { execute() }
        }).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(Unit)
            } else {
                Promise.reject(Throwable("Create post error"))
            }
        }
    }

    /**
     * Uploads a local file as the member's profile picture to serverURL. With a
     * nativeFileUploader, the work goes to that uploader together with the current token from
     * tokenRepository.syncApiToken(). Without one (nativeFileUploader null), the Elvis branch
     * creates a Promise whose resolve and reject callbacks are handed to a coroutine on the
     * background scope.
     */
    fun uploadProfilePicture(renbeDorCardId: String, filePath: String): Promise<Unit> {
        val serverURL = "$baseUrl/members/$renbeDorCardId/profile/media"
        return nativeFileUploader?.uploadProfilePicture(
            tokenRepository.syncApiToken(),
            serverURL,
            filePath,
        ) ?: Promise.create { resolve, reject ->
            coroutineScope.launch {
                // Calls the four-argument uploadProfilePicture overload with the full URL, not
                // this public two-argument method. That overload is responsible for calling
                // resolve or reject, which settles the returned Promise.
                uploadProfilePicture(serverURL, filePath, resolve, reject)
            }
        }
    }

    /**
     * Creates a post from the given body and resolves with the full CreatePostResponse, so callers
     * can read what the server returns about the new post.
     */
    fun createPost(renbeDorCardId: String, body: CreatePostRequestBody): Promise<CreatePostResponse> {
        return Promise.from(ColdPublisher {
            val requestBuilder = RequestBuilder().apply {
                baseUrl = this@RenbeDorApiV2.baseUrl
                path = "/members/$renbeDorCardId/posts"
                method = HttpMethod.POST
                headers = mapOf("Content-Type" to "application/json")
                // this.body is qualified because the method parameter named body would otherwise
                // shadow the RequestBuilder property inside apply.
                this.body = jsonParser.encodeToString(CreatePostRequestBody.serializer(), body)
            }
            DeserializableHttpRequestPublisher(
                CreatePostResponse.serializer(),
                requestBuilder,
                headerProvider
            ).apply { execute() }
        }).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(response)
            } else {
                Promise.reject(Throwable("Create post error"))
            }
        }
    }

    /**
     * Uploads a list of local media to the member's media endpoint. The work runs in a coroutine
     * on the background scope, and progress is passed through as a callback taking a Double. The
     * optional scoreId and postId are also passed through unchanged, and the Promise resolves with
     * a List of Media.Local.
     */
    fun uploadMedias(renbeDorCardId: String, medias: List<Media.Local>, scoreId: String? = null, postId: String? = null, progress: (Double) -> Unit): Promise<List<Media.Local>> {
        val serverURL = "$baseUrl/members/$renbeDorCardId/media"
        return Promise.create { resolve, reject ->
            coroutineScope.launch {
                // uploadMediaFiles receives resolve and reject directly and is responsible for
                // settling the Promise created here.
                uploadMediaFiles(medias, resolve, reject, serverURL, scoreId, postId, progress)
            }
        }
    }

    /**
     * Deletes one media item with a DELETE through fetchRequest and maps a false success flag to a
     * rejection.
     */
    fun deleteMedia(renbeDorCardId: String, mediaId: String): Promise<Unit> {
        val path = "/members/$renbeDorCardId/media/$mediaId"
        return fetchRequest(path, GenericApiResponse.serializer(), HttpMethod.DELETE).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(Unit)
            } else {
                Promise.reject(Throwable("Delete media error"))
            }
        }
    }

    /**
     * Removes the member's profile picture. Unlike most requests here, it sets no Content-Type
     * header and no cache policy, since no body is sent.
     */
    fun deleteProfilePicture(renbeDorCardId: String): Promise<Unit> {
        return Promise.from(ColdPublisher {
            val requestBuilder = RequestBuilder().apply {
                baseUrl = this@RenbeDorApiV2.baseUrl
                path = "/members/$renbeDorCardId/media/profile"
                method = HttpMethod.DELETE
            }
            DeserializableHttpRequestPublisher(
                GenericApiResponse.serializer(),
                requestBuilder,
                headerProvider
            ).apply { execute() }
        }).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(Unit)
            } else {
                Promise.reject(Throwable("Delete profile error"))
            }
        }
    }

    /**
     * Fetches one page of the home feed, with the page number placed in the path, and unwraps the
     * data field. The success flag is not checked.
     */
    fun fetchHomeFeed(renbeDorCardId: String, pageNumber: Int): Promise<HomeFeedData> {
        return fetchRequest("/members/$renbeDorCardId/home-feed/page/$pageNumber", HomeFeedResponse.serializer())
            .onSuccessReturn { response ->
                Promise.resolve(response.data)
            }
    }

    /**
     * Returns only the data field of the suggestions reply; a false success flag still resolves.
     */
    fun fetchFriendsSuggestions(renbeDorCardId: String): Promise<FriendsSuggestionsData> {
        return fetchRequest("/members/$renbeDorCardId/friends/suggestions", FriendsSuggestionsResponse.serializer())
            .onSuccessReturn { response ->
                Promise.resolve(response.data)
            }
    }

    /**
     * Returns only the data field of the friends list reply, without checking success.
     */
    fun fetchFriends(renbeDorCardId: String): Promise<FriendsData> {
        return fetchRequest("/members/$renbeDorCardId/friends", FriendsResponse.serializer())
            .onSuccessReturn { response ->
                Promise.resolve(response.data)
            }
    }

    /**
     * The search text is percent-encoded with Ktor's encodeURLParameter before becoming a path
     * segment. For example, "ann lee" becomes "ann%20lee", so spaces or slashes in a query cannot
     * split the path.
     */
    fun searchFriends(renbeDorCardId: String, searchQuery: String): Promise<GolferSearchData> {
        return fetchRequest("/members/$renbeDorCardId/friends/search/${searchQuery.encodeURLParameter()}", GolferSearchResponse.serializer())
            .onSuccessReturn { response ->
                Promise.resolve(response.data)
            }
    }

    /**
     * Fetches a member profile and resolves with its data. Passing forceRefresh = true appends
     * ?refresh=1, giving "/members/{id}/profile?refresh=1"; otherwise the query string is empty.
     */
    fun fetchMember(renbeDorCardId: String, forceRefresh: Boolean): Promise<Member> {
        val refresh = if (forceRefresh) "?refresh=1" else ""
        return fetchRequest("/members/$renbeDorCardId/profile$refresh", MemberResponse.serializer())
            .onSuccessReturn { response ->
                Promise.resolve(response.data)
            }
    }

    /**
     * Resolves with the full MemberMediaResponse rather than a data field; the success flag is not
     * checked.
     */
    fun fetchMemberMedias(renbeDorCardId: String): Promise<MemberMediaResponse> {
        return fetchRequest("/members/$renbeDorCardId/media", MemberMediaResponse.serializer())
            .onSuccessReturn { response ->
                Promise.resolve(response)
            }
    }

    /**
     * Same as fetchMemberMedias, but scoped to the media attached to one score id.
     */
    fun fetchScoreMedias(renbeDorCardId: String, scoreId: String): Promise<MemberMediaResponse> {
        return fetchRequest("/members/$renbeDorCardId/media/score/$scoreId", MemberMediaResponse.serializer())
            .onSuccessReturn { response ->
                Promise.resolve(response)
            }
    }

    /**
     * Sends profile changes as a POST to the same profile path that fetchMember reads, and
     * resolves with Unit when success is true.
     */
    fun updateMember(renbeDorCardId: String, body: UpdateMemberBody): Promise<Unit> {
        return Promise.from(ColdPublisher {
            val requestBuilder = RequestBuilder().apply {
                baseUrl = this@RenbeDorApiV2.baseUrl
                path = "/members/$renbeDorCardId/profile"
                method = HttpMethod.POST
                headers = mapOf("Content-Type" to "application/json")
                this.body = jsonParser.encodeToString(UpdateMemberBody.serializer(), body)
            }
            DeserializableHttpRequestPublisher(
                GenericApiResponse.serializer(),
                requestBuilder,
                headerProvider
            ).apply { execute() }
        }).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(Unit)
            } else {
                Promise.reject(Throwable("Update member error"))
            }
        }
    }

    /**
     * Sends a friend request. It uses fetchRequest's default method, so this is a GET with no
     * body.
     */
    fun request(renbeDorCardId: String, friendCanadaCardId: String): Promise<Unit> {
        val path = "/members/$renbeDorCardId/friends/request/$friendCanadaCardId"
        return fetchRequest(path, GenericApiResponse.serializer()).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(Unit)
            } else {
                Promise.reject(Throwable("friend request error"))
            }
        }
    }

    /**
     * Shares its path with request; only the DELETE method distinguishes cancelling a request from
     * sending one.
     */
    fun cancelRequest(renbeDorCardId: String, friendCanadaCardId: String): Promise<Unit> {
        val path = "/members/$renbeDorCardId/friends/request/$friendCanadaCardId"
        return fetchRequest(path, GenericApiResponse.serializer(), HttpMethod.DELETE).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(Unit)
            } else {
                Promise.reject(Throwable("friend request cancel error"))
            }
        }
    }

    /**
     * Approves an incoming friend request with a GET through fetchRequest's default method.
     */
    fun approveRequest(renbeDorCardId: String, friendCanadaCardId: String): Promise<Unit> {
        val path = "/members/$renbeDorCardId/friends/respond/$friendCanadaCardId/approve"
        return fetchRequest(path, GenericApiResponse.serializer()).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(Unit)
            } else {
                Promise.reject(Throwable("friend request approve error"))
            }
        }
    }

    /**
     * Declines an incoming friend request using the same respond path shape as approveRequest,
     * ending in /decline instead of /approve.
     */
    fun declineRequest(renbeDorCardId: String, friendCanadaCardId: String): Promise<Unit> {
        val path = "/members/$renbeDorCardId/friends/respond/$friendCanadaCardId/decline"
        return fetchRequest(path, GenericApiResponse.serializer()).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(Unit)
            } else {
                Promise.reject(Throwable("friend request decline error"))
            }
        }
    }

    /**
     * Removes a friend through the friends/delete path, sent as a GET with the default method.
     */
    fun unFollow(renbeDorCardId: String, friendCanadaCardId: String): Promise<Unit> {
        val path = "/members/$renbeDorCardId/friends/delete/$friendCanadaCardId"
        return fetchRequest(path, GenericApiResponse.serializer()).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(Unit)
            } else {
                Promise.reject(Throwable("unFollow error"))
            }
        }
    }

    /**
     * Drops one entry from the member's friend suggestions with a DELETE.
     */
    fun removeSuggested(memberCardId: String, friendMemberCardId: String): Promise<Unit> {
        val path = "/members/$memberCardId/friends/suggestions/$friendMemberCardId"
        return fetchRequest(path, GenericApiResponse.serializer(), HttpMethod.DELETE).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(Unit)
            } else {
                Promise.reject(Throwable("Remove suggested error"))
            }
        }
    }

    /**
     * Sends the emails as a JSON array of strings in a POST body. It returns the raw
     * GolferSearchResponse without checking success, so callers must inspect the flag themselves.
     */
    fun findGolfersByEmails(renbeDorCardId: String, emails: List<String>): Promise<GolferSearchResponse> {
        val path = "/members/$renbeDorCardId/friends/email"
        return fetchRequest(path, GolferSearchResponse.serializer(), HttpMethod.POST, jsonParser.encodeToString(ListSerializer(String.serializer()), emails))
    }

    /**
     * Adds a comment to a feed item. isScore picks the score or post branch of the home-feed path,
     * and the message is wrapped in SendCommentBody. On success the Promise resolves with the full
     * SendCommentResponse.
     */
    fun sendComment(renbeDorCardId: String, itemId: String, isScore: Boolean, message: String): Promise<SendCommentResponse> {
        val path = if (isScore) "/members/$renbeDorCardId/home-feed/score/$itemId/comment" else "/members/$renbeDorCardId/home-feed/post/$itemId/comment"
        return fetchRequest(path, SendCommentResponse.serializer(), HttpMethod.POST, jsonParser.encodeToString(SendCommentBody.serializer(), SendCommentBody(message))).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(response)
            } else {
                Promise.reject(Throwable("Send comment error"))
            }
        }
    }

    /**
     * Deletes one comment. The path is the sendComment path with the comment id appended, and
     * isScore selects the score or post branch in the same way.
     */
    fun deleteComment(renbeDorCardId: String, itemId: String, isScore: Boolean, commentId: String): Promise<Unit> {
        val path = if (isScore) "/members/$renbeDorCardId/home-feed/score/$itemId/comment/$commentId" else "/members/$renbeDorCardId/home-feed/post/$itemId/comment/$commentId"
        return fetchRequest(
            path,
            GenericApiResponse.serializer(),
            HttpMethod.DELETE
        ).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(Unit)
            } else {
                Promise.reject(Throwable("Delete comment error"))
            }
        }
    }

    /**
     * like and unLike share one path and differ only in method: POST adds the like and DELETE
     * removes it.
     */
    fun like(memberId: String, itemId: String, isScore: Boolean): Promise<Unit> {
        val path = if (isScore) "/members/$memberId/home-feed/score/$itemId/like" else "/members/$memberId/home-feed/post/$itemId/like"
        return fetchRequest(path, GenericApiResponse.serializer(), HttpMethod.POST)
            .onSuccessReturn { response ->
                if (response.success) {
                    Promise.resolve(Unit)
                } else {
                    Promise.reject(Throwable("Like error"))
                }
            }
    }

    /**
     * Removes a like with a DELETE on the same path that like POSTs to.
     */
    fun unLike(memberId: String, itemId: String, isScore: Boolean): Promise<Unit> {
        val path = if (isScore) "/members/$memberId/home-feed/score/$itemId/like" else "/members/$memberId/home-feed/post/$itemId/like"
        return fetchRequest(path, GenericApiResponse.serializer(), HttpMethod.DELETE)
            .onSuccessReturn { response ->
                if (response.success) {
                    Promise.resolve(Unit)
                } else {
                    Promise.reject(Throwable("Like error"))
                }
            }
    }

    /**
     * Reads the likes of an item. The path uses scores/ or posts/ directly rather than the
     * home-feed prefix used by like and unLike. On failure the rejection message includes the
     * response's string form.
     */
    fun fetchLikes(memberId: String, itemId: String, isScore: Boolean): Promise<LikesResponse> {
        val path = if (isScore) "/members/$memberId/scores/$itemId/likes" else "/members/$memberId/posts/$itemId/likes"
        return fetchRequest(path, LikesResponse.serializer())
            .onSuccessReturn { response ->
                if (response.success) {
                    Promise.resolve(response)
                } else {
                    Promise.reject(Throwable("Fetching likes error $response"))
                }
            }
    }

    /**
     * Fetches a single score. The reply is read as SocialScoreResponse, and the Promise resolves
     * only when success is true, posts is non-empty and the first entry is a HomeFeedItem.Score.
     * Any other case, such as an empty list or a first item of another subtype, rejects.
     */
    fun fetchSocialScore(memberId: String, scoreId: String): Promise<HomeFeedItem.Score> {
        val path = "/members/$memberId/scores/$scoreId"
        return fetchRequest(path, SocialScoreResponse.serializer())
            .onSuccessReturn { response ->
                if (response.success && response.data.posts.isNotEmpty() && response.data.posts.first() is HomeFeedItem.Score) {
                    Promise.resolve(response.data.posts.first() as HomeFeedItem.Score)
                } else {
                    Promise.reject(Throwable("Social score failed"))
                }
            }
    }

    /**
     * Mirrors fetchSocialScore for posts. It parses the same SocialScoreResponse type but requires
     * the first entry to be a HomeFeedItem.OtherPost.
     */
    fun fetchSocialPost(memberId: String, postId: String): Promise<HomeFeedItem.OtherPost> {
        val path = "/members/$memberId/posts/$postId"
        return fetchRequest(path, SocialScoreResponse.serializer())
            .onSuccessReturn { response ->
                if (response.success && response.data.posts.isNotEmpty() && response.data.posts.first() is HomeFeedItem.OtherPost) {
                    Promise.resolve(response.data.posts.first() as HomeFeedItem.OtherPost)
                } else {
                    Promise.reject(Throwable("Social score failed"))
                }
            }
    }

    /**
     * Reports a comment with a POST. The path is the deleteComment path with /report appended.
     */
    fun reportComment(memberId: String, itemId: String, isScore: Boolean, commentId: String): Promise<Unit> {
        val path = if (isScore) "/members/$memberId/home-feed/score/$itemId/comment/$commentId/report" else "/members/$memberId/home-feed/post/$itemId/comment/$commentId/report"
        return fetchRequest(path, GenericApiResponse.serializer(), HttpMethod.POST)
            .onSuccessReturn { response ->
                if (response.success) {
                    Promise.resolve(Unit)
                } else {
                    Promise.reject(Throwable("Report score comment error"))
                }
            }
    }

    /**
     * Reports a media item with a POST that has no body.
     */
    fun reportMedia(memberId: String, mediaId: String): Promise<Unit> {
        val path = "/members/$memberId/media/$mediaId/report"
        return fetchRequest(path, GenericApiResponse.serializer(), HttpMethod.POST)
            .onSuccessReturn { response ->
                if (response.success) {
                    Promise.resolve(Unit)
                } else {
                    Promise.reject(Throwable("ReportMedia error"))
                }
            }
    }

    /**
     * Reports a post; the path is the deletePost path with /report appended.
     */
    fun reportPost(memberId: String, postId: String): Promise<Unit> {
        val path = "/members/$memberId/posts/$postId/report"
        return fetchRequest(path, GenericApiResponse.serializer(), HttpMethod.POST)
            .onSuccessReturn { response ->
                if (response.success) {
                    Promise.resolve(Unit)
                } else {
                    Promise.reject(Throwable("ReportPost error"))
                }
            }
    }

    /**
     * Deletes a post with a DELETE on the same path that fetchSocialPost reads with a GET.
     */
    fun deletePost(memberId: String, postId: String): Promise<Unit> {
        val path = "/members/$memberId/posts/$postId"
        return fetchRequest(path, GenericApiResponse.serializer(), HttpMethod.DELETE)
            .onSuccessReturn { response ->
                if (response.success) {
                    Promise.resolve(Unit)
                } else {
                    Promise.reject(Throwable("DeletePost error"))
                }
            }
    }

    /**
     * Tells the server that scoreId replaces previousScoreId, using a GET with previous_score_id
     * in the query string. For example, scoreId 7 and previousScoreId 5 give
     * "/members/{id}/scores/7/retrieve?previous_score_id=5".
     */
    fun scoreUpdated(memberId: String, scoreId: String, previousScoreId: String): Promise<Unit> {
        val path = "/members/$memberId/scores/$scoreId/retrieve?previous_score_id=$previousScoreId"
        return fetchRequest(path, GenericApiResponse.serializer(), HttpMethod.GET)
            .onSuccessReturn { response ->
                if (response.success) {
                    Promise.resolve(Unit)
                } else {
                    Promise.reject(Throwable("ReportPost error"))
                }
            }
    }

    /**
     * Posts the emails as a JSON array of strings, the same body shape that findGolfersByEmails
     * sends. It resolves with Unit only when success is true.
     */
    fun inviteByEmail(memberId: String, emails: List<String>): Promise<Unit> {
        val path = "/members/$memberId/friends/invite"
        return fetchRequest(path, GenericApiResponse.serializer(), HttpMethod.POST, jsonParser.encodeToString(ListSerializer(String.serializer()), emails))
            .onSuccessReturn { response ->
                if (response.success) {
                    Promise.resolve(Unit)
                } else {
                    Promise.reject(Throwable("Invite by email error"))
                }
            }
    }

    /**
     * The query parameter's name and value both come from the QueryHealthStatsType argument. A
     * type whose queryParamName is "a" and value is "b" yields "/members/{id}/health-stats?a=b".
     * Neither part is URL-encoded here.
     */
    fun queryHealthStats(memberId: String, type: QueryHealthStatsType): Promise<QueryHealthStatsData> {
        val query = type.queryParamName
        val typeValue = type.value
        return fetchRequest(
            path = "/members/$memberId/health-stats?${query}=${typeValue}",
            deserializer = QueryHealthStatsResponse.serializer()
        ).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(response.data)
            } else {
                Promise.reject(Throwable("Health stats failed"))
            }
        }
    }

    /**
     * Creates provisional scores for a member from the request body and resolves with the full
     * response when success is true.
     */
    fun createProvisionalScores(
        renbeDorCardId: String,
        requestBody: CreateProvisionalScoresRequestBody
    ): Promise<GenericProvisionalScoresResponse> {
        val path = "/members/$renbeDorCardId/provisional-scores"
        return fetchRequest(
            path = path,
            deserializer = GenericProvisionalScoresResponse.serializer(),
            httpMethod = HttpMethod.POST,
            body = jsonParser.encodeToString(CreateProvisionalScoresRequestBody.serializer(), requestBody)
        ).onSuccessReturn { response ->
            if (response.success) {
                Promise.resolve(response)
            } else {
                Promise.reject(Throwable("Create provisional scores error"))
            }
        }
    }

    /**
     * Reads the reply as a bare JSON array of ProvisionalScore rather than a wrapped object, so no
     * success flag exists to check.
     */
    fun getProvisionalScores(
        renbeDorCardId: String
    ): Promise<List<ProvisionalScore>> {
        val path = "/members/$renbeDorCardId/provisional-scores"
        return fetchRequest(path, ListSerializer(ProvisionalScore.serializer()), HttpMethod.GET)
    }

    /**
     * Approves one provisional score. The id in the path is taken from the ProvisionalScore
     * itself, and the body is sent through fetchRequestNoResponse, so the reply is not
     * deserialized.
     */
    fun approveProvisionalScore(
        renbeDorCardId: String,
        provisionalScore: ProvisionalScore
    ): Promise<Unit> {
        val path = "/members/$renbeDorCardId/provisional-scores/${provisionalScore.id}/approve"
        return fetchRequestNoResponse(
            path,
            HttpMethod.POST,
            jsonParser.encodeToString(
                ApproveProvisionalScore.serializer(),
                ApproveProvisionalScore(
                    gameScore = provisionalScore.gameScore?.let { jsonParser.encodeToString(GameScoreDetail.serializer(), it) }.orEmpty(),
                    score = provisionalScore.score
                )
            )
        )
    }

    /**
     * Rejects a provisional score with a POST that has no body. The reply is not parsed.
     */
    fun declineProvisionalScore(
        renbeDorCardId: String,
        provisionalScoreId: Int
    ): Promise<Unit> {
        val path = "/members/$renbeDorCardId/provisional-scores/$provisionalScoreId/reject"
        return fetchRequestNoResponse(
            path,
            HttpMethod.POST
        )
    }

    /**
     * Fetches the hall-of-fame course list, which is not tied to a member id, and resolves with
     * the whole response when success is true.
     */
    fun fetchHallOfFameCourseItems(): Promise<HallOfFameCourseItemsResponse> {
        val path = "/hall-of-fame/find-course"
        return fetchRequest(path, HallOfFameCourseItemsResponse.serializer(), HttpMethod.GET)
            .onSuccessReturn { response ->
                if (response.success) {
                    Promise.resolve(response)
                } else {
                    Promise.reject(Throwable("Fetch hall of fame course items error"))
                }
            }
    }

    /**
     * Fetches the list of hall-of-fame sections; a false success flag rejects.
     */
    fun fetchHallOfFameSections(): Promise<HallOfFameSectionsResponse> {
        val path = "/hall-of-fame"
        return fetchRequest(path, HallOfFameSectionsResponse.serializer(), HttpMethod.GET)
            .onSuccessReturn { response ->
                if (response.success) {
                    Promise.resolve(response)
                } else {
                    Promise.reject(Throwable("Fetch hall of fame sections error"))
                }
            }
    }

    /**
     * Fetches the items of one section, with the integer section id placed in the path.
     */
    fun fetchHallOfFameSectionItems(sectionId: Int): Promise<HallOfFameSectionItemsResponse> {
        val path = "/hall-of-fame/$sectionId"
        return fetchRequest(path, HallOfFameSectionItemsResponse.serializer(), HttpMethod.GET)
            .onSuccessReturn { response ->
                if (response.success) {
                    Promise.resolve(response)
                } else {
                    Promise.reject(Throwable("Fetch hall of fame section items error"))
                }
            }
    }

    /**
     * Shared request path for most calls. It builds a RequestBuilder on baseUrl with a JSON
     * Content-Type and a cache-ignoring policy, and pairs it with the given deserializer and
     * headerProvider. The result goes to promiseFromHttpRequestPublisher. The method defaults to
     * GET, and the Content-Type header is sent even for GET and DELETE requests.
     */
    private fun <T> fetchRequest(path: String, deserializer: DeserializationStrategy<T>, httpMethod: HttpMethod = HttpMethod.GET, body: Any? = null): Promise<T> =
        promiseFromHttpRequestPublisher(
            DeserializableHttpRequestPublisher(
                deserializer,
                RequestBuilder().apply {
                    baseUrl = this@RenbeDorApiV2.baseUrl
                    // this.path is qualified because the parameter named path would otherwise
                    // shadow the builder property inside apply.
                    this.path = path
                    method = httpMethod
                    headers = mapOf("Content-Type" to "application/json")
                    cachePolicy = CachePolicy.RELOAD_IGNORING_CACHE_DATA
                    // The body is set only when one is passed, so calls without a body keep the
                    // RequestBuilder's own default.
                    body?.let { this.body = it }
                },
                headerProvider
            )
        )

    /**
     * Same construction as fetchRequest, but the request goes to a NoResponseHttpRequestPublisher
     * instead of a deserializing one. The Promise is typed Unit and no response body is parsed;
     * only the provisional-score approve and decline calls use it.
     */
    private fun fetchRequestNoResponse(path: String, httpMethod: HttpMethod = HttpMethod.GET, body: Any? = null): Promise<Unit> =
        promiseFromHttpRequestPublisher(
            NoResponseHttpRequestPublisher(
                RequestBuilder().apply {
                    baseUrl = this@RenbeDorApiV2.baseUrl
                    this.path = path
                    method = httpMethod
                    headers = mapOf("Content-Type" to "application/json")
                    cachePolicy = CachePolicy.RELOAD_IGNORING_CACHE_DATA
                    // As in fetchRequest, a null body leaves the builder's body untouched instead
                    // of assigning null.
                    body?.let { this.body = it }
                },
                headerProvider
            )
        )
}
