/*
 * Builds the round summary screen's view model from a stream of round summary data and leaves the
 * actual score edits (visibility, date, media, health stats date, primary and secondary buttons)
 * to subclasses. The raw data publisher drives the share button, media taps and the health stats
 * game date, while a refreshable wrapper of the same publisher drives the loading, error and
 * content views so that retry can re-run it. Dialog results and back data come back through
 * handler overrides, and a pending media item is kept between the delete confirmation dialog and
 * its confirmed action. The coroutine scope that collects the content is cancelled when the
 * controller is cleared.
 */
package ca.renbedor.app.viewmodels.score.scoresummary

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.RoundSocialsSource
import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.extensions.combinePair
import ca.renbedor.app.extensions.mapToStateFlow
import ca.renbedor.app.helper.extensions.multiLet
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.usecase.healthstats.HealthStatsUseCase
import ca.renbedor.app.usecase.member.MemberViewData
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryViewData
import ca.renbedor.app.viewmodels.achievement.AchievementContent
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import ca.renbedor.app.viewmodels.common.MediaNavigationHelpers
import ca.renbedor.app.viewmodels.common.EmptyViewViewModel
import ca.renbedor.app.viewmodels.common.YesNoButtonContent
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableEmptyViewViewModel
import ca.renbedor.app.viewmodels.score.createscore.DateComponents
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.mutable.GolfMutableViewModel
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryContent
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryContentViewModel
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryViewModel
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.createpost.LoadingViewContent
import ca.renbedor.app.vmd.healthstats.HealthStatsDateType
import ca.renbedor.app.vmd.healthstats.HealthStatsViewModelImpl
import ca.renbedor.app.vmd.roundSocials.OpenAction
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationData
import ca.renbedor.app.vmd.score.SharePostScoreNavigationData
import ca.renbedor.app.vmd.scorecard.ScorecardNavigationData
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.Date
import com.soywiz.klock.DateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import org.reactivestreams.Publisher

/**
 * Base controller shared by the summary modes; the mode decides which sections are shown or
 * editable, and subclasses implement the abstract hooks at the bottom.
 */
abstract class AbstractScoreSummaryViewModelController internal constructor(
    protected val i18N: I18N,
    private val dialogFactory: DialogFactory,
    private val permissionService: PermissionService,
    healthStatsUseCase: HealthStatsUseCase,
    private val loggedInMemberPublisher: Publisher<DataState<MemberViewData, Throwable>>,
    titleText: String,
    protected val roundSummaryViewDataPublisher: Publisher<DataState<RoundSummaryViewData, Throwable>>,
    private val mode: ScoreSummaryMode,
    private val uiQueue: TrikotDispatchQueue,
    override val analyticScreenName: String,
    private val likeCommentsSectionReadyToShow: Publisher<Boolean>,
    private val likesButtonContent: Flow<PilotTextImageContent>,
    private val commentsButtonContent: Flow<PilotTextImageContent>,
    private val likesButtonTapAction: () -> Unit = {},
    private val viewModelScope: CoroutineScope,
    private val bottomSheetFactory: BottomSheetFactory,
    private val achievements: Flow<List<AchievementContent>>,
    private val featureFlags: FeatureFlags,
) : BaseViewModelController<ScoreSummaryNavigationDelegate, RoundSummaryViewModel>(uiQueue) {

    // Screen variants; each flag below is an exhaustive when, so adding a mode forces a decision
    // for every flag.
    enum class ScoreSummaryMode {
        NEW_ROUND_SUMMARY,
        PAST_ROUND_SUMMARY,
        EDIT_PAST_ROUND_SUMMARY,
        ;

        /**
         * True for both past-round modes and false only for a new round; the value is passed into
         * the share navigation data.
         */
        val isEditing: Boolean
            get() = when (this) {
                NEW_ROUND_SUMMARY -> false
                PAST_ROUND_SUMMARY, EDIT_PAST_ROUND_SUMMARY -> true
            }

        /**
         * This flag and the two below share one table: true for a new round and for editing a past
         * one, false only when viewing a past round.
         */
        val canEditMedia: Boolean
            get() = when (this) {
                NEW_ROUND_SUMMARY, EDIT_PAST_ROUND_SUMMARY -> true
                PAST_ROUND_SUMMARY -> false
            }

        val showDatePicker: Boolean
            get() = when (this) {
                NEW_ROUND_SUMMARY, EDIT_PAST_ROUND_SUMMARY -> true
                PAST_ROUND_SUMMARY -> false
            }

        val showVisibilityButton: Boolean
            get() = when (this) {
                NEW_ROUND_SUMMARY, EDIT_PAST_ROUND_SUMMARY -> true
                PAST_ROUND_SUMMARY -> false
            }
    }

    final override val viewModel: RoundSummaryViewModel

    // The factory ignores both of its arguments and returns the same source publisher, so
    // refresh() runs against roundSummaryViewDataPublisher again rather than a different source.
    private val refreshableRoundSummaryViewDataPublisher =
        RefreshablePublisher<DataState<RoundSummaryViewData, Throwable>>({ _, _ -> roundSummaryViewDataPublisher })

    // Holds the item between showing the confirmation dialog and receiving DELETE_MEDIA; it stays
    // null when nothing is awaiting confirmation.
    private var mediaToDelete: Media? = null

    // The back data key carries the score visibility picked on the previous screen
    override fun handleBackData(key: String?, serializedData: String?) {
        // A coroutine is needed because firstOrNull suspends until the logged-in member stream
        // yields a value. A key that ScoreVisibility.safeValueOf cannot map yields null, and
        // nothing happens. Analytics is recorded before the subclass applies the new visibility.
        viewModelScope.launch {
            ScoreVisibility.safeValueOf(key)?.let { scoreVisibility ->
                Analytics.trackScoreVisibilityChanged(
                    scoreVisibility,
                    loggedInMemberPublisher.filterValue().asFlow().firstOrNull()?.profileVisibility
                )
                updateVisibility(scoreVisibility)
            }
        }
    }

    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        // Unknown or null action ids fall through without effect; the delete case depends on
        // deleteMediaConfirmation having stored the media first.
        when (actionId) {
            "DELETE_MEDIA" -> deleteMediaConfirmed()
            "OPEN_APPLICATION_SETTING" -> navigationDelegate?.navigateToApplicationSetting()
            "ADD_MEDIA_FROM_GALLERY" -> openMediaLibraryAction()
            "ADD_PHOTO_FROM_CAMERA" -> takePictureAction()
        }
    }

    // Clearing after the delete means a second DELETE_MEDIA action for the same dialog does
    // nothing.
    private fun deleteMediaConfirmed() {
        mediaToDelete?.let {
            deleteMedia(it)
            mediaToDelete = null
        }
    }

    // The media is stored before the dialog is shown, so the later confirmation knows which item
    // to delete.
    private fun deleteMediaConfirmation(media: Media) {
        mediaToDelete = media
        navigationDelegate?.showDialog(
            dialogFactory.deleteMediaDialog().toJson()
        )
    }

    private fun tapMedia(media: Media) {
        // Reads the raw publisher, not the refreshable one. multiLet runs the block only when both
        // the state's value and its roundId are non-null; otherwise no navigation happens.
        Promise.from(roundSummaryViewDataPublisher)
            .onSuccess { viewData ->
                viewData.value().multiLet(viewData.value()?.roundId) { data, roundId ->
                    navigationDelegate?.navigateToRoundSocials(
                        RoundSocialsNavigationData(
                            SocialBasicInfo.ScoreInfo(
                                roundId.toString(),
                                data.renbeDorCardId
                            ),
                            OpenAction.ScrollToMedia(media.uniqueId),
                            data.header.dateInUnixMillis,
                            RoundSocialsSource.SCORE_SUMMARY
                        ).toJson()
                    )
                }
            }
    }

    // Only shows an error toast; no controller state is changed.
    fun addMediaFailed() {
        navigationDelegate?.showToast(
            i18N.get(KWordTranslation.ROUND_SUMMARY_MEDIA_ADD_MEDIA_ERROR),
            ToastStyle.ERROR
        )
    }

    // The helper checks permissionService and calls either the camera navigation or the dialog
    // callback with the dialog it builds from dialogFactory.
    private fun takePictureAction() {
        MediaNavigationHelpers.openCameraOrSettings(
            permissionService,
            dialogFactory,
            uiQueue,
            { navigationDelegate?.navigateToTakePicture() },
            { navigationDelegate?.showDialog(it) }
        )
    }

    // Same flow as takePictureAction, but for the photo library route.
    private fun openMediaLibraryAction() {
        MediaNavigationHelpers.openPhotoLibraryOrSettings(
            permissionService,
            dialogFactory,
            uiQueue,
            { navigationDelegate?.navigateToMediaGallery() },
            { navigationDelegate?.showDialog(it) }
        )
    }

    // Declared before healthStatsViewModel and the init block because property initializers run in
    // order and both read this value. It is built on the raw publisher, so a retry does not re-run
    // it.
    private val roundSummaryViewDataPublisherFilteredData = roundSummaryViewDataPublisher.filterValue()

    override fun onCleared() {
        super.onCleared()
        // Cancelling after super stops the back-data coroutines and the collection that feeds the
        // content StateFlow.
        viewModelScope.cancel()
    }

    // getGameDate waits for the first data value whose gameDate is non-null. Errors are sent to
    // uiQueue before the toast is shown, and date changes go to the subclass through
    // healthStatsDateUpdated.
    protected val healthStatsViewModel: HealthStatsViewModelImpl = HealthStatsViewModelImpl(
        i18N = i18N,
        healthStatsUseCase = healthStatsUseCase,
        analyticPostType = "holeByHole",
        getGameDate = {
            Promise.from(
                roundSummaryViewDataPublisherFilteredData.filterNotNull { it.gameDate }
            )
        },
        showError = { error ->
            uiQueue.dispatch {
                navigationDelegate?.showToast(error, ToastStyle.ERROR)
            }
        },
        dateUpdated = ::healthStatsDateUpdated,
        cancellableManager = cancellableManager,
    ).apply {
        // For a new round the section is hidden only when health stats are unavailable; both
        // past-round modes always hide it.
        when (mode) {
            ScoreSummaryMode.NEW_ROUND_SUMMARY -> {
                if (!healthStatsUseCase.isHealthStatsAvailable()) {
                    isHidden = true
                }
            }

            ScoreSummaryMode.PAST_ROUND_SUMMARY, ScoreSummaryMode.EDIT_PAST_ROUND_SUMMARY -> {
                isHidden = true
            }
        }
    }

    init {
        // Inside the anonymous view model below, this refers to that object, so the controller is
        // captured under its own name.
        val controller = this
        viewModel = object : MutableViewModel(), RoundSummaryViewModel {
            override val title: LabelViewModel = label { text = titleText.just() }

            override val backButton: ButtonViewModel = button {
                imageResource = StateSelector(GolfImageResource.NAV_CLOSE_BUTTON).just()
                action = ViewModelAction { controller.navigationDelegate?.close() }.just()
            }

            // Shares the round's scorecard, or the card of a score posted as a total.
            override val shareButton: ButtonViewModel = button {
                imageResource = StateSelector(GolfImageResource.SHARE_SCORECARD).just()
                // A new action is emitted for each data value, so the share target follows the
                // latest data. Hole-by-hole rounds open the scorecard share; other rounds open the
                // posted-score share.
                action = controller.roundSummaryViewDataPublisherFilteredData.map { data ->
                    ViewModelAction {
                        if (data.isHoleByHole) {
                            controller.navigationDelegate?.shareScorecard(ScorecardNavigationData(controller.mode.isEditing, true, true, true).toJson())
                        } else {
                            controller.navigationDelegate?.sharePostScore(SharePostScoreNavigationData(controller.mode.isEditing).toJson())
                        }
                    }
                }
            }

            // Shown until the first state of the round summary arrives, and while it reloads.
            override val loadingViewModel: ViewModel = MutableViewModel().apply {
                hidden = controller.refreshableRoundSummaryViewDataPublisher.map { !it.isPending(false) }
                    .startWith(false)
            }

            override val errorViewModel: EmptyViewViewModel = MutableEmptyViewViewModel(
                icon = GolfImageResource.GENERIC_ERROR_ICON.just(),
                title = controller.i18N.get(KWordTranslation.SCORE_SUMMARY_ERROR_TITLE).just(),
                message = controller.i18N.get(KWordTranslation.SCORE_SUMMARY_ERROR_MESSAGE).just(),
                buttonViewModel = button {
                    text = controller.i18N.get(KWordTranslation.GENERIC_RETRY).just()
                    imageResource = StateSelector(GolfImageResource.BUTTON_ARROW_RED).just()
                    // Retry only refreshes the wrapper; the loading and error views follow the new
                    // states it emits.
                    action = ViewModelAction { controller.refreshableRoundSummaryViewDataPublisher.refresh() }.just()
                },
                isDisplayed = controller.refreshableRoundSummaryViewDataPublisher.map { it.isError(false) }.startWith(false)
            )

            override fun updateSelectedDate(dateComponents: DateComponents) {
                // Converts the picked components to a Date and leaves the update to the subclass.
                controller.updateDate(dateComponents.date())
            }

            override val contentViewModel: RoundSummaryContentViewModel =
                object : GolfMutableViewModel(false.just()), RoundSummaryContentViewModel {

                    // Only states that carry a value pass filterValue, and combinePair pairs the
                    // latest data with the latest readiness flag. The StateFlow starts from null
                    // data with the section not ready, and each new pair builds a fresh
                    // RoundSummaryContentBuilder. The played-alone and tournament buttons are
                    // requested only when the data is non-null.
                    override val content: StateFlow<RoundSummaryContent?> = combinePair(
                        controller.refreshableRoundSummaryViewDataPublisher.filterValue().asFlow(),
                        controller.likeCommentsSectionReadyToShow.asFlow()
                    ).mapToStateFlow(controller.viewModelScope, null to false) { (data, likeAndCommentsSectionReadyToShow) ->
                        RoundSummaryContentBuilder(
                            i18N = controller.i18N,
                            mode = controller.mode,
                            navigationDelegate = { controller.navigationDelegate },
                            cancellableManager = controller.cancellableManager,
                            likesButtonContent = controller.likesButtonContent,
                            commentsButtonContent = controller.commentsButtonContent,
                            likesButtonTapAction = controller.likesButtonTapAction,
                            playedAloneButton = data?.let(controller::playedAloneButtonContent),
                            tournamentButton = data?.let(controller::tournamentButtonContent),
                            healthStatsViewModel = controller.healthStatsViewModel,
                            dialogFactory = controller.dialogFactory,
                            deleteMediaConfirmation = controller::deleteMediaConfirmation,
                            tapMedia = controller::tapMedia,
                            viewModelScope = controller.viewModelScope,
                            bottomSheetFactory = controller.bottomSheetFactory,
                            achievements = controller.achievements,
                            featureFlags = controller.featureFlags
                        ).build(data, likeAndCommentsSectionReadyToShow)
                    }

                    // lazy is required: this object is built in the base init, before subclass
                    // properties such as lateInitSecondaryButton exist, so reading them here
                    // directly would find them uninitialized.
                    override val secondaryButton by lazy { controller.lateInitSecondaryButton }
                    override val primaryButton by lazy { controller.lateInitPrimaryButton }
                    override val importingMedia: LoadingViewContent = LoadingViewContent.buildImportMedia(controller.i18N)
                }
        }
    }

    // Called from the back-data coroutine once analytics has been recorded.
    protected abstract fun updateVisibility(visibility: ScoreVisibility)

    // Receives the date chosen in the date picker, already converted from DateComponents.
    protected abstract fun updateDate(date: Date)

    // Reached only through the DELETE_MEDIA dialog action, after confirmation.
    protected abstract fun deleteMedia(media: Media)

    // Called back by the health stats view model when the user changes one of its dates.
    protected abstract fun healthStatsDateUpdated(
        type: HealthStatsDateType,
        date: DateTime?,
    )

    // This button and the one below are read lazily by the content view model on first access.
    abstract val lateInitPrimaryButton: LoadingButtonViewModel

    abstract val lateInitSecondaryButton: LoadingButtonViewModel

    // Each takes the local file path of captured media; a video also takes the path of its
    // thumbnail.
    abstract fun addPhoto(path: String)
    abstract fun addVideo(path: String, thumbnailPath: String)

    // Called with non-null data on each content rebuild; this one and the next return null when
    // the subclass has no button to show.
    abstract fun tournamentButtonContent(viewData: RoundSummaryViewData): YesNoButtonContent?
    abstract fun playedAloneButtonContent(viewData: RoundSummaryViewData): YesNoButtonContent?
}
