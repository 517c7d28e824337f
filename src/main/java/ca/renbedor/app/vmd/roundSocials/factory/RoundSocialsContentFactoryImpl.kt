/*
 * Builds each RoundSocialsContent item for the round socials screen from domain and view data, and
 * wires the passed-in lambdas onto button view models. Every button and remote image is created
 * with the single injected CancellableManager, so their lifetimes follow whoever owns that
 * manager. Localized text comes from I18N, stats rows from ScorecardFactory, achievement content
 * from AchievementContentFactory and bottom sheet payloads from BottomSheetFactory. Real items are
 * built with isLoading = false. createLoading instead assembles placeholder items with isLoading =
 * true and fixed sample text, through private helpers that produce the same item types.
 */
package ca.renbedor.app.vmd.roundSocials.factory

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Media
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.homefeed.HomeFeedAchievementsViewData
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.roundSocials.RoundCommentViewData
import ca.renbedor.app.usecase.roundSocials.RoundGolferViewData
import ca.renbedor.app.usecase.roundSocials.RoundSocialsScoreViewData
import ca.renbedor.app.usecase.score.card.ScorecardPlayerViewData
import ca.renbedor.app.viewmodels.achievement.factory.AchievementContentFactory
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.common.LocalRemoteImage
import ca.renbedor.app.vmd.components.VMDErrorViewModel
import ca.renbedor.app.vmd.components.VMDErrorViewModelImpl
import ca.renbedor.app.vmd.home.GolferProfileImage
import ca.renbedor.app.vmd.likelist.LikeListNavigationData
import ca.renbedor.app.vmd.preview.PreviewData
import ca.renbedor.app.vmd.profile.ProfileNavigationData
import ca.renbedor.app.vmd.roundSocials.LikesButtonContent
import ca.renbedor.app.vmd.roundSocials.RoundSocialsContent
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationDelegate
import ca.renbedor.app.vmd.scorecard.factory.ScorecardFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * Holds no mutable state of its own, and each call creates fresh view models, so calling a method
 * twice yields two distinct items with separate actions.
 */
class RoundSocialsContentFactoryImpl(
    private val i18N: I18N,
    private val bottomSheetFactory: BottomSheetFactory,
    private val scorecardFactory: ScorecardFactory,
    private val cancellableManager: CancellableManager,
    private val achievementContentFactory: AchievementContentFactory
) : RoundSocialsContentFactory {
    /**
     * The identifier is a constant, so every post body built here carries the same id and only one
     * per list can be told apart by it.
     */
    override fun createPostBody(body: String): RoundSocialsContent.PostBody {
        return RoundSocialsContent.PostBody(
            identifier = "POST_BODY_ID",
            isLoading = false,
            content = body
        )
    }

    override fun createContentPhoto(media: Media, moreAction: () -> Unit): RoundSocialsContent.Photo {
        // The when has no else branch, which means Media has exactly the Local and Remote
        // subtypes. A local file is referenced by path, while a remote one gets a remote image
        // view model with the light loading placeholder as its placeholder image.
        val image: LocalRemoteImage = when (media) {
            is Media.Local -> LocalRemoteImage.Locale(path = media.filePath)
            is Media.Remote -> LocalRemoteImage.Remote(
                viewModel = VMDComponents.Image.remote(
                    url = media.url,
                    placeholderImageResource = VMDGolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
                    cancellableManager
                )
            )
        }

        // The media's uniqueId becomes the item identifier, and the more button does nothing
        // except call moreAction, so any menu is left to the caller.
        return RoundSocialsContent.Photo(
            identifier = media.uniqueId,
            image = image,
            moreButton = VMDComponents.Button.withImage(
                image = VMDGolfImageResource.VERTICAL_DOTS,
                cancellableManager
            ).apply { setAction { moreAction() } },
            isLoading = false
        )
    }

    override fun createContentVideo(media: Media, moreAction: () -> Unit): RoundSocialsContent.Video {
        // The exhaustive when in createContentPhoto shows that Media is either Local or Remote, so
        // the casts below always succeed: isLocal false means Remote.
        val isLocal = media is Media.Local

        val image: LocalRemoteImage = if (isLocal) {
            // A video item's image is its thumbnail (thumbnailFilePath or thumbnailUrl), not the
            // video itself; the video source is set separately below.
            LocalRemoteImage.Locale(path = (media as Media.Local).thumbnailFilePath)
        } else {
            LocalRemoteImage.Remote(
                viewModel = VMDComponents.Image.remote(
                    url = (media as Media.Remote).thumbnailUrl,
                    placeholderImageResource = VMDGolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
                    cancellableManager
                )
            )
        }

        return RoundSocialsContent.Video(
            identifier = media.uniqueId,
            thumbnails = image,
            moreButton = VMDComponents.Button.withImage(
                image = VMDGolfImageResource.VERTICAL_DOTS,
                cancellableManager
            ).apply { setAction { moreAction() } },
            playIcon = VMDGolfImageResource.PLAY_VIDEO_ICON,
            // The posted videos are MP4 files, which the player plays as a local MP4 from their
            // URL too; its remote path would read them as HLS playlists.
            videoUrlLocal = if (isLocal) (media as Media.Local).filePath else (media as Media.Remote).url,
            videoUrlRemote = null,
            isLoading = false
        )
    }

    override fun createContentSocialsSummary(
        socialBasicInfo: SocialBasicInfo,
        commentsCount: Int,
        likesCount: Int,
        likesList: List<RoundGolferViewData>,
        likedByCurrentUser: Boolean,
        likeButtonAction: () -> Unit,
        navigationDelegate: () -> RoundSocialsNavigationDelegate?,
    ): RoundSocialsContent.SocialsSummary {
        // The comment count is passed as the "count" parameter of the ROUND_SOCIALS_COMMENT
        // translation. likesButton is built first and then turned into null by takeIf when
        // likesCount is 0 or less, and firstToLikeLabel is set in exactly that case. So exactly
        // one of the two is non-null: with 3 likes the button is present and the label is null,
        // and with 0 likes it is the reverse.
        return RoundSocialsContent.SocialsSummary(
            identifier = "Socials summary",
            commentsCount = i18N.t(
                KWordTranslation.ROUND_SOCIALS_COMMENT,
                "count" to commentsCount.toString()
            ),
            isLoading = false,
            likeButton = VMDComponents.Button.withTextImage(
                content = VMDTextImagePairContent(
                    text = if (likesCount > 0) "$likesCount" else "",
                    image = if (likedByCurrentUser) {
                        // The filled icon is chosen only when likedByCurrentUser is true. The text
                        // beside it is the raw count, left empty at zero, so 0 shows just the icon
                        // and 5 shows "5".
                        VMDGolfImageResource.LIKE_FILLED_ICON
                    } else {
                        VMDGolfImageResource.LIKE_ICON
                    }
                ),
                cancellableManager
            ).apply { setAction(likeButtonAction) },
            likesButton = VMDButtonViewModelImpl<LikesButtonContent>(
                cancellableManager = cancellableManager,
                content = LikesButtonContent(
                    label = i18N.t(KWordTranslation.ROUND_SOCIALS_GOLFER_LIKE_THIS, likesCount),
                    images = likesList.map { golfer ->
                        GolferProfileImage(
                            image = VMDComponents.Image.remote(
                                url = golfer.imageUrl,
                                cancellableManager = cancellableManager
                            ),
                            initials = golfer.initials,
                        )
                    },
                )
            ).also { button ->
                button.setAction {
                    // The delegate is fetched at tap time, so if it returns null the tap does
                    // nothing. The like list receives the social info and the like count,
                    // serialized to JSON.
                    navigationDelegate()?.navigateToLikeList(
                        LikeListNavigationData(socialBasicInfo, likesCount).toJson()
                    )
                }
            }.takeIf { likesCount > 0 },
            firstToLikeLabel = if (likesCount > 0) null else i18N.get(KWordTranslation.ROUND_SOCIALS_FIRST_TO_LIKE)
        )
    }

    override fun createContentComment(
        roundComment: RoundCommentViewData,
        navigationDelegate: () -> RoundSocialsNavigationDelegate?,
        reportSelected: () -> Unit,
        deleteSelected: () -> Unit,
    ): RoundSocialsContent.Comment {
        // The comment's uniqueId is the item identifier, and the avatar carries both the golfer's
        // remote image and their initials.
        return RoundSocialsContent.Comment(
            identifier = roundComment.uniqueId,
            image =
            GolferProfileImage(
                image = VMDComponents.Image.remote(
                    url = roundComment.golfer.imageUrl,
                    cancellableManager = cancellableManager
                ),
                initials = roundComment.golfer.initials
            ),
            name = roundComment.golfer.name,
            date = roundComment.date,
            message = roundComment.message,
            isLoading = false,
            moreButton = VMDComponents.Button.withImage(
                image = VMDGolfImageResource.VERTICAL_DOTS,
                cancellableManager
            ).apply {
                // The more button branches on authorship. The current user's own comment calls
                // deleteSelected and opens the delete-comment sheet, while anyone else's comment
                // calls reportSelected and opens the report sheet.
                setAction {
                    if (roundComment.golfer.userType == UserType.Current) {
                        // The selection callback runs before the sheet is requested, so the
                        // caller's state is already set when the sheet is shown. If the delegate
                        // is null, the callback still runs but no sheet appears.
                        deleteSelected()
                        navigationDelegate()?.showBottomSheet(
                            serializedData = bottomSheetFactory.deleteComment().toJson()
                        )
                    } else {
                        reportSelected()
                        navigationDelegate()?.showBottomSheet(
                            serializedData = bottomSheetFactory.report().toJson()
                        )
                    }
                }
            },
            tapAction = roundComment.golfer.userType.takeIf { it != UserType.Current }?.let { userType ->
                {
                    // takeIf leaves tapAction null for the current user's own comment, so only
                    // other golfers' comments open a member profile. The profile payload is built
                    // from the comment golfer's userType.
                    navigationDelegate()?.navigateToMemberProfile(
                        serializedData = ProfileNavigationData(roundComment.golfer.userType).toJson(),
                    )
                }
            }
        )
    }

    /**
     * Takes no inputs, so each call returns an equal empty-comments item with the fixed
     * identifier, the localized text and the comments icon.
     */
    override fun createContentNoComment(): RoundSocialsContent.NoComments {
        return RoundSocialsContent.NoComments(
            identifier = "No Comments",
            text = i18N.get(KWordTranslation.ROUND_SOCIALS_NO_COMMENTS),
            icon = VMDGolfImageResource.COMMENTS_ICON,
            isLoading = false,
        )
    }

    override fun createError(errorMessage: String, buttonAction: () -> Unit): RoundSocialsContent.Error {
        // The caller's message becomes the title, and the button label comes from GENERIC_RETRY.
        // buttonAction is attached to the built view model's button afterwards, inside apply.
        val errorViewModel = VMDErrorViewModelImpl.build(
            title = errorMessage,
            buttonLabel = i18N.get(KWordTranslation.GENERIC_RETRY),
            cancellableManager = cancellableManager,
        ).apply {
            button.setAction(buttonAction)
        }

        return RoundSocialsContent.Error(
            identifier = "Round socials error cell",
            errorViewModel = errorViewModel,
        )
    }

    override fun createLoading(): List<RoundSocialsContent> {
        // Placeholder rows come in a fixed order: an optional score row, one photo, the socials
        // summary and three comments. The score row is added only when the preview data has a
        // score, and it goes through score() with isLoading = true, which drops the differential.
        // Without a preview score the list holds five rows instead of six.
        return PreviewData.roundSocialsViewData.score?.let { score ->
            listOf(
                score(score, isLoading = true),
                createLoadingPhoto(uniqueId = "Loading photo 1"),
                createLoadingSocialsSummary(),
                createLoadingComment(uniqueId = "Loading comment 1"),
                createLoadingComment(uniqueId = "Loading comment 2"),
                createLoadingComment(uniqueId = "Loading comment 3"),
            )
        } ?: listOf(
            createLoadingPhoto(uniqueId = "Loading photo 1"),
            createLoadingSocialsSummary(),
            createLoadingComment(uniqueId = "Loading comment 1"),
            createLoadingComment(uniqueId = "Loading comment 2"),
            createLoadingComment(uniqueId = "Loading comment 3"),
        )
    }

    /**
     * Delegates to the private builder with isLoading = false; createLoading adds no scorecard
     * placeholder.
     */
    override fun createScorecard(viewData: ScorecardPlayerViewData): RoundSocialsContent.Scorecard {
        return scorecard(viewData, isLoading = false)
    }

    private fun scorecard(
        viewData: ScorecardPlayerViewData,
        isLoading: Boolean
    ): RoundSocialsContent.Scorecard {
        // Requests stats rows in the short form and not for sharing. The identifier is a constant,
        // so a list can hold only one scorecard that is distinguishable by id.
        return RoundSocialsContent.Scorecard(
            identifier = "SCORECARD_CONTENT",
            isLoading = isLoading,
            statsRow = scorecardFactory.buildStatsRows(
                playerViewData = viewData,
                isFullVersion = false,
                isForSharing = false
            ),
        )
    }

    /**
     * Shares score() with the loading path; here isLoading = false keeps the differential.
     */
    override fun createScore(viewData: RoundSocialsScoreViewData): RoundSocialsContent.Score {
        return score(viewData, isLoading = false)
    }

    /**
     * Unlike the other items, no identifier or isLoading is set here; the whole item wraps what
     * AchievementContentFactory.createSingle returns for this achievement.
     */
    override fun createAchievement(achievement: HomeFeedAchievementsViewData): RoundSocialsContent.Achievement {
        return RoundSocialsContent.Achievement(achievementContentFactory.createSingle(achievement))
    }

    private fun score(
        viewData: RoundSocialsScoreViewData,
        isLoading: Boolean
    ): RoundSocialsContent.Score {
        // holesInformation and the differential are uppercased, and courseName and score pass
        // through unchanged. The differential is null when the view data has none or when
        // isLoading is true. For example, diff "+2" gives "+2" for a real row and null for a
        // loading row.
        return RoundSocialsContent.Score(
            identifier = "SCORE_CONTENT",
            isLoading = isLoading,
            holesInformation = viewData.holesInformation.uppercase(),
            courseName = viewData.courseName,
            scoreValue = viewData.score,
            scoreDifferential = viewData.diff?.takeIf { !isLoading }?.uppercase(),
        )
    }

    /**
     * The placeholder image is a remote image view model with a null URL. The more button gets no
     * action, so tapping a loading photo does nothing.
     */
    private fun createLoadingPhoto(uniqueId: String): RoundSocialsContent.Photo {
        return RoundSocialsContent.Photo(
            identifier = uniqueId,
            image = LocalRemoteImage.Remote(
                viewModel = VMDComponents.Image.remote(
                    url = null,
                    cancellableManager = cancellableManager
                )
            ),
            moreButton = VMDComponents.Button.withImage(
                image = VMDGolfImageResource.VERTICAL_DOTS,
                cancellableManager
            ),
            isLoading = true
        )
    }

    /**
     * Uses the same identifier as the real summary, "Socials summary". The counts, like text and
     * the three initials are fixed sample values used only with isLoading = true. The label uses
     * i18N.get without a count, unlike the real summary. Here likesButton is always present and
     * firstToLikeLabel is always null.
     */
    private fun createLoadingSocialsSummary(): RoundSocialsContent.SocialsSummary {
        return RoundSocialsContent.SocialsSummary(
            identifier = "Socials summary",
            commentsCount = "17 comments",
            isLoading = true,
            likeButton = VMDComponents.Button.withTextImage(
                content = VMDTextImagePairContent(text = "15", image = VMDGolfImageResource.LIKE_ICON),
                cancellableManager = cancellableManager
            ),
            likesButton = VMDButtonViewModelImpl(
                cancellableManager = cancellableManager,
                content = LikesButtonContent(
                    label = i18N.get(KWordTranslation.ROUND_SOCIALS_GOLFER_LIKE_THIS),
                    images = listOf(
                        GolferProfileImage(
                            image = VMDComponents.Image.remote(
                                url = null,
                                cancellableManager = cancellableManager
                            ),
                            initials = "JB",
                        ),
                        GolferProfileImage(
                            image = VMDComponents.Image.remote(
                                url = null,
                                cancellableManager = cancellableManager
                            ),
                            initials = "HL",
                        ),
                        GolferProfileImage(
                            image = VMDComponents.Image.remote(
                                url = null,
                                cancellableManager = cancellableManager
                            ),
                            initials = "CT",
                        )
                    )
                )
            ),
            firstToLikeLabel = null
        )
    }

    /**
     * The name, date, message and initials are fixed sample values. The more button has no action,
     * and tapAction is an empty lambda rather than null, so a loading row accepts taps but ignores
     * them.
     */
    private fun createLoadingComment(uniqueId: String): RoundSocialsContent.Comment {
        return RoundSocialsContent.Comment(
            identifier = uniqueId,
            image =
                GolferProfileImage(
                    image = VMDComponents.Image.remote(
                        url = null,
                        cancellableManager = cancellableManager
                    ),
                    initials = "AM"
                ),
            name = "Loading comment",
            date = "21 hours ago",
            message = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Integer pharetra.",
            isLoading = true,
            moreButton = VMDComponents.Button.withImage(
                image = VMDGolfImageResource.VERTICAL_DOTS,
                cancellableManager
            ),
            tapAction = {},
        )
    }
}
