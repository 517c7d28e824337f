/*
 * Exposes the social side of the score currently being edited: whether its social data loaded,
 * like and comment counts, the current user's liked state, a like toggle and achievement view
 * data. The shared source is scoreInfo, built from the member score history in editing, and
 * socialScore and likeAdjustment are switchMapped from it, so they restart on the new score
 * whenever the edited score changes. The count and liked streams combine the server score with the
 * current user's local like adjustment or locally stored comments, so they can show changes the
 * loaded score does not yet hold.
 */
package ca.renbedor.app.usecase.score.summary.scoresummary

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.model.Achievement
import ca.renbedor.app.model.HomeFeedItem
import ca.renbedor.app.repository.EditMemberScoreHistoryRepository
import ca.renbedor.app.repository.LikeAdjustment
import ca.renbedor.app.repository.LikeRepository
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.repository.SocialScoreRepository
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.homefeed.HomeFeedAchievementsViewData
import ca.renbedor.app.usecase.homefeed.toViewData
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.roundSocials.CommentsHelper
import ca.renbedor.app.vmd.util.stateDataError
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class ScoreSummaryLikesCommentsUseCaseImpl(
    editMemberScoreHistoryRepository: EditMemberScoreHistoryRepository,
    private val socialScoreRepository: SocialScoreRepository,
    private val likeRepository: LikeRepository,
    private val memberProfileUseCase: MemberProfileUseCase,
    private val featureFlags: FeatureFlags
) : ScoreSummaryLikesCommentsUseCase {

    /**
     * Emits an empty Optional when effectiveIdForSocial is null, and every stream below then
     * treats the score as having no social data.
     */
    private val scoreInfo: Publisher<Optional<SocialBasicInfo.ScoreInfo>> =
        editMemberScoreHistoryRepository.memberScoreHistoryInEditing().map { memberScoreHistory ->
            memberScoreHistory.memberScoreHistory.effectiveIdForSocial?.toInt()?.let { scoreId ->
                Optional(
                    SocialBasicInfo.ScoreInfo(
                        scoreId = scoreId.toString(),
                        memberId = memberScoreHistory.memberScoreHistory.renbeDorCardId
                    )
                )
            } ?: Optional(null)
        }

    /**
     * When there is no score id this emits an error state instead of staying silent, so
     * hasSocialData still receives a value to report.
     */
    private val socialScore: Publisher<DataState<HomeFeedItem.Score, Throwable>> = scoreInfo.switchMap {
        it.value?.let { value ->
            socialScoreRepository.score(value).mapData { socialScore ->
                socialScore.score
            }
        } ?: just(stateDataError(Throwable("no score id")))
    }

    /**
     * With no score there is nothing to adjust, so NOTHING leaves the server like totals
     * unchanged.
     */
    private val likeAdjustment: Publisher<LikeAdjustment> = scoreInfo.switchMap {
        it.value?.let { value ->
            likeRepository.currentUserAdjustedLike(value)
        } ?: just(LikeAdjustment.NOTHING)
    }

    override fun hasSocialData(): Publisher<Boolean> = socialScore.map { it.hasData() }

    /**
     * filterValue drops states without a loaded score, so no count is emitted until the score has
     * loaded.
     */
    override fun likesCount(): Publisher<Int> =
        likeAdjustment.safeCombine(socialScore.filterValue()).map { (adjustment, score) ->
            score.likes.totalAdjusted(adjustment)
        }

    override fun likedByCurrentUser(): Publisher<Boolean> =
        likeAdjustment.safeCombine(socialScore.filterValue()).map { (adjustment, score) ->
            score.likes.adjustedIsLiked(adjustment)
        }

    /**
     * With a score id, local comments are merged with the server list through CommentsHelper.merge
     * before counting, so comments the server list lacks are also counted.
     */
    override fun commentsCount(): Publisher<Int> =
        scoreInfo.safeCombine(socialScore.filterValue()).switchMap { (scoreInfo, score) ->
            scoreInfo.value?.let { value ->
                socialScoreRepository.localComments(value).map { localComments ->
                    CommentsHelper.merge(localComments, score.comments).count()
                }
            } ?: just(score.comments.size)
        }

    /**
     * Promise.from takes one combined snapshot of the score info and the current liked state, then
     * unlikes or likes; nothing is sent when the score info is empty.
     */
    override fun toggleLike() {
        Promise.from(scoreInfo.safeCombine(likedByCurrentUser())).onSuccess { (scoreInfo, isLiked) ->
            scoreInfo.value?.let { value ->
                if (isLiked) {
                    likeRepository.unLike(value)
                        .onSuccess {
                            AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.likeRemove, emptyMap())
                        }
                } else {
                    likeRepository.like(value)
                        .onSuccess {
                            // After a like succeeds, it waits for a loaded score so that the
                            // postLike event can carry that score's analytics properties.
                            Promise.from(socialScore.filterValue()).onSuccess {
                                score -> AnalyticsConfiguration.analyticsManager.trackEvent(
                                    AnalyticsEvents.postLike, score.toAnalyticsProperties())
                            }
                        }
                }
            }
        }
    }

    /**
     * Each time the current member profile changes, the achievements are rebuilt, and UNKNOWN
     * achievements are dropped.
     */
    override fun achievements(): Publisher<DataState<List<HomeFeedAchievementsViewData>, Throwable>> =
        memberProfileUseCase.currentMemberProfile()
            .filterValue()
            .switchMap { currentMember ->
                socialScore.mapData { data ->
                    val type = if (currentMember.renbeDorCardId == data.member.memberCardId) {
                        // Matching card ids mark the score as the current member's own; any other
                        // owner is passed on with their card id.
                        UserType.Current
                    } else {
                        UserType.Other(data.member.memberCardId)
                    }
                    data.getAchievements(featureFlags).orEmpty()
                        .filter { it.achievement != Achievement.UNKNOWN }
                        .map { it.toViewData(type, data.member.firstName.orEmpty()) }
                }
            }
}
