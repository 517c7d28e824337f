/*
 * Serves score and post details to the UI and sends comment, media, report and delete actions to
 * the backend. Server data comes from two cached data sources, and each stream is combined with a
 * per-item stream of media the user added or deleted in this session, so the screen reflects those
 * changes before a refresh. Successful comment and media calls update in-memory add/delete lists
 * that are kept per SocialBasicInfo and created on first use. Two behavior subjects hold the score
 * or scorecard currently being shared. The top-level merge function applies the local media lists
 * to the server's media list.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.social.SocialPostDataSource
import ca.renbedor.app.datasource.social.SocialPostDataSourceRequest
import ca.renbedor.app.datasource.social.SocialScoreDataSource
import ca.renbedor.app.datasource.social.SocialScoreDataSourceRequest
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.HomeFeedComment
import ca.renbedor.app.model.Media
import ca.renbedor.app.repository.LocalComments
import ca.renbedor.app.repository.LocalMedia
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.ShareableScorecardViewData
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.repository.SocialPost
import ca.renbedor.app.repository.SocialScore
import ca.renbedor.app.repository.SocialScoreRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.roundSocials.RoundSocialsScoreViewData
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.DateTime
import org.reactivestreams.Publisher
import ca.renbedor.app.model.HomeFeedMedia

/**
 * Comment and media changes are kept only in memory here, so they last as long as this instance.
 */
class SocialScoreRepositoryImpl(
        private val socialScoreDataSource: SocialScoreDataSource,
        private val socialPostDataSource: SocialPostDataSource,
        private val renbeDorApiV2: RenbeDorApiV2,
        private val tokenRepository: TokenRepository,
        private val memberRepository: MemberRepository
) : SocialScoreRepository {

    /**
     * Starts as an empty Optional, so subscribers get an empty value until a score is shared.
     */
    private val scoreInSharingPublisher = Publishers.behaviorSubject<Optional<RoundSocialsScoreViewData>>(Optional(null))
    private val scorecardInSharingPublisher = Publishers.behaviorSubject<Optional<ShareableScorecardViewData>>(Optional(null))
    /**
     * Keyed by SocialBasicInfo, so lookups depend on that type's equality: two infos that compare
     * equal share one stream.
     */
    private val localComments = mutableMapOf<SocialBasicInfo, MutablePublisher<LocalComments>>()
    private val localMedias = mutableMapOf<SocialBasicInfo, MutablePublisher<LocalMedias>>()

    /**
     * Uses the cache when it can, and emits again when either the data-source state or this item's
     * local media changes; the media list is rebuilt from the score each time.
     */
    override fun score(scoreInfo: SocialBasicInfo.ScoreInfo): Publisher<DataState<SocialScore, Throwable>> {
        return socialScoreDataSource.read(buildScoreRequest(scoreInfo, false))
                .mapData { it.value }
                .safeCombine(localMediasPublisher(scoreInfo))
                .map { (state, medias) -> state.mapData { score -> SocialScore(score, medias.buildMedias(score)) } }
    }

    /**
     * Forces a cache refresh. Pending states are filtered out so that only a finished read reaches
     * the promise, with values mapped to Unit; the new data reaches subscribers of score() through
     * the shared data source.
     */
    override fun refreshScore(scoreInfo: SocialBasicInfo.ScoreInfo): Promise<Unit> {
        return Promise.from(
                socialScoreDataSource.read(buildScoreRequest(scoreInfo, true))
                        .filter { !it.isPending() }
                        .map { }
        )
    }

    /**
     * Same combination as score(), but for a post looked up by memberPostId.
     */
    override fun post(postInfo: SocialBasicInfo.PostInfo): Publisher<DataState<SocialPost, Throwable>> {
        return socialPostDataSource.read(buildPostRequest(postInfo, false))
                .mapData { it.value }
                .safeCombine(localMediasPublisher(postInfo))
                .map { (state, medias) -> state.mapData { post -> SocialPost(post, medias.buildMedias(post)) } }
    }

    override fun refreshPost(postInfo: SocialBasicInfo.PostInfo): Promise<Unit> {
        return Promise.from(
                socialPostDataSource.read(buildPostRequest(postInfo, true))
                        .filter { !it.isPending() }
                        .map { }
        )
    }

    /**
     * Posts are deleted and reported by homeFeedId, not by the memberPostId used to read them.
     */
    override fun deletePost(postInfo: SocialBasicInfo.PostInfo) = renbeDorApiV2.deletePost(postInfo.memberId, postInfo.homeFeedId)

    override fun reportPost(postInfo: SocialBasicInfo.PostInfo) = renbeDorApiV2.reportPost(postInfo.memberId, postInfo.homeFeedId)

    /**
     * A score is addressed by scoreId with isScore true, a post by homeFeedId with isScore false.
     * After success, the comment id the server returns is used to add the comment locally.
     */
    override fun sendComment(socialInfo: SocialBasicInfo, message: String): Promise<Unit> {
        return when (socialInfo) {
            is SocialBasicInfo.ScoreInfo -> renbeDorApiV2.sendComment(socialInfo.memberId, socialInfo.scoreId, isScore = true, message = message)
            is SocialBasicInfo.PostInfo -> renbeDorApiV2.sendComment(socialInfo.memberId, socialInfo.homeFeedId, isScore = false, message = message)
        }.onSuccessReturn { response ->
            addLocalComment(socialInfo, response.commentId, message)
        }
    }

    /**
     * The local list is updated only after the server call succeeds; a failed call leaves it
     * unchanged.
     */
    override fun deleteComment(socialInfo: SocialBasicInfo, commentId: String): Promise<Unit> {
        return when (socialInfo) {
            is SocialBasicInfo.ScoreInfo -> renbeDorApiV2.deleteComment(socialInfo.memberId, socialInfo.scoreId, isScore = true, commentId = commentId)
            is SocialBasicInfo.PostInfo -> renbeDorApiV2.deleteComment(socialInfo.memberId, socialInfo.homeFeedId, isScore = false, commentId = commentId)
        }.onSuccess {
            removeLocalComment(socialInfo, commentId)
        }
    }

    override fun reportComment(socialInfo: SocialBasicInfo, commentId: String): Promise<Unit> {
        return when (socialInfo) {
            is SocialBasicInfo.ScoreInfo -> renbeDorApiV2.reportComment(socialInfo.memberId, socialInfo.scoreId, isScore = true, commentId = commentId)
            is SocialBasicInfo.PostInfo -> renbeDorApiV2.reportComment(socialInfo.memberId, socialInfo.homeFeedId, isScore = false, commentId = commentId)
        }
    }

    /**
     * The media id is sent with only the member id, and on success it is recorded as deleted for
     * this item so merged media lists hide it.
     */
    override fun deleteMedia(socialInfo: SocialBasicInfo, mediaId: String): Promise<Unit> {
        return renbeDorApiV2.deleteMedia(socialInfo.memberId, mediaId).onSuccess {
            mediaLocallyDeleted(socialInfo, mediaId)
        }
    }

    /**
     * The card id is passed as the API's memberId argument.
     */
    override fun reportMedia(memberCardId: String, mediaId: String) = renbeDorApiV2.reportMedia(memberId = memberCardId, mediaId = mediaId)

    override fun localComments(socialInfo: SocialBasicInfo) = localCommentsPublisher(socialInfo)

    /**
     * Each local file path doubles as the media's uniqueId, and only videos carry a thumbnail
     * path. Exactly one of scoreId or postId is non-null, matching the subtype of socialInfo.
     */
    override fun uploadMedias(socialInfo: SocialBasicInfo, medias: List<LocalMedia>): Promise<Unit> {
        return renbeDorApiV2.uploadMedias(
                socialInfo.memberId,
                medias = medias.map { media ->
                    Media.Local(
                            mediaType = when (media) {
                                is LocalMedia.Photo -> Media.Type.IMAGE
                                is LocalMedia.Video -> Media.Type.VIDEO
                            },
                            uniqueId = media.path,
                            filePath = media.path,
                            thumbnailFilePath = when (media) {
                                is LocalMedia.Photo -> null
                                is LocalMedia.Video -> media.thumbnailPath
                            })
                },
                scoreId = (socialInfo as? SocialBasicInfo.ScoreInfo)?.scoreId,
                postId = (socialInfo as? SocialBasicInfo.PostInfo)?.memberPostId
        ) { _: Double ->
            // Upload progress is ignored
        }.onSuccessReturn { updatedLocalMedias ->
            mediasLocallyAdded(socialInfo, updatedLocalMedias)
            // The media returned by the upload are appended to this item's local additions before
            // the promise resolves.
            Promise.resolve(Unit)
        }
    }

    /**
     * Subscribers to scoreInSharing() get this value right away and on every later call.
     */
    override fun startSharingPostScore(score: RoundSocialsScoreViewData) {
        scoreInSharingPublisher.value = Optional(score)
    }

    override fun scoreInSharing(): BehaviorSubject<Optional<RoundSocialsScoreViewData>> {
        return scoreInSharingPublisher
    }

    override fun startSharingScorecard(shareableData: ShareableScorecardViewData) {
        scorecardInSharingPublisher.value = Optional(shareableData)
    }

    override fun scorecardInSharing(): BehaviorSubject<Optional<ShareableScorecardViewData>> {
        return scorecardInSharingPublisher
    }

    /**
     * For example, forceRefresh true sends REFRESH_CACHE and false sends USE_CACHE.
     */
    private fun buildScoreRequest(scoreInfo: SocialBasicInfo.ScoreInfo, forceRefresh: Boolean): SocialScoreDataSourceRequest {
        return SocialScoreDataSourceRequest(
                memberId = scoreInfo.memberId,
                scoreId = scoreInfo.scoreId,
                requestType = if (forceRefresh) DataSourceRequest.Type.REFRESH_CACHE else DataSourceRequest.Type.USE_CACHE
        )
    }

    private fun buildPostRequest(postInfo: SocialBasicInfo.PostInfo, forceRefresh: Boolean): SocialPostDataSourceRequest {
        return SocialPostDataSourceRequest(
                memberId = postInfo.memberId,
                postId = postInfo.memberPostId,
                requestType = if (forceRefresh) DataSourceRequest.Type.REFRESH_CACHE else DataSourceRequest.Type.USE_CACHE
        )
    }

    /**
     * Creates the subject on first access with an empty value, so every later call for an equal
     * key returns the same stream.
     */
    private fun localCommentsPublisher(socialBasicInfo: SocialBasicInfo) = localComments.getOrPut(socialBasicInfo) {
        Publishers.behaviorSubject(LocalComments.empty())
    }

    private fun localMediasPublisher(socialBasicInfo: SocialBasicInfo) = localMedias.getOrPut(socialBasicInfo) {
        Publishers.behaviorSubject(LocalMedias.empty())
    }

    /**
     * Only numeric ids are handled: "42" drops the added comment with id 42 and records "42" as
     * deleted, while a non-numeric id changes nothing.
     */
    private fun removeLocalComment(socialBasicInfo: SocialBasicInfo, commentId: String) {
        commentId.toIntOrNull()?.let { commentIdInt ->
            val publisher = localCommentsPublisher(socialBasicInfo)
            // The fallback covers a subject that has no value.
            val value = publisher.value ?: LocalComments.empty()

            publisher.value = LocalComments(
                    value.added.filter { it.id != commentIdInt },
                    value.deleted + commentId
            )
        }
    }

    /**
     * Builds the comment from the logged-in member's profile. If there is no card id, or the
     * member state has no value, nothing is added, but the promise still resolves with Unit.
     */
    private fun addLocalComment(socialBasicInfo: SocialBasicInfo, commentId: Int, message: String): Promise<Unit> {
        return Promise.from(tokenRepository.loggedUserCardId).onSuccessReturn { cardId ->
            cardId.value?.let { loggedUserCardId ->
                Promise.from(
                        memberRepository.member(loggedUserCardId)
                                .filter { !it.isPending(false) }
                )
                        .onSuccessReturn { memberDataState ->
                            memberDataState.value()?.let { member ->
                                val comment = HomeFeedComment(commentId, loggedUserCardId, member.firstName, member.lastName, member.imagePath, message, DateTime.now(), null)
                                // The new comment is put ahead of earlier local additions, so the
                                // newest comment comes first.
                                val publisher = localCommentsPublisher(socialBasicInfo)
                                val value = publisher.value ?: LocalComments.empty()
                                publisher.value = LocalComments(
                                        (listOf(comment) + value.added),
                                        value.deleted
                                )
                            }
                            Promise.resolve(Unit)
                        }
            } ?: Promise.resolve(Unit)
        }
    }

    /**
     * Removing the id from the additions as well hides media that were uploaded and then deleted
     * in the same session.
     */
    private fun mediaLocallyDeleted(socialBasicInfo: SocialBasicInfo, mediaId: String) {
        val publisher = localMediasPublisher(socialBasicInfo)
        val value = publisher.value ?: LocalMedias.empty()

        publisher.value = LocalMedias(
                value.added.filter { it.uniqueId != mediaId },
                value.deleted + mediaId
        )
    }

    /**
     * New uploads are appended after earlier ones, and the deleted set is left unchanged.
     */
    private fun mediasLocallyAdded(socialBasicInfo: SocialBasicInfo, medias: List<Media.Local>) {
        val publisher = localMediasPublisher(socialBasicInfo)
        val value = publisher.value ?: LocalMedias.empty()
        publisher.value = LocalMedias(value.added + medias, value.deleted)
    }
}

/**
 * Server media come first, then the local additions. For example, server ids 1, 2 and 3, deleted
 * {"2"}, and additions with uniqueIds "3" and "/a.jpg" give Remote 1, Remote 3, then Local
 * "/a.jpg".
 */
internal fun List<HomeFeedMedia>.mergeLocalMedias(localMedias: LocalMedias): List<Media> {
    val backendImages = this
    // Ids are compared as strings because local uniqueIds and the deleted set are strings.
    val backendIds = backendImages.map { it.id.toString() }
    // A local addition whose uniqueId already matches a server id is dropped, so the same media is
    // never listed twice.
    val localAdd = localMedias
        .added
        .filter { it.uniqueId !in backendIds }
    val localImages = backendImages.filter { it.id.toString() !in localMedias.deleted }
        .map { homeFeedMedia ->
            if (homeFeedMedia.mimeType.startsWith("image/")) {
                Media.Remote(
                    mediaType = Media.Type.IMAGE,
                    uniqueId = homeFeedMedia.id.toString(),
                    url = homeFeedMedia.url
                )
            } else {
                // Only the video branch passes thumbnailUrl.
                Media.Remote(
                    mediaType = Media.Type.VIDEO,
                    uniqueId = homeFeedMedia.id.toString(),
                    url = homeFeedMedia.url,
                    thumbnailUrl = homeFeedMedia.thumbnailUrl
                )
            }
        } + localAdd

    return localImages
}
