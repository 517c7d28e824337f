/*
 * Drives the home screen: it takes a HomeViewModelImpl from the factory, binds it to the
 * navigation delegate in onCreate, and turns lifecycle callbacks and dialog results into
 * navigation. Every appearance may request notification permission and shows the promotional
 * dialog if it has not been seen. The first appearance may route to the user agreement. Later
 * appearances re-arm the ad flag once more than a minute has passed, refresh the feed tiles and
 * may open the rate-my-app screen. Dialog action ids and back data are parsed into navigation
 * calls.
 */
package ca.renbedor.app.vmd.home

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.DeviceType
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.OpenUrlBackData
import ca.renbedor.app.model.PromotionalDialogType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.agreement.UserAgreementUseCase
import ca.renbedor.app.usecase.application.ApplicationUseCase
import ca.renbedor.app.usecase.device.DeviceInformationUseCase
import ca.renbedor.app.usecase.homefeed.HomeFeedUseCase
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.usecase.promotional.PromotionalDialogUseCase
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.viewmodels.dialog.PromotionalPage
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreNavigationData
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class HomeViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val i18N: I18N,
    localeUseCase: LocaleUseCase,
    private val promotionalDialogUseCase: PromotionalDialogUseCase,
    private val homeFeedUseCase: HomeFeedUseCase,
    private val userAgreementUseCase: UserAgreementUseCase,
    private val applicationUseCase: ApplicationUseCase,
    private val uiQueue: TrikotDispatchQueue,
    private val deviceInformationUseCase: DeviceInformationUseCase
) :
    VMDBaseViewModelController<HomeViewModel, HomeNavigationDelegate>() {
    /**
     * Dialog action ids take the form action, delimiter, integer course id, for example
     * startRound|42 or postScore|7. handleDialogAction splits on ACTION_ID_DELIMITER to get both
     * parts back.
     */
    companion object {
        const val START_ROUND_ACTION_ID = "startRound"
        const val POST_SCORE_ACTION_ID = "postScore"
        const val ACTION_ID_DELIMITER = "|"
        const val RESET_ADS_FLAG_DURATION_IN_MILLISECONDS = 60 * 1_000 // 1 minute
    }

    override val viewModel: HomeViewModelImpl = viewModelFactory.createHome(cancellableManager)
    /**
     * The same value is passed to both the seen check and the mark-as-seen call, so both calls
     * refer to the same dialog.
     */
    private val currentPromotionalDialog = PromotionalDialogType.NONE
    /**
     * The view model's ad flag; onAppearSubsequent sets it back to true at most once per minute.
     */
    private val shouldDisplayAd = viewModel.shouldDisplayAd

    /**
     * Starts at construction time, so the ad flag is first re-armed only on a subsequent
     * appearance that comes more than a minute after the controller is created.
     */
    private var lastAdsResetTime = Date.now
    /**
     * Built once at construction from the current locale. Locale.EN picks the English watch image
     * and any other locale picks the French one, while the texts come from i18N. Every display
     * reuses this same resolved data.
     */
    private val promotionalDialogDataPromise =
        Promise.from(localeUseCase.currentLocale()).onSuccessReturn { locale ->
            val data = DialogNavigationData(
                style = DialogStyle.PROMOTIONAL,
                null,
                null,
                null,
                emptyList(),
                promotionalPages = listOf(
                    PromotionalPage(
                        image = if (locale == Locale.EN) GolfImageResource.PROMOTION_POP_UP_WATCH_EN else GolfImageResource.PROMOTION_POP_UP_WATCH_FR,
                        title = i18N.get(KWordTranslation.PROMOTIONAL_FEATURE_APPLE_WATCH_TITLE),
                        message = i18N.get(KWordTranslation.PROMOTIONAL_FEATURE_APPLE_WATCH_MESSAGE),
                        buttonTitle = i18N.get(KWordTranslation.GENERIC_OK)
                    )
                )
            )

            Promise.resolve(data)
        }

    override fun onCreate() {
        super.onCreate()
        // Passes a property reference rather than the delegate's current value, so the view model
        // can read the delegate when it needs it instead of keeping one captured now.
        viewModel.bind(this::navigationDelegate)
    }

    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        actionId?.let {
            // The contains test is only a rough filter, because the exact action name is matched
            // against parts[0] below. An id like xstartRound|5 passes here but triggers nothing.
            if (it.contains(START_ROUND_ACTION_ID) || it.contains(POST_SCORE_ACTION_ID)) {
                val parts = it.split(ACTION_ID_DELIMITER)
                // Only ids with exactly two parts are accepted. startRound|42 gives courseId 42,
                // while startRound|4|2 (three parts) and postScore|abc (non-numeric id) are
                // ignored.
                if (parts.size == 2) {
                    parts[1].toIntOrNull()?.let { courseId ->
                        when (parts[0]) {
                            START_ROUND_ACTION_ID -> {
                                navigationDelegate?.navigateToStartRound(
                                    StartRoundNavigationData(courseId = courseId).toJson()
                                )
                            }

                            POST_SCORE_ACTION_ID -> {
                                navigationDelegate?.navigateToCreateScore(
                                    CreateScoreNavigationData(
                                        courseId = courseId
                                    ).toJson()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun handleBackData(key: String?, serializedData: String?) {
        when (key) {
            "handle_back_data_open_url" -> {
                serializedData?.let {
                    // decodeFromString throws if the payload is not valid OpenUrlBackData JSON.
                    // Other keys and a null payload are ignored.
                    val data = Json.decodeFromString(OpenUrlBackData.serializer(), it)

                    navigationDelegate?.navigateToUrl(url = data.url)
                }
            }
        }
    }

    override fun onAppear() {
        super.onAppear()

        // Checked on every appearance, not just the first, so the request is made whenever the use
        // case reports that it is needed.
        if (applicationUseCase.shouldRequestNotificationsAuthorization) {
            navigationDelegate?.requestNotificationAuthorization()
        }

        displayPromotionalDialogIfUnseen()
    }

    private fun displayPromotionalDialogIfUnseen() {
        // Chains the seen check into the cached dialog data. An unseen dialog yields
        // promotionalDialogDataPromise and a seen one yields a rejected promise, so the onSuccess
        // block below runs only for an unseen dialog.
        Promise.from(promotionalDialogUseCase.hasSeenPromotionalDialog(promotionalDialog = currentPromotionalDialog))
            .onSuccessReturn { seen ->
                if (!seen) {
                    promotionalDialogDataPromise
                } else {
                    Promise.reject(Throwable())
                }
            }.onSuccess { promotionalDialogData ->
                uiQueue.dispatch {
                    navigationDelegate?.showDialog(serializedData = promotionalDialogData.toJson())
                    // Marking the dialog as seen right after showing it keeps later appearances
                    // from showing it again.
                    promotionalDialogUseCase.markPromotionalDialogAsSeen(promotionalDialog = currentPromotionalDialog)

                    // Watch ownership is tracked once per dialog display. With a watch, the event
                    // sent depends on the device type; without one, a single no-watch event is
                    // sent.
                    val hasWatch = deviceInformationUseCase.hasWatch()
                    if (hasWatch) {
                        when (deviceInformationUseCase.deviceType) {
                            DeviceType.Ios -> AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.userHasWatchIos, emptyMap())
                            DeviceType.Android -> AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.userHasWatchAndroid, emptyMap())
                        }
                    } else {
                        AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.userHasntWatch, emptyMap())
                    }
                }
            }
    }

    override fun onAppearFirst() {
        super.onAppearFirst()
        userAgreementUseCase.shouldAskForUserAgreement().onSuccess { shouldAskForUserAgreement ->
            if (shouldAskForUserAgreement) {
                // The agreement is recorded as seen as soon as the prompt is decided, before the
                // navigation is dispatched to uiQueue.
                userAgreementUseCase.setUserAgreementSeen()

                uiQueue.dispatch {
                    navigationDelegate?.navigateToUserAgreement()
                }
            }
        }
    }

    override fun onAppearSubsequent() {
        val currentDate = Date.now
        // Reset the flag to show the ads once a minute has passed
        if (currentDate.epoch - lastAdsResetTime.epoch > RESET_ADS_FLAG_DURATION_IN_MILLISECONDS) {
            shouldDisplayAd.setValue(true)
            lastAdsResetTime = currentDate
        }
        // Tiles are refreshed on each subsequent appearance, whatever the state of the ad timer.
        homeFeedUseCase.refreshTiles()
        if (applicationUseCase.shouldLaunchRateMyAppOnHomePage) {
            // Marked as seen before navigating, following the same mark-then-show order as the
            // promotional dialog and the user agreement.
            applicationUseCase.markRateMyAppAsSeenOnHomePage()

            navigationDelegate?.navigateToRateMyApp()
        }
    }
}
