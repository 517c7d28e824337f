/*
 * Builds the list of golfers who liked a social item by combining the logged-in card id with the
 * repository's likes and mapping each like into GolferViewData for display. refreshLikeList only
 * forwards to the repository; callers get the list through the publisher returned by likeList.
 */
package ca.renbedor.app.usecase.likelist

import ca.renbedor.app.helper.formatter.Initials
import ca.renbedor.app.repository.LikeRepository
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.search.GolferFriendshipAction
import ca.renbedor.app.usecase.search.GolferViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class LikeListUseCaseImpl(
    private val likeRepository: LikeRepository,
    private val tokenRepository: TokenRepository
) : LikeListUseCase {
    /**
     * switchMap drops the previous likes subscription whenever the logged-in card id changes, so
     * isCurrentMember is recomputed against the new id.
     */
    override fun likeList(socialBasicInfo: SocialBasicInfo): Publisher<DataState<List<GolferViewData>, Throwable>> =
        tokenRepository.loggedUserCardId.switchMap { cardId ->
            likeRepository.likes(socialBasicInfo).mapData { data ->
                data.map { likeData ->
                    GolferViewData(
                        uniqueId = likeData.memberFeedLikeId.toString(),
                        memberCardId = likeData.memberCardId,
                        isCurrentMember = likeData.memberCardId == cardId.value,
                        initial = Initials.initials(likeData.firstName, likeData.lastName),
                        photoUrl = likeData.urlProfileImage,
                        name = likeData.fullName ?: "",
                        null,
                        firstName = likeData.firstName ?: "",
                        lastName = likeData.lastName ?: "",
                        null,
                        emptyList(),
                        emptyList(),
                        action = GolferFriendshipAction.NO_ACTION,
                        isLoading = false
                    )
                }
            }
        }

    override fun refreshLikeList(socialBasicInfo: SocialBasicInfo) {
        likeRepository.refreshLikes(socialBasicInfo)
    }
}
