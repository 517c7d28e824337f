/*
 * Builds fixed sample content for each kind of round-socials item: a score card, a photo, a social
 * summary with likes, a comment and an error state. Each function stands on its own and returns a
 * new RoundSocialsContent value. Every view model it creates gets its own fresh
 * CancellableManager, so nothing is shared between calls. The Boolean parameters switch only the
 * loading flag and one optional part, so a caller can render the loaded, loading and missing-part
 * variants side by side.
 */
package ca.renbedor.app.vmd.roundSocials.preview

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.LocalRemoteImage
import ca.renbedor.app.vmd.components.VMDErrorViewModelImpl
import ca.renbedor.app.vmd.home.GolferProfileImage
import ca.renbedor.app.vmd.roundSocials.LikesButtonContent
import ca.renbedor.app.vmd.roundSocials.RoundSocialsContent
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

object RoundSocialsPreview {
    /**
     * Sample image choices for photo. The three sized entries point at remote images of square,
     * tall and wide proportions, so layouts can be checked against each aspect ratio.
     */
    enum class ImageType(val imageUrl: String) {
        NO_IMAGE(""),
        SQUARE("https://picsum.photos/400/400"),
        PORTRAIT("https://picsum.photos/400/800"),
        LANDSCAPE("https://picsum.photos/800/400"),
    }

    /**
     * The holes line is uppercased here, so it reads "18 HOLES | WHITE TEE (6542 YDS)". Passing
     * hasDiff = false sets scoreDifferential to null, which gives the variant with no
     * differential.
     */
    fun score(isLoading: Boolean, hasDiff: Boolean): RoundSocialsContent.Score {
        return RoundSocialsContent.Score(
            identifier = "score",
            isLoading = isLoading,
            holesInformation = "18 holes | White tee (6542 yds)".uppercase(),
            courseName = "The Fairmount Banff Springs Golf",
            scoreValue = "86",
            scoreDifferential = if (hasDiff) "DIFF 4.1" else null,
        )
    }

    /**
     * The image URL doubles as the item identifier, so two photos built from the same ImageType
     * carry the same identifier. The remote image view model is given the light loading
     * placeholder resource.
     */
    fun photo(imageType: ImageType, isLoading: Boolean): RoundSocialsContent.Photo {
        return RoundSocialsContent.Photo(
            identifier = imageType.imageUrl,
            image = LocalRemoteImage.Remote(
                viewModel = VMDComponents.Image.remote(
                    url = imageType.imageUrl,
                    placeholderImageResource = VMDGolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
                    cancellableManager = CancellableManager(),
                ),
            ),
            moreButton = VMDComponents.Button.withImage(
                image = VMDGolfImageResource.VERTICAL_DOTS,
                cancellableManager = CancellableManager(),
            ),
            isLoading = isLoading,
        )
    }

    /**
     * The like button pairs the count "15" with the like icon, and likesButton groups three golfer
     * profile images under one label. The middle image has a null URL alongside its initials,
     * which covers a golfer without a picture.
     */
    fun socialSummary(isLoading: Boolean): RoundSocialsContent.SocialsSummary {
        return RoundSocialsContent.SocialsSummary(
            identifier = "socialSummary",
            commentsCount = "17 comments",
            likeButton = VMDComponents.Button.withTextImage(
                content = VMDTextImagePairContent(
                    text = "15",
                    image = VMDGolfImageResource.LIKE_ICON,
                ),
                cancellableManager = CancellableManager(),
            ),
            likesButton = VMDButtonViewModelImpl(
                cancellableManager = CancellableManager(),
                content = LikesButtonContent(
                    label = "golfers like this",
                    images = listOf(
                        GolferProfileImage(
                            image = VMDComponents.Image.remote(
                                url = "https://picsum.photos/400/800",
                                placeholderImageResource = VMDGolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
                                cancellableManager = CancellableManager(),
                            ),
                            initials = "JB",
                        ),
                        GolferProfileImage(
                            image = VMDComponents.Image.remote(
                                url = null,
                                placeholderImageResource = VMDGolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
                                cancellableManager = CancellableManager(),
                            ),
                            initials = "HL",
                        ),
                        GolferProfileImage(
                            image = VMDComponents.Image.remote(
                                url = "https://picsum.photos/800/400",
                                placeholderImageResource = VMDGolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
                                cancellableManager = CancellableManager(),
                            ),
                            initials = "CT",
                        ),
                    ),
                ),
            ),
            null,
            isLoading = isLoading
        )
    }

    /**
     * hasImage picks between a remote profile URL and null, so the same comment can be previewed
     * with and without a picture. The initials are set either way, and tapAction does nothing.
     */
    fun comment(hasImage: Boolean, isLoading: Boolean): RoundSocialsContent.Comment {
        return RoundSocialsContent.Comment(
            identifier = "1",
            image = GolferProfileImage(
                image = VMDComponents.Image.remote(
                    url = if (hasImage) "https://picsum.photos/400/800" else null,
                    cancellableManager = CancellableManager(),
                ),
                initials = "AP",
            ),
            name = "Avery Porter",
            date = "21 hours ago",
            message = "Thanks Morgan Lee for the good vibes in the comment. Happy you like the photo :)",
            moreButton = VMDComponents.Button.withImage(
                image = VMDGolfImageResource.VERTICAL_DOTS,
                cancellableManager = CancellableManager(),

                ),
            isLoading = isLoading,
            tapAction = {}
        )
    }

    /**
     * Builds the error item with its own view model, supplying only a title and a Retry button
     * label.
     */
    fun error(): RoundSocialsContent.Error =
        RoundSocialsContent.Error(
            identifier = "error",
            errorViewModel = VMDErrorViewModelImpl.build(
                title = "Error while fetching socials stuff!",
                buttonLabel = "Retry",
                cancellableManager = CancellableManager(),
            ),
        )
}
