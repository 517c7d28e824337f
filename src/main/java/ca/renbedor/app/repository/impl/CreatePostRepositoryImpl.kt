/*
 * Creates a member post and then uploads its local media, reporting progress between 0 and 1
 * through a callback. The upload starts only after the create call returns the post id. Once that
 * chain succeeds, the home feed is refreshed after a three-second delay.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.http.requestbody.CreatePostRequestBody
import ca.renbedor.app.model.Media
import ca.renbedor.app.repository.CreatePostRepository
import ca.renbedor.app.repository.HomeFeedRepository
import ca.renbedor.app.repository.MemberRepository
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class CreatePostRepositoryImpl(
    private val renbeDorApiV2: RenbeDorApiV2,
    private val memberRepository: MemberRepository,
    private val homeFeedRepository: HomeFeedRepository,

) : CreatePostRepository {

    override fun createPost(
        renbeDorCardId: String,
        body: String,
        medias: List<Media>,
        progress: (Double) -> Unit
    ): Promise<Unit> {
        progress(0.1)
        // The post text is sent as both the title and the body.
        return renbeDorApiV2.createPost(renbeDorCardId, CreatePostRequestBody(title = body, body = body))
            .onSuccessReturn { createPostResponse ->
                return@onSuccessReturn uploadMedias(createPostResponse.memberPostId, renbeDorCardId, medias, progress)
            }
            .onSuccess {
                Promise.from(just(Unit).delay(3.toDuration(DurationUnit.SECONDS)))
                    .onSuccess {
                        homeFeedRepository.refreshHomeFeedData()
                    }
            }
    }

    private fun uploadMedias(
        postId: Int,
        renbeDorCardId: String,
        medias: List<Media>,
        progress: (Double) -> Unit
    ): Promise<Unit> {
        // Only Media.Local items are uploaded and other kinds are skipped. When none are left,
        // progress jumps straight to 1.0.
        val localMedias = medias.filterIsInstance<Media.Local>()
        return if (localMedias.isEmpty()) {
            progress(1.0)
            Promise.resolve(Unit)
        } else {
            progress(0.2)
            // Maps upload progress into the range 0.2 to 1.0. For example, half uploaded reports
            // 0.2 + 0.8 × 0.5 = 0.6.
            renbeDorApiV2.uploadMedias(renbeDorCardId, localMedias, postId = postId.toString()) { progress(0.2 + 0.8 * it) }
                .onSuccess {
                    memberRepository.refreshMedias(renbeDorCardId)
                }.onSuccessReturn {
                    // Turns the upload result into a plain Unit promise after refreshMedias has
                    // been called.
                    Promise.resolve(Unit)
                }
        }
    }
}
