/*
 * Keeps one score edit in progress per logged-in user. The edit is stored as JSON on disk at a
 * path built from the user's card id and is exposed as a stream, together with its list of media.
 * Local media the user adds and remote media the user removes are staged in two subjects and laid
 * over the server's media list until they are sent. Submitting sends the media changes first, then
 * the non-handicap score update, then the handicap score update, then clears the edit. Deleting
 * removes the handicap score, the game score, the health stats and the media. Submit, delete and
 * medias() all read the editing subject, so they only act once an edit has been loaded from disk
 * or started.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.common.FileManager
import ca.renbedor.app.datasource.media.ScoreMediasDataSource
import ca.renbedor.app.datasource.media.ScoreMediasDataSourceRequest
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.extensions.safeCombineList
import ca.renbedor.app.helper.uuid.UUIDGenerator
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.http.GolfNetScoringApi
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.MemberScoreHistory
import ca.renbedor.app.model.MemberScoreHistoryShowCompleted
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.EditMemberScoreHistoryRepository
import ca.renbedor.app.repository.ScoreChangedRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.service.storage.DiskStorage
import ca.renbedor.app.service.storage.StorageType
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.vmd.util.stateDataData

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * tokenRepository is not stored as a field; it is used only to build filePath.
 */
class EditMemberScoreHistoryRepositoryImpl(
    private val scoreMediasDataSource: ScoreMediasDataSource,
    private val diskStorage: DiskStorage,
    private val jsonParser: Json,
    tokenRepository: TokenRepository,
    private val scoreChangedRepository: ScoreChangedRepository,
    private val scoringApi: GolfNetScoringApi,
    private val renbeDorApiV2: RenbeDorApiV2,
    private val fileManager: FileManager
) : EditMemberScoreHistoryRepository {

    /**
     * Optional(null) means no edit is in progress. The subject starts empty and stays that way
     * until readData or startEditingMemberScoreHistory sets a value.
     */
    private val memberScoreHistoryInEditingPublisher: BehaviorSubject<Optional<MemberScoreHistoryShowCompleted>> =
        Publishers.behaviorSubject(Optional(null))

    /**
     * Has no initial value, so the debounced writer set up in init does nothing until
     * updateMemberScoreHistoryInEditing pushes a score.
     */
    private val dataToSave: BehaviorSubject<MemberScoreHistoryShowCompleted> = Publishers.behaviorSubject()
    /**
     * Emits only for logged-in users, so every call that waits on filePath waits for a user. For
     * example, card id "123" gives "123/memberScoreHistoryInEditingV2.json". distinctUntilChanged
     * keeps the same user from causing a second read.
     */
    private val filePath = tokenRepository.loggedUser
        .distinctUntilChanged()
        .filter { it is User.Value }
        .map { "${(it as User.Value).renbeDorCardId}$SCORE_FILE_NAME" }

    /**
     * Remote media the user removed, held until submission. medias() hides these by uniqueId, and
     * deleteAndAddMedias sends one delete request for each of them.
     */
    private val deletedRemoteMedia: BehaviorSubject<List<Media.Remote>> = Publishers.behaviorSubject(emptyList())
    /**
     * New local files that are not uploaded yet, kept newest first because addLocalMedia prepends.
     */
    private val addedLocalMedia: BehaviorSubject<List<Media.Local>> = Publishers.behaviorSubject(emptyList())

    /**
     * Both subscriptions use a CancellableManager that is never cancelled, so they last as long as
     * this instance.
     */
    init {
        // Each new user path reloads that user's saved edit from disk, so an edit survives a
        // restart.
        filePath.subscribe(CancellableManager()) {
            readData(it)
        }
        // Persist the score being edited, debounced so rapid edits are written once
        dataToSave.debounce(300.milliseconds).subscribe(CancellableManager()) { data ->
            Promise.from(filePath)
                .onSuccessReturn { filePath ->
                    diskStorage.write(
                        jsonParser.encodeToString(MemberScoreHistoryShowCompleted.serializer(), data),
                        filePath,
                        StorageType.DATA
                    )
                }
        }
    }

    /**
     * A missing file, a failed read or invalid JSON all result in "no edit" instead of an error
     * being passed on. Only SerializationException is caught.
     */
    private fun readData(filePath: String) {
        diskStorage.read(filePath, StorageType.DATA)
            .onSuccess { file ->
                try {
                    memberScoreHistoryInEditingPublisher.value = Optional(
                        jsonParser.decodeFromString(
                            MemberScoreHistoryShowCompleted.serializer(),
                            file.fileData
                        )
                    )

                } catch (serializationException: SerializationException) {
                    println(
                        "exception while reading editing score: ${serializationException.message.orEmpty()}"
                    )
                    // The unreadable file is left on disk; it is replaced by the next
                    // startEditingMemberScoreHistory write or removed by
                    // deleteMemberScoreHistoryInEditing.
                    memberScoreHistoryInEditingPublisher.value = Optional(null)
                }
            }
            .onError {
                // Covers read errors, for example when this user has never saved an edit.
                memberScoreHistoryInEditingPublisher.value = Optional(null)
            }
    }

    /**
     * Clearing the edit produces no emission here, so subscribers keep the last score they
     * received.
     */
    override fun memberScoreHistoryInEditing(): Publisher<MemberScoreHistoryShowCompleted> {
        return memberScoreHistoryInEditingPublisher.filterNotNull { it.value }
    }

    /**
     * switchMap drops the media stream of the previous score whenever the edited score changes.
     * The result shows staged local media first, then the remote media that are not marked as
     * deleted. Example: remote [A, B], deleted [B], local [L] gives [L, A]. The result is
     * recomputed whenever either staging list changes.
     */
    override fun medias(): Publisher<DataState<List<Media>, Throwable>> {
        return memberScoreHistoryInEditingPublisher
            .switchMap { optionalMemberScoreHistory ->
                optionalMemberScoreHistory.value?.memberScoreHistory?.effectiveIdForSocial?.let { scoreId ->
                    return@switchMap scoreMediasDataSource.read(
                        ScoreMediasDataSourceRequest(
                            optionalMemberScoreHistory.value!!.memberScoreHistory.renbeDorCardId,
                            scoreId.toString(),
                        )
                    )
                        .mapDataStateData {
                            // Sorts remote files newest first by createdAt before the staged
                            // changes are laid over them.
                            it.value
                                .files
                                .sortedByDescending { it.createdAt }
                                .map { media ->
                                    if (media.mimeType.startsWith("image/")) {
                                        // Any mime type that does not start with "image/",
                                        // including an empty one, is treated as a video and keeps
                                        // its thumbnail URL.
                                        Media.Remote(
                                            mediaType = Media.Type.IMAGE,
                                            uniqueId = media.id.toString(),
                                            url = media.url
                                        )
                                    } else {
                                        Media.Remote(
                                            mediaType = Media.Type.VIDEO,
                                            uniqueId = media.id.toString(),
                                            url = media.url,
                                            thumbnailUrl = media.thumbnailUrl
                                        )
                                    }
                                }
                        }
                        .safeCombine(deletedRemoteMedia, addedLocalMedia)
                        .map { (remoteMediasState, deletedRemoteMedia, addedLocalMedia) ->
                            remoteMediasState.mapData { remoteMedias ->
                                addedLocalMedia + remoteMedias.filterNot { remoteMedia ->
                                    deletedRemoteMedia.any { it.uniqueId == remoteMedia.uniqueId }
                                }
                            }
                        }
                }

                // Used when there is no edit or the score has no effectiveIdForSocial; the
                // return@switchMap above skips this line otherwise.
                just(stateDataData(emptyList()))
            }
    }

    /**
     * The fresh UUID is the only key removeLocalMedia and medias() match on. Prepending puts the
     * newest addition first.
     */
    override fun addLocalMedia(mediaType: Media.Type, path: String, thumbnailPath: String?) {
        val values = addedLocalMedia.value ?: emptyList()
        addedLocalMedia.value =
            listOf(Media.Local(mediaType, UUIDGenerator.generateUUID(), path, thumbnailPath)) + values
    }

    /**
     * Removing a local item just unstages it; removing a remote item stages a delete request for
     * submission.
     */
    override fun removeMedia(media: Media) {
        when (media) {
            is Media.Local -> removeLocalMedia(media)
            is Media.Remote -> removeRemoteMedia(media)
        }
    }

    private fun removeLocalMedia(media: Media.Local) {
        val values = addedLocalMedia.value ?: emptyList()
        addedLocalMedia.value = values.filter { it.uniqueId != media.uniqueId }
    }

    /**
     * Appends without checking for duplicates. medias() hides the item either way.
     */
    private fun removeRemoteMedia(media: Media.Remote) {
        val values = deletedRemoteMedia.value ?: emptyList()
        deletedRemoteMedia.value = values + media
    }

    /**
     * Writes the file first. Only after the write succeeds does it clear the staged media of the
     * previous edit and publish the new score, so a failed write leaves the state as it was. It
     * needs a logged-in user for filePath to resolve.
     */
    override fun startEditingMemberScoreHistory(memberScoreHistoryShowCompleted: MemberScoreHistoryShowCompleted): Promise<Unit> {
        return Promise.from(filePath).onSuccessReturn { filePath ->
            diskStorage.write(
                jsonParser.encodeToString(MemberScoreHistoryShowCompleted.serializer(), memberScoreHistoryShowCompleted),
                filePath,
                StorageType.DATA
            ).onSuccess {
                cleanUpLocalMedias()
                memberScoreHistoryInEditingPublisher.value = Optional(memberScoreHistoryShowCompleted)
            }
        }
    }

    /**
     * Memory is updated at once, while the disk write goes through the debounced dataToSave. The
     * returned Promise serves as the Publisher of the same score.
     */
    override fun updateMemberScoreHistoryInEditing(memberScoreHistoryShowCompleted: MemberScoreHistoryShowCompleted): Publisher<MemberScoreHistoryShowCompleted> {
        memberScoreHistoryInEditingPublisher.value = Optional(memberScoreHistoryShowCompleted)
        dataToSave.value = memberScoreHistoryShowCompleted
        return Promise.resolve(memberScoreHistoryShowCompleted)
    }

    /**
     * Local files are removed after a delay. The in-memory edit is cleared only once the JSON file
     * has been deleted from disk.
     */
    override fun deleteMemberScoreHistoryInEditing() {
        cleanUpLocalMedias(true)
        Promise.from(filePath).onSuccess { filePath ->
            diskStorage.delete(filePath, StorageType.DATA).onSuccess {
                memberScoreHistoryInEditingPublisher.value = Optional(null)
            }
        }
    }

    /**
     * Deletes every staged local file and resets both staging lists.
     */
    private fun cleanUpLocalMedias(delay: Boolean = false) {
        val cleanDone = {
            addedLocalMedia.value?.forEach { fileManager.deleteFile(it.filePath) }
            addedLocalMedia.value = emptyList()
            deletedRemoteMedia.value = emptyList()
        }
        // With delay set, both lists keep their values for one second, so medias() still shows the
        // staged items during that time.
        if (delay) {
            // Wait a second before removing the local files
            Promise.from(just(Unit).delay(1.seconds)).onSuccess { cleanDone() }
        } else {
            cleanDone()
        }
    }

    /**
     * Works on the current edit and rejects with "Score not found" when there is none. The steps
     * run in order: handicap score (only when id is set), game score, health stats. A failure in
     * either score deletion stops the chain, while health-stat errors are ignored. Only after all
     * of these does it clear the edit and delete the media.
     */
    override fun delete(): Promise<Unit> {
        return Promise.from(memberScoreHistoryInEditingPublisher).onSuccessReturn { memberScoreHistoryOptional ->
            memberScoreHistoryOptional.value?.memberScoreHistory?.let { memberScoreHistory ->
                val id = memberScoreHistory.id
                // A null id means there is no handicap score to delete, so it goes straight to the
                // game score.
                if (id != null) {
                    scoringApi
                        .deleteHandicapScore(id)
                        .onSuccessReturn {
                            deleteRenbeDorScore(memberScoreHistory.renbeDorCardId, memberScoreHistory.gameScoreId)
                        }
                } else {
                    deleteRenbeDorScore(memberScoreHistory.renbeDorCardId, memberScoreHistory.gameScoreId)
                }.onSuccessReturn {
                    deleteHealthStats(
                        memberScoreHistory.renbeDorCardId,
                        memberScoreHistory.effectiveIdForSocial
                    )
                }.onSuccess {
                    // deleteMedias uses values captured here, so it still works after
                    // updateOrDeleteCompleted has cleared the edit.
                    updateOrDeleteCompleted()
                    deleteMedias(memberScoreHistory.renbeDorCardId, memberScoreHistory.effectiveIdForSocial)
                }
            } ?: Promise.reject(Throwable("Score not found"))
        }
    }

    /**
     * Does nothing without a score id. It waits for the first state that has data or an error; an
     * error gives a null value, so nothing is deleted. Each delete is started without waiting for
     * its result.
     */
    private fun deleteMedias(renbeDorCardId: String, scoreId: Int?) {
        scoreId?.let {
            Promise.from(
                scoreMediasDataSource
                    .read(
                        ScoreMediasDataSourceRequest(
                            renbeDorCardId,
                            scoreId.toString()
                        )
                    )
                    .filter { it.hasData() || it.isError() }
            )
                .onSuccess {
                    it
                        .value()
                        ?.value
                        ?.files
                        ?.forEach { media ->
                            renbeDorApiV2.deleteMedia(renbeDorCardId, media.id.toString())
                        }
                }
        }
    }

    /**
     * Resolves with no call when there is no id. Remote failures are turned into success so that
     * deletion goes on.
     */
    private fun deleteHealthStats(renbeDorCardId: String, scoreId: Int?): Promise<Unit> {
        return scoreId?.let {
            renbeDorApiV2.deleteHealthStats(
                renbeDorCardId,
                it.toString()
            )
                .onErrorReturn { Promise.resolve(Unit) }
        } ?: Promise.resolve(Unit)
    }

    /**
     * A null game score id resolves without a call; errors from the API are passed on to the
     * caller.
     */
    private fun deleteRenbeDorScore(renbeDorCardId: String, renbeDorScoreId: Int?): Promise<Unit> {
        return renbeDorScoreId?.let {
            scoringApi
                .deleteRenbeDorScore(
                    renbeDorCardId,
                    it
                )
        } ?: Promise.resolve(Unit)
    }

    /**
     * Media work is scaled to the 0–0.8 range: for example, media half done (p = 0.5) reports 0.4.
     * The method then reports 0.9 before the non-handicap update and 1.0 before the handicap
     * update, so 1.0 appears before the last request finishes. It rejects when no edit exists.
     */
    override fun submitMemberScoreHistoryInEditing(progress: (Double) -> Unit): Promise<Unit> {
        return Promise.from(memberScoreHistoryInEditingPublisher).onSuccessReturn { memberScoreHistoryOptional ->
            memberScoreHistoryOptional.value?.let { memberScoreHistoryShowCompleted ->
                deleteAndAddMedias(memberScoreHistoryShowCompleted.memberScoreHistory) { p ->
                    progress(p * 0.8)
                }
                    .onSuccessReturn {
                        progress(0.9)
                        updateRenbeDorNoneHandicapScore(memberScoreHistoryShowCompleted)
                            .onSuccessReturn {
                                progress(1.0)
                                updateRenbeDorHandicapScore(memberScoreHistoryShowCompleted)
                            }

                    }
                    .onSuccess {
                        // Runs only when every step succeeded. On failure the edit and the staged
                        // media are kept.
                        updateOrDeleteCompleted()
                    }
            } ?: Promise.reject(Throwable("Score not found"))
        }
    }

    /**
     * Sends only the media changes, over the full 0–1 progress range. It does not clear the edit
     * and resolves at once when no edit exists.
     */
    override fun updateMedias(progress: (Double) -> Unit): Promise<Unit> {
        return Promise.from(memberScoreHistoryInEditingPublisher).onSuccessReturn { memberScoreHistoryOptional ->
            memberScoreHistoryOptional.value?.let { memberScoreHistoryShowCompleted ->
                deleteAndAddMedias(memberScoreHistoryShowCompleted.memberScoreHistory, progress)
            } ?: Promise.resolve(Unit)
        }
    }

    /**
     * Progress goes to 0.05 once the delete requests are started and to 0.1 once they finish; an
     * upload at p then reports 0.1 + p * 0.9, so p = 0.5 gives 0.55. It resolves without any
     * request when the score has no effectiveIdForSocial or nothing is staged.
     */
    private fun deleteAndAddMedias(memberScoreHistory: MemberScoreHistory, progress: (Double) -> Unit): Promise<Unit> {
        val effectiveIdForSocial = memberScoreHistory.effectiveIdForSocial
        if (effectiveIdForSocial == null) return Promise.resolve(Unit)
        val scoreId = effectiveIdForSocial.toString()
        // Takes a copy of both lists at call time, so later staging changes do not affect this
        // submission.
        val deletedRemoteMedia = deletedRemoteMedia.value ?: emptyList()
        val addedLocalMedia = addedLocalMedia.value ?: emptyList()
        return when {
            deletedRemoteMedia.isNotEmpty() || addedLocalMedia.isNotEmpty() -> {
                // Each delete request starts while the list is being mapped, and one analytics
                // event is tracked for each deleted item.
                val deleteRequests = deletedRemoteMedia.map {
                    AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.deleteMedia, emptyMap())
                    renbeDorApiV2.deleteMedia(memberScoreHistory.renbeDorCardId, it.uniqueId)
                }
                progress(0.05)
                return when {
                    // Waits for all delete requests and turns the combined result into Unit. Any
                    // failure rejects the whole chain.
                    deleteRequests.isNotEmpty() -> Promise.from(deleteRequests.safeCombineList().map { })
                    else -> Promise.resolve(Unit)
                }
                    .onSuccessReturn {
                        progress(0.1)
                        when {
                            addedLocalMedia.isNotEmpty() -> {
                                // All staged local media go up in a single call; its result is
                                // replaced with Unit.
                                renbeDorApiV2.uploadMedias(
                                    memberScoreHistory.renbeDorCardId,
                                    addedLocalMedia,
                                    scoreId,
                                    ) { p ->
                                    progress(0.1 + p * 0.9)
                                }.onSuccessReturn { Promise.resolve(Unit) }

                            }

                            else -> Promise.resolve(Unit)
                        }
                    }
                    .onSuccess {
                        // Forces a cache refresh so that medias() shows the server's list after
                        // the changes.
                        scoreMediasDataSource.read(
                            ScoreMediasDataSourceRequest(
                                memberScoreHistory.renbeDorCardId,
                                scoreId,
                                DataSourceRequest.Type.REFRESH_CACHE
                            )
                        )
                    }
            }

            else -> Promise.resolve(Unit)
        }
    }

    /**
     * Runs only when the score has a handicap id. When the response carries originalScoreId, it
     * reports the change from the old id to the new id, and that report's outcome is ignored.
     */
    private fun updateRenbeDorHandicapScore(memberScoreHistoryShowCompleted: MemberScoreHistoryShowCompleted): Promise<Unit> {
        return memberScoreHistoryShowCompleted.memberScoreHistory.id?.let {
            scoringApi.updateHoleByHoleHandicapScore(it, memberScoreHistoryShowCompleted.memberScoreHistory, null)
                .onSuccessReturn { responsePublicScoresResult ->
                    responsePublicScoresResult.originalScoreId?.let { oldApiId ->
                        renbeDorApiV2.scoreUpdated(
                            memberScoreHistoryShowCompleted.memberScoreHistory.renbeDorCardId,
                            responsePublicScoresResult.id.toString(),
                            oldApiId.toString()
                        )
                            .onSuccessReturn { Promise.resolve(Unit) }
                            .onErrorReturn { Promise.resolve(Unit) }
                    } ?: Promise.resolve(Unit)
                }
        } ?: Promise.resolve(Unit)
    }

    /**
     * Runs only when both gameScoreId and gameScoreDetail are present; otherwise it resolves
     * without a request.
     */
    private fun updateRenbeDorNoneHandicapScore(memberScoreHistoryShowCompleted: MemberScoreHistoryShowCompleted): Promise<Unit> {
        return memberScoreHistoryShowCompleted.memberScoreHistory.gameScoreId?.let { gameScoreId ->
            memberScoreHistoryShowCompleted.memberScoreHistory.gameScoreDetail?.let { gameScoreDetail ->
                scoringApi.updateRenbeDorScore(gameScoreId, gameScoreDetail)
            }
        } ?: Promise.resolve(Unit)
    }

    /**
     * Notifies score listeners first, then removes the edit, its file and its staged local files.
     */
    private fun updateOrDeleteCompleted() {
        scoreChangedRepository.triggerMemberScoresChanged()
        deleteMemberScoreHistoryInEditing()
    }

    companion object {
        /**
         * The leading slash makes the file a child path of the card id it is appended to.
         */
        const val SCORE_FILE_NAME = "/memberScoreHistoryInEditingV2.json"
    }
}
