/*
 * Drives the screen for one social round post: it turns the use case's round-socials data stream
 * into a header, a list of content rows, a share button and a post action button, and routes taps
 * to use-case calls and navigation-delegate calls. A single shared roundSocials stream feeds the
 * header, the list, both buttons and the analytics events. The buttons and the list do nothing
 * until bind is called with a delegate provider. Deletions and reports take two steps: a tap
 * stores its target in a private field, and a later confirm method reads that field to call the
 * use case. Use-case failures show error toasts dispatched on the UI queue.
 */
package ca.renbedor.app.vmd.roundSocials

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.analytics.toAnalyticsName
import ca.renbedor.app.extensions.animateExceptFirstValue
import ca.renbedor.app.extensions.mapToStateFlowEagerly
import ca.renbedor.app.extensions.prioritiseData
import ca.renbedor.app.helper.extensions.multiLet
import ca.renbedor.app.helper.placeholder.vmdCoursePlaceholderFromId
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Media
import ca.renbedor.app.repository.LocalMedia
import ca.renbedor.app.repository.ShareableScorecardViewData
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.roundSocials.ReportedItem
import ca.renbedor.app.usecase.roundSocials.ReportedItemType
import ca.renbedor.app.usecase.roundSocials.RoundCommentViewData
import ca.renbedor.app.usecase.roundSocials.RoundSocialsUseCase
import ca.renbedor.app.usecase.roundSocials.RoundSocialsViewData
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.common.GolfTextFieldViewModelImpl
import ca.renbedor.app.vmd.common.VMDListViewModelAnimatableImpl
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModelImpl
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.createpost.LoadingViewContent
import ca.renbedor.app.vmd.home.GolferProfileImage
import ca.renbedor.app.vmd.roundSocials.factory.RoundSocialsContentFactory
import ca.renbedor.app.vmd.score.SharePostScoreNavigationData
import ca.renbedor.app.vmd.scorecard.ScorecardNavigationData

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.Quadruple
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.declarative.PublishedSubClass
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.animation.withAnimation
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardAutoCapitalization
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.soywiz.klock.Date

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.reactive.asFlow

import org.reactivestreams.Publisher

@PublishedSubClass(superClass = VMDScreenViewModelImpl::class)
class RoundSocialsViewModelImpl(
    private val i18N: I18N,
    private val roundSocialsUseCase: RoundSocialsUseCase,
    private val roundSocialsContentFactory: RoundSocialsContentFactory,
    private val bottomSheetFactory: BottomSheetFactory,
    private val dialogFactory: DialogFactory,
    private val uiQueue: TrikotDispatchQueue,
    private val navigationData: RoundSocialsNavigationData,
    override val cancellableManager: CancellableManager,
    viewModelScope: CoroutineScope
) : BaseRoundSocialsViewModelImpl(
    sendCommentButtonVisibleInitialValue = false,
    readyToExecuteOpenActionInitialValue = false,
    cancellableManager = cancellableManager
), RoundSocialsViewModel {
    /**
     * Screen name reported by the base screen view model, fixed for this screen.
     */
    override val screenName: String = "RoundSocials"
    /**
     * Light and dark variants of the close button differ only in icon. bind gives both the same
     * back-navigation action.
     */
    override val closeButtonLight = buttonWithImage(VMDGolfImageResource.NAV_CLOSE_ICON_LIGHT)
    override val closeButtonDark: VMDButtonViewModelImpl<VMDImageContent> =
        buttonWithImage(VMDGolfImageResource.NAV_CLOSE_ICON_DARK)
    /**
     * Animated list holding every content row of the post. Its elements are bound in bind.
     */
    override val items = VMDListViewModelAnimatableImpl<RoundSocialsContent>(cancellableManager)
    /**
     * The text typed here is both the body sent by sendComment and the source that decides whether
     * the send button is visible.
     */
    override val commentTextField = GolfTextFieldViewModelImpl(cancellableManager).apply {
        placeholder = i18N[KWordTranslation.ROUND_SOCIALS_ADD_COMMENT_PLACEHOLDER]
        keyboardReturnKeyType = VMDKeyboardReturnKeyType.Done
        autoCapitalization = VMDKeyboardAutoCapitalization.Sentences
        activateClearButton()
    }
    /**
     * The loading state of this button is fed by sendCommentButtonIsLoading in bind, so it
     * reflects the comment request in flight.
     */
    override val sendCommentButton: VMDLoadingButtonViewModelImpl<VMDImageContent> =
        VMDLoadingButtonViewModelImpl<VMDImageContent>(
            cancellableManager,
            VMDImageContent(VMDGolfImageResource.SEND_ARROW)
        ).apply {
            bindEnabledToLoading()
        }

    /**
     * Taken from the navigation data at construction. Whether it may run is signalled later
     * through bindReadyToExecuteOpenAction.
     */
    override val openAction: OpenAction? = navigationData.openAction

    /**
     * distinctUntilChanged drops repeated equal states, and shared lets the many subscribers below
     * reuse one upstream subscription instead of each starting its own use-case stream.
     */
    private val roundSocials: Publisher<DataState<RoundSocialsViewData, Throwable>> =
        roundSocialsUseCase.roundSocials().distinctUntilChanged().shared()

    /**
     * Only value-carrying states reach the header, so loading and error states leave the last
     * header in place.
     */
    override val header: StateFlow<RoundSocialsHeader> = roundSocials
        .filterValue()
        .asFlow()
        .mapToStateFlowEagerly(viewModelScope, null) {
            val dateString = it?.date?.formatDate(i18N).orEmpty()
            // The course placeholder comes from a random id, so it can differ each time a header
            // is built.
            val image = VMDComponents.Image.remote(
                it?.courseImage,
                vmdCoursePlaceholderFromId(Random.nextInt()),
                cancellableManager
            )

            RoundSocialsHeader(
                date = dateString,
                courseImage = image,
                golferName = it?.memberInfo?.fullName,
                golferImage = GolferProfileImage(
                    image = VMDComponents.Image.remote(
                        it?.memberInfo?.imagePath,
                        cancellableManager = cancellableManager
                    ),
                    initials = it?.memberInfo?.initials.orEmpty(),
                ),
                location = it?.courseLocation?.uppercase()
            )
        }

    companion object {
        /**
         * Formats the date with the medium date pattern from the translations, so the field order
         * follows the active locale rather than a fixed pattern.
         */
        fun Date.formatDate(i18N: I18N): String {
            return format(i18N[KWordTranslation.MEDIUM_DATE_FORMAT])
        }
    }
    /**
     * The view event fires once per screen: first() takes only the first value-carrying state,
     * then the subscription ends with the cancellable manager.
     */
    override fun onAppearFirst() {
        super.onAppearFirst()

        roundSocials.filterValue().first().subscribe(cancellableManager) { roundSocialsViewData ->
            AnalyticsConfiguration.analyticsManager
                .trackEvent(
                    event = AnalyticsEvents.viewSocialPost,
                    parameters = buildSocialAnalyticsProperties(roundSocialsViewData)
                )
        }
    }

    /**
     * Loading flag for media upload. startProcessingMedias sets it to true. processingMediaError
     * and the finally of addMedias reset it. The add-media button built in buildAddMedia reads it.
     */
    private val addMediaIsLoading: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * Call before media processing starts, so the add-media button switches to its uploading
     * content before addMedias runs.
     */
    fun startProcessingMedias() {
        addMediaIsLoading.value = true
    }

    /**
     * Ends the loading state that startProcessingMedias began when media could not be prepared.
     * The delegate may be null, in which case no toast is shown.
     */
    fun processingMediaError(navigationDelegate: RoundSocialsNavigationDelegate?) {
        addMediaIsLoading.value = false
        navigationDelegate?.showToast(
            this@RoundSocialsViewModelImpl.i18N[KWordTranslation.ROUND_SOCIALS_UPLOAD_MEDIA_ERROR],
            ToastStyle.ERROR
        )
    }

    /**
     * The loading flag is cleared in finally, so it resets after both success and error. Only the
     * error path shows a toast, dispatched on the UI queue because the promise callback may run
     * elsewhere.
     */
    fun addMedias(medias: List<LocalMedia>, navigationDelegate: RoundSocialsNavigationDelegate?) {
        roundSocialsUseCase.addMedias(medias)
            .onError {
                this@RoundSocialsViewModelImpl.uiQueue.dispatch {
                    navigationDelegate?.showToast(
                        this@RoundSocialsViewModelImpl.i18N[KWordTranslation.ROUND_SOCIALS_UPLOAD_MEDIA_ERROR],
                        ToastStyle.ERROR
                    )
                }
            }.finally {
                addMediaIsLoading.value = false
            }
    }

    /**
     * Builds the analytics parameter map shared by the view and post-comment events. For example,
     * with two images and one video, pictureCount is 2 and videoCount is 1.
     */
    private fun buildSocialAnalyticsProperties(roundSocialsViewData: RoundSocialsViewData): Map<String, Any> {
        return buildMap {
            // The section name comes from the navigation source, so the same post viewed from
            // different entry points reports a different section.
            put("section", navigationData.source.toAnalyticsName())
            put("postCommentCount", roundSocialsViewData.comments.size)
            put("postLikeCount", roundSocialsViewData.likesCount)
            put("pictureCount", roundSocialsViewData.medias.filter { media -> media.mediaType == Media.Type.IMAGE }.size)
            put("videoCount", roundSocialsViewData.medias.filter { media -> media.mediaType == Media.Type.VIDEO }.size)
            // Without a score, both courseName and grossScore are reported as empty strings rather
            // than left out of the map.
            put("courseName", roundSocialsViewData.score?.courseName ?: "")
            put("grossScore", roundSocialsViewData.score?.score ?: "")
            // datePlayed uses a fixed pattern, unlike the header date, so analytics values do not
            // depend on the locale.
            put("datePlayed", roundSocialsViewData.date.format("dd MMM yyyy"))
        }
    }

    /**
     * Loading flag for the send-comment button. It is bound to the button in bind and set around
     * each sendComment call.
     */
    private val sendCommentButtonIsLoading: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * The delegate is passed as a provider so the toast goes to whichever delegate is current when
     * the request fails.
     */
    private fun sendComment(navigationDelegate: () -> RoundSocialsNavigationDelegate?) {
        sendCommentButtonIsLoading.value = true
        // The text is captured before the request starts, so edits made while the request is in
        // flight neither change the sent body nor the commentText logged on success.
        val commentBody = commentTextField.text

        roundSocialsUseCase.sendComment(commentBody)
            .onSuccess {
                // Waits for a value-carrying state before logging, then adds the sent text to the
                // usual social parameters.
                Promise.from(roundSocials.filterValue()).onSuccess {
                    val roundSocialsData = buildSocialAnalyticsProperties(it).toMutableMap()
                    roundSocialsData["commentText"] = commentBody
                    AnalyticsConfiguration.analyticsManager.trackEvent(
                        event = AnalyticsEvents.postComment,
                        parameters = roundSocialsData
                    )
                }

                // The field is cleared only on success, so a failed comment stays in the field and
                // can be sent again.
                commentTextField.text = ""
            }
            .onError {
                uiQueue.dispatch {
                    navigationDelegate()?.showToast(
                        this.i18N[KWordTranslation.ROUND_SOCIALS_SEND_COMMENT_ERROR_MESSAGE],
                        style = ToastStyle.ERROR
                    )
                }
            }.finally {
                // The loading flag resets in finally after success and error alike, so the
                // button's loading state ends once the request settles.
                sendCommentButtonIsLoading.value = false
            }
    }

    /**
     * Set by a comment row's delete choice and read when deletion is confirmed. With no selection,
     * confirming does nothing.
     */
    private var selectedComment: RoundCommentViewData? = null
    /**
     * Second step of comment deletion. It sends the unique id of the comment stored by the delete
     * choice and shows a toast only on error.
     */
    fun deleteCommentConfirmed(navigationDelegate: RoundSocialsNavigationDelegate?) {
        selectedComment?.let {
            roundSocialsUseCase.deleteComment(it.uniqueId)
                .onError {
                    uiQueue.dispatch {
                        navigationDelegate?.showToast(
                            this@RoundSocialsViewModelImpl.i18N[KWordTranslation.DELETE_COMMENT_ERROR],
                            ToastStyle.ERROR
                        )
                    }
                }
        }
    }

    /**
     * Set when the owner taps a media item. It is read and then cleared by deleteMediaConfirmed.
     */
    private var mediaToDelete: Media? = null
    /**
     * Second step of media deletion, called after the delete-media dialog is confirmed. With
     * nothing stored, it does nothing.
     */
    fun deleteMediaConfirmed(navigationDelegate: RoundSocialsNavigationDelegate?) {
        mediaToDelete?.let {
            when (it.mediaType) {
                // Videos and images are both deleted with the "picture" type
                Media.Type.VIDEO,
                Media.Type.IMAGE -> {
                    // Both branches use the same type string, so the when only has to list both
                    // media types to stay exhaustive.
                    roundSocialsUseCase.deleteMedia(it.uniqueId, "picture")
                        .onError {
                            uiQueue.dispatch {
                                navigationDelegate?.showToast(
                                    this@RoundSocialsViewModelImpl.i18N[KWordTranslation.DELETE_MEDIA_ERROR],
                                    ToastStyle.ERROR
                                )
                            }
                        }
                    // Cleared right after the request starts, not when it ends, so a second
                    // confirmation cannot resend the same media, even if the first request fails.
                    mediaToDelete = null
                }
            }
        }
    }

    /**
     * reportedItem is stored when a post, media or comment report is chosen. reportReason is
     * stored by validateReport. doReport needs both.
     */
    private var reportedItem: ReportedItem? = null
    private var reportReason: KWordTranslation? = null

    /**
     * Middle step of reporting: it keeps the chosen reason and shows a confirmation dialog. The
     * dialog title depends on whether a post, a media item or a comment is being reported. With no
     * reported item, the reason is not stored and no dialog appears.
     */
    fun validateReport(reason: KWordTranslation, navigationDelegate: RoundSocialsNavigationDelegate?) {
        reportedItem?.let { itemReported ->
            reportReason = reason
            val confirmMessage = when (itemReported.type) {
                ReportedItemType.POST -> i18N[KWordTranslation.REPORT_SOCIAL_POST_CONFIRMATION]
                ReportedItemType.MEDIA -> i18N[KWordTranslation.REPORT_SOCIAL_MEDIA_CONFIRMATION]
                ReportedItemType.COMMENT -> i18N[KWordTranslation.REPORT_SOCIAL_COMMENT_CONFIRMATION]
            }

            navigationDelegate?.showDialog(
                dialogFactory.confirmationDialog(
                    icon = GolfImageResource.TRASH_ICON_BG,
                    title = confirmMessage,
                    buttonLabel = i18N[KWordTranslation.GENERIC_CONFIRM]
                ).toJson()
            )
        }
    }

    /**
     * Final step of reporting. The stored reason key is translated before sending, so the report
     * carries the localized text of the reason. Success and failure each show a toast on the UI
     * queue.
     */
    fun doReport(navigationDelegate: RoundSocialsNavigationDelegate?) {
        multiLet(reportedItem, reportReason) { itemToReport, reportReason ->
            roundSocialsUseCase.report(itemToReport, i18N[reportReason])
                .onSuccess {
                    uiQueue.dispatch {
                        navigationDelegate?.showToast(
                            this@RoundSocialsViewModelImpl.i18N[KWordTranslation.REPORT_SOCIAL_SUCCESSFUL],
                            ToastStyle.SUCCESS
                        )
                    }
                }
                .onError {
                    uiQueue.dispatch {
                        navigationDelegate?.showToast(
                            this@RoundSocialsViewModelImpl.i18N[KWordTranslation.REPORT_SOCIAL_ERROR],
                            ToastStyle.ERROR
                        )
                    }
                }
        }
    }

    /**
     * Wires every action and list binding to a provider of the navigation delegate, so each tap
     * uses whichever delegate is current at that moment. It builds new subscriptions on each call.
     */
    fun bind(navigationDelegate: () -> RoundSocialsNavigationDelegate?) {
        // Requested once here and combined with roundSocials below, so like changes rebuild the
        // list together with the post data.
        val likedByCurrentUser = roundSocialsUseCase.likedByCurrentUser()

        // Both close variants navigate back, so the view can show either one without any
        // difference in behaviour.
        closeButtonLight.action = {
            navigationDelegate()?.navigateBack()
        }
        closeButtonDark.action = {
            navigationDelegate()?.navigateBack()
        }
        // Share button source. The four fields are packed into a Quadruple and deduplicated, so
        // the button is rebuilt only when one of them changes, not on every data update.
        bindShareButton(
            roundSocials.filterValue()
                .map { socialData ->
                    Quadruple(
                        first = socialData.socialBasicInfo,
                        second = socialData.isCurrentUserRound,
                        third = socialData.score,
                        fourth = socialData.scorecard
                    )
                }
                .distinctUntilChanged()
                .map { (socialBasicInfo, isCurrentUserRound, score, scorecard) ->
                    when {
                        // A share button exists only for a score post on the current user's own
                        // round. Every other case emits null, so no button is shown.
                        socialBasicInfo is SocialBasicInfo.ScoreInfo && isCurrentUserRound -> {
                            buttonWithImage(
                                VMDGolfImageResource.SHARED_ICON,
                                closure = { val viewModel = this
                                    viewModel.action = {
                                        TrackableViewModelAction(
                                            AnalyticsEvents.clickShare,
                                            mapOf(
                                                "screenName" to "Social round",
                                                "postType" to if (scorecard != null) "holeByHole" else "postAScore"
                                            )
                                        ) {
                                            // With both a scorecard and a score, the scorecard is
                                            // staged for sharing before navigation. With only a
                                            // score, the post-score flow runs. With no score, the
                                            // tap is tracked but nothing is shared.
                                            if (scorecard != null && score != null) {
                                                roundSocialsUseCase.startSharingScorecard(
                                                    ShareableScorecardViewData(scorecard, score)
                                                )
                                                // These five flags configure the scorecard screen
                                                // for sharing from social. startSharingScorecard
                                                // must run first, so the screen has data to share.
                                                navigationDelegate()?.shareSocialScorecard(
                                                    ScorecardNavigationData(false, false, true, true, true).toJson()
                                                )
                                            } else if (score != null) {
                                                // Staging the score before navigation lets the share
                                                // screen read it once it opens.
                                                roundSocialsUseCase.startSharingPostScore(score)
                                                navigationDelegate()?.shareSocialScore(
                                                    SharePostScoreNavigationData(
                                                        isEditing = false,
                                                        isSocial = true
                                                    ).toJson()
                                                )
                                            }
                                        }.execute()
                                    }
                                }
                            )
                        }
                        else -> null
                    }}
        )
        // Action button source. It is rebuilt only when the basic-info type or ownership changes,
        // and it is null unless the post is a plain post.
        bindActionNavigationButton(
            publisher = roundSocials.filterValue()
                .map { socialData ->
                    socialData.socialBasicInfo to socialData.isCurrentUserRound
                }
                .distinctUntilChanged()
                .map { (socialBasicInfo, isCurrentUserRound) ->
                    when {
                        // Owners of a plain post get a delete button that opens the delete-post
                        // dialog. Other viewers get a menu that starts a post report.
                        socialBasicInfo is SocialBasicInfo.PostInfo -> {
                            if (isCurrentUserRound) {
                                buttonWithImage(
                                    VMDGolfImageResource.DELETE_MEDIA_ICON,
                                    closure = { val viewModel = this
                                        viewModel.action = {
                                            navigationDelegate()?.showDialog(
                                                dialogFactory.deletePostDialog().toJson()
                                            )
                                        }
                                    }
                                )
                            } else {
                                // Marks the whole post as the reported item before opening the
                                // report sheet, so the reason chosen there goes through
                                // validateReport and doReport.
                                buttonWithImage(
                                    VMDGolfImageResource.VERTICAL_DOTS,
                                    closure = { val viewModel = this
                                        viewModel.action = {
                                            // Report Post
                                            reportedItem = ReportedItem(uniqueId = "", type = ReportedItemType.POST)
                                            navigationDelegate()?.showBottomSheet(
                                                bottomSheetFactory.report().toJson()
                                            )
                                        }
                                    }
                                )
                            }
                        }
                        else -> null
                    }
                }
        )

        // Visibility follows the text field: for example, "" or "   " is blank and hides the
        // button, while "hi" shows it. distinctUntilChanged keeps the visibility from re-emitting
        // on every keystroke that leaves it unchanged.
        val sendCommentButtonVisible: Publisher<Boolean> = commentTextField
            .publisherForProperty(VMDTextFieldViewModelImpl::text)
            .map { it.isBlank() }
            .distinctUntilChanged()
            .map { isBlank -> !isBlank }

        bindSendCommentButtonVisible(sendCommentButtonVisible)
        // The action only starts the request. Loading and error handling live in sendComment.
        sendCommentButton.action = {
            sendComment(navigationDelegate)
        }
        sendCommentButton.bindLoading(sendCommentButtonIsLoading)

        // Signals once the data stream is no longer pending, so the open action in the navigation
        // data can run only after data or an error has arrived.
        bindReadyToExecuteOpenAction(
            roundSocials
                .map { it.isPending(false).not() }
                .distinctUntilChanged()
        )

        // Rebuilds all rows whenever the post data or the liked flag changes. The first emission
        // is applied without animation, and later ones use a spring animation.
        items.bindElementsAnimated(
            roundSocials.safeCombine(likedByCurrentUser).distinctUntilChanged().map { (roundSocialsData, likeByCurrentUser) ->
                val dataValue = roundSocialsData.prioritiseData()
                when (dataValue) {
                    is DataState.Data -> {
                        // Row order is fixed: post body, score, scorecard, achievements, one row
                        // per media item, the add-media row for the owner, the social summary,
                        // then comments or an empty-comments row.
                        buildList {
                            dataValue.value.postBody?.let {
                                add(roundSocialsContentFactory.createPostBody(it))
                            }
                            dataValue.value.score?.let {
                                add(roundSocialsContentFactory.createScore(it))
                            }

                            dataValue.value.scorecard?.let {
                                add(roundSocialsContentFactory.createScorecard(it))
                            }

                            dataValue.value.achievements?.let { achievements ->
                                addAll(achievements.map { roundSocialsContentFactory.createAchievement(it) })
                            }

                            // Each media row gets its own action closure capturing that media
                            // item, so a tap targets the right item even after the list is
                            // rebuilt.
                            dataValue.value.medias.forEach { media ->
                                val onMediaAction: () -> Unit = {
                                    when (dataValue.value.isCurrentUserRound) {
                                        // The owner's tap stores the media for
                                        // deleteMediaConfirmed and opens the delete dialog.
                                        true -> {
                                            mediaToDelete = media
                                            navigationDelegate()?.showDialog(
                                                dialogFactory.deleteMediaDialog().toJson()
                                            )
                                        }
                                        // Anyone else's tap stores a media report target, then
                                        // opens the report sheet that leads to validateReport.
                                        false -> {
                                            reportedItem = ReportedItem(
                                                uniqueId = media.uniqueId,
                                                type = ReportedItemType.MEDIA
                                            )
                                            navigationDelegate()?.showBottomSheet(
                                                bottomSheetFactory.report().toJson()
                                            )
                                        }
                                    }
                                }

                                add(
                                    when (media.mediaType) {
                                        Media.Type.IMAGE -> roundSocialsContentFactory.createContentPhoto(
                                            media,
                                            onMediaAction
                                        )
                                        Media.Type.VIDEO -> roundSocialsContentFactory.createContentVideo(
                                            media,
                                            onMediaAction
                                        )
                                    }
                                )
                            }

                            // Only the round owner can add media, so other viewers never see the
                            // add-media row.
                            if (dataValue.value.isCurrentUserRound) {
                                add(buildAddMedia(navigationDelegate))
                            }

                            // The summary receives the like toggle as a function reference, so
                            // likes go straight to the use case and come back through
                            // likedByCurrentUser.
                            add(
                                roundSocialsContentFactory.createContentSocialsSummary(
                                    socialBasicInfo = dataValue.value.socialBasicInfo,
                                    commentsCount = dataValue.value.comments.size,
                                    likesCount = dataValue.value.likesCount,
                                    likesList = dataValue.value.likesDisplayed,
                                    likedByCurrentUser = likeByCurrentUser,
                                    likeButtonAction = roundSocialsUseCase::toggleLike,
                                    navigationDelegate = navigationDelegate
                                )
                            )

                            // An empty comment list shows a placeholder row, so the comments
                            // section is never blank.
                            if (dataValue.value.comments.isEmpty()) {
                                add(roundSocialsContentFactory.createContentNoComment())
                            } else {
                                // Each comment row stores its own comment as the report target or
                                // the delete selection when chosen. The confirm steps then act on
                                // that stored comment.
                                addAll(
                                    dataValue.value.comments.map { roundComment ->
                                        roundSocialsContentFactory.createContentComment(
                                            roundComment = roundComment,
                                            navigationDelegate = navigationDelegate,
                                            reportSelected = {
                                                reportedItem = ReportedItem(
                                                    uniqueId = roundComment.uniqueId,
                                                    type = ReportedItemType.COMMENT
                                                )
                                            },
                                            deleteSelected = {
                                                selectedComment = roundComment
                                            }
                                        )
                                    }
                                )
                            }
                        }
                    }
                    is DataState.Pending -> roundSocialsContentFactory.createLoading()
                    is DataState.Error -> {
                        // Errors replace the whole list with a single error row whose button asks
                        // the use case to refresh. A new emission then rebuilds the list.
                        listOf(
                            roundSocialsContentFactory.createError(
                                errorMessage = i18N[KWordTranslation.ROUND_SOCIALS_ERROR_MESSAGE],
                                buttonAction = roundSocialsUseCase::refreshRoundSocials
                            )
                        )
                    }
                }
            }.animateExceptFirstValue(VMDAnimation.Spring())
        )
    }

    /**
     * A new loading button is built each time the list is rebuilt, but it always reads the shared
     * addMediaIsLoading, so the uploading state carries over to rebuilt rows.
     */
    private fun buildAddMedia(navigationDelegate: () -> RoundSocialsNavigationDelegate?): RoundSocialsContent.AddMedia {
        val addMediaLoadingButton =
            VMDLoadingButtonViewModelImpl<VMDTextImagePairContent>(
                cancellableManager,
                VMDTextImagePairContent(
                    text = i18N[KWordTranslation.ROUND_SUMMARY_MEDIA_ADD_MEDIA_BUTTON],
                    image = VMDGolfImageResource.ADD_MEDIA_ICON
                )
            ).apply {
                // Loading, enabled state and content all follow the same media-loading flag.
                bindLoading(addMediaIsLoading)
                bindEnabledToLoading()
                // While loading, the button shows the uploading text without an icon. Otherwise it
                // shows the add-media text and icon it was created with.
                bindContent(addMediaIsLoading.map { isLoading ->
                    if (isLoading) {
                        VMDTextImagePairContent(
                            text = i18N[KWordTranslation.ROUND_SOCIALS_UPLOADING_MEDIA],
                            image = VMDImageResource.none
                        )
                    } else {
                        VMDTextImagePairContent(
                            text = i18N[KWordTranslation.ROUND_SUMMARY_MEDIA_ADD_MEDIA_BUTTON],
                            image = VMDGolfImageResource.ADD_MEDIA_ICON
                        )
                    }
                })
                // Opens the add-media action sheet. Picking media there is expected to lead to
                // startProcessingMedias and then addMedias.
                action = {
                    navigationDelegate()?.showDialog(
                        dialogFactory.addMediaActionSheet().toJson()
                    )
                }
            }

        return RoundSocialsContent.AddMedia(button = addMediaLoadingButton)
    }

    /**
     * Shows a delete-post loading overlay with a tween animation while the request runs.
     */
    fun deletePost(navigationDelegate: RoundSocialsNavigationDelegate?) {
        withAnimation(VMDAnimation.Tween()) {
            loadingView = LoadingViewContent.buildDeletePost(i18N)
        }
        roundSocialsUseCase.deletePost()
            .onSuccess {
                // On success, the screen navigates back on the UI queue.
                uiQueue.dispatch { navigationDelegate?.navigateBack() }
            }
            .onError {
                // A failed delete keeps the user on the screen and shows an error toast.
                uiQueue.dispatch {
                    navigationDelegate?.showToast(
                        "Error deleting post!",
                        ToastStyle.ERROR
                    )
                }
            }
            .finally {
                // The overlay is removed in finally, so it also clears on success while the screen
                // is navigating back.
                withAnimation(VMDAnimation.Tween()) {
                    loadingView = null
                }
            }
    }
}
