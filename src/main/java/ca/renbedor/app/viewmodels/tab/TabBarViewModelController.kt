/*
 * Builds the tab bar's view model and handles what its buttons do: four tabs, a central
 * start-or-resume button, a quick-start panel of three shortcuts, a location permission rationale
 * and an interstitial ad. The selected tab is kept in one behavior subject that each tab action
 * writes, and every tab's selected flag is derived from it, so at most one tab reads as selected.
 * Three of the tabs combine the use case's should-show flag with a loaded flag set by the ad's
 * callback, and show the ad only when both are true. When the view appears and the feature flag
 * allows, it polls on the given coroutine scope for a scorecard to receive, and that scope is
 * cancelled when the controller is cleared.
 */
package ca.renbedor.app.viewmodels.tab

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.home.TabNavigationInterstitialAdUseCase
import ca.renbedor.app.usecase.ongoinground.OngoingRoundUseCase
import ca.renbedor.app.usecase.score.send.ReceiveScorecardUseCase
import ca.renbedor.app.usecase.score.send.ReceiveScorecardViewData
import ca.renbedor.app.viewmodels.ads.MutableInterstitialAdViewModel
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.mutable.MutableTwoTextButtonViewModel
import ca.renbedor.app.viewmodels.permissions.mutable.MutablePermissionsRationaleViewModel
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreNavigationData
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleNavigationData
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData

import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.StateSelector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

/**
 * ongoingRoundUseCase and jsonParser are plain constructor parameters, not properties, and are
 * read only while the view model is built. jsonParser is captured by the start-new-round action.
 * The coroutine scope is cancelled in onCleared, so anything else launched on it stops along with
 * this controller.
 */
class TabBarViewModelController(
    ongoingRoundUseCase: OngoingRoundUseCase,
    private val receiveScoreCardUseCase: ReceiveScorecardUseCase,
    private val tabNavigationInterstitialAdUseCase: TabNavigationInterstitialAdUseCase,
    uiQueue: TrikotDispatchQueue,
    private val i18N: I18N,
    private val viewModelScope: CoroutineScope,
    jsonParser: Json,
    private val featureFlags: FeatureFlags,
) : BaseViewModelController<TabBarNavigationDelegate, TabBarViewModel>(uiQueue) {

    /**
     * Read once at construction as a publisher and combined with the loaded flag below, so later
     * emissions from the use case still reach the tab actions.
     */
    private val shouldShowInterstitialAd =
        tabNavigationInterstitialAdUseCase.shouldShowInterstitialAd
    override val analyticScreenName: String = "tabBar"
    private val ongoingRound: Publisher<Boolean> = ongoingRoundUseCase.hasOngoingRound
    /**
     * Starts at HOME, so the home tab shows as selected before any tap. Only the tab actions write
     * it, each one after asking the delegate to navigate.
     */
    private val selectedButton = Publishers.behaviorSubject(TabButton.HOME)
    /**
     * Stays false until the interstitial view model calls back after loading. Nothing in this
     * controller sets it back to false.
     */
    private val interstitialAdLoaded = Publishers.behaviorSubject(false)

    override val viewModel: TabBarViewModel = object : TabBarViewModel, MutableViewModel() {
        override val homeButton: MutableButtonViewModel =
            button {
                imageResource = just(StateSelector(GolfImageResource.HOME_TAB_ICON))
                text = just(i18N.get(KWordTranslation.TAB_HOME).uppercase())
                selected = selectedButton.map { it == TabButton.HOME }
                // Unlike the other three tabs, home is a fixed action with no ad check, so tapping
                // home never shows the interstitial.
                action = just(TrackableViewModelAction(AnalyticsEvents.clickHomeTab) {
                    navigationDelegate?.navigateToHome()
                    // Set even when the delegate is null, so the highlight can move without any
                    // navigation taking place.
                    selectedButton.value = TabButton.HOME
                })
            }
        override val golfersButton: MutableButtonViewModel =
            button {
                imageResource = just(StateSelector(GolfImageResource.GOLFERS_TAB_ICON))
                text = just(i18N.get(KWordTranslation.TAB_PROFILE).uppercase())
                selected = selectedButton.map { it == TabButton.GOLFERS }
                // A new action is built whenever either source emits, so the lambda always holds
                // the latest pair. For example, after the ad loads, the pair becomes (shouldShow,
                // true) and the next tap can show the ad.
                action =
                    shouldShowInterstitialAd.safeCombine(interstitialAdLoaded).map { (shouldShow, adIsLoaded) ->
                        TrackableViewModelAction(AnalyticsEvents.clickGolfersTab) {
                            // The ad is requested before navigating, so the interstitial appears
                            // over the screen change.
                            maybeShowInterstitialAd(shouldShow, adIsLoaded)
                            navigationDelegate?.navigateToMyProfile()
                            selectedButton.value = TabButton.GOLFERS
                        }
                    }
            }
        override val coursesButton: MutableButtonViewModel =
            button {
                imageResource = just(StateSelector(GolfImageResource.COURSES_TAB_ICON))
                text = just(i18N.get(KWordTranslation.TAB_COURSES).uppercase())
                selected = selectedButton.map { it == TabButton.COURSES }
                action =
                    shouldShowInterstitialAd.safeCombine(interstitialAdLoaded).map { (shouldShow, adIsLoaded) ->
                        TrackableViewModelAction(AnalyticsEvents.clickCoursesTab) {
                            // Same ad-then-navigate order as the golfers tab.
                            maybeShowInterstitialAd(shouldShow, adIsLoaded)
                            navigationDelegate?.navigateToCourses()
                            selectedButton.value = TabButton.COURSES
                        }
                    }
            }
        override val moreButton: MutableButtonViewModel =
            button {
                imageResource = just(StateSelector(GolfImageResource.MORE_TAB_ICON))
                text = just(i18N.get(KWordTranslation.TAB_MORE).uppercase())
                selected = selectedButton.map { it == TabButton.MORE }
                action =
                    shouldShowInterstitialAd.safeCombine(interstitialAdLoaded).map { (shouldShow, adIsLoaded) ->
                        TrackableViewModelAction(AnalyticsEvents.clickMoreTab) {
                            // Same ad-then-navigate order as the golfers tab.
                            maybeShowInterstitialAd(shouldShow, adIsLoaded)
                            navigationDelegate?.navigateToMore()
                            selectedButton.value = TabButton.MORE
                        }
                    }
            }
        override val mainActionButton: MutableButtonViewModel =
            button {
                // Image, selected state, text and action all map the same ongoing-round flag, so
                // they switch together when a round starts or ends.
                imageResource = ongoingRound.map {
                    if (it) {
                        StateSelector(GolfImageResource.CONTINUE_ROUND_ICON)
                    } else {
                        StateSelector(GolfImageResource.START_ROUND_PLUS_ICON)
                    }
                }
                selected = ongoingRound
                text = ongoingRound.map {
                    i18N.get(
                        if (it) KWordTranslation.RESUME_ROUND_BUTTON_TITLE
                        else KWordTranslation.START_NEW_ROUND_BUTTON_TITLE
                    ).uppercase()
                }
                action =
                    ongoingRound.map {
                        // With a round in progress the button resumes it directly. Without one it
                        // only opens or closes the quick-start panel and does not navigate.
                        if (it) {
                            TrackableViewModelAction(AnalyticsEvents.clickNavQuickContinueRound) {
                                navigationDelegate?.navigateToContinueRound(
                                    HoleByHoleNavigationData(false).toJson()
                                )
                            }
                        } else {
                            TrackableViewModelAction(AnalyticsEvents.clickNavQuickStart) {
                                navigationDelegate?.toggleStartRoundButtons()
                            }
                        }
                    }
            }
        override val closeOptionButton: MutableButtonViewModel =
            button {
                imageResource = just(StateSelector(GolfImageResource.MAIN_BUTTON_CLOSE))
                alpha = Publishers.never()
                action =
                    just(
                        TrackableViewModelAction(AnalyticsEvents.clickNavQuickStart) {
                            navigationDelegate?.toggleStartRoundButtons()
                        }
                    )
            }
        override val startNewRoundButton: MutableTwoTextButtonViewModel =
            MutableTwoTextButtonViewModel().apply {
                imageResource = just(StateSelector(GolfImageResource.START_ROUND_ICON))
                text = just(i18N.get(KWordTranslation.START_NEW_ROUND_TITLE))
                secondText = just(i18N.get(KWordTranslation.START_NEW_ROUND_SUB_TITLE))
                action =
                    just(
                        TrackableViewModelAction(AnalyticsEvents.clickNavQuickStartNewRound) {
                            navigationDelegate?.navigateToStartRound(
                                jsonParser.encodeToString(
                                    StartRoundNavigationData.serializer(),
                                    StartRoundNavigationData()
                                )
                            )
                        }
                    )
            }
        override val postScoreButton: MutableTwoTextButtonViewModel =
            MutableTwoTextButtonViewModel().apply {
                imageResource = just(StateSelector(GolfImageResource.POST_ROUND_ICON))
                text = just(i18N.get(KWordTranslation.POST_SCORE_TITLE))
                secondText = just(i18N.get(KWordTranslation.POST_SCORE_SUB_TITLE))
                action =
                    just(
                        TrackableViewModelAction(AnalyticsEvents.clickNavQuickStartPost) {
                            // Passes null to CreateScoreNavigationData, so the create-score screen
                            // opens without the value that argument would carry.
                            navigationDelegate?.navigateToCreateScore(CreateScoreNavigationData(null).toJson())
                        }
                    )
            }
        override val postStatusButton: MutableTwoTextButtonViewModel =
            MutableTwoTextButtonViewModel().apply {
                imageResource = just(StateSelector(GolfImageResource.POST_STATUS_ICON))
                text = just(i18N.get(KWordTranslation.POST_STATUS_TITLE))
                secondText = just(i18N.get(KWordTranslation.POST_STATUS_SUB_TITLE))
                action =
                    just(
                        TrackableViewModelAction(AnalyticsEvents.clickNavQuickStartPostStatus) {
                            navigationDelegate?.navigateToCreateStatus()
                        }
                    )
            }
        override val permissionsRationaleView: MutablePermissionsRationaleViewModel =
            MutablePermissionsRationaleViewModel(
                title = MutableLabelViewModel().apply {
                    text = just(i18N.get(KWordTranslation.COURSE_NEAREST_NO_ACCESS_TITLE))
                },
                message = MutableLabelViewModel().apply {
                    text = just(i18N.get(KWordTranslation.LOCATION_PERMISSION_RATIONALE_MESSAGE))
                },
                icon = MutableImageViewModel(
                    simpleImageFlowProvider(imageResource = GolfImageResource.LOCATION_RATIONALE_ICON)
                ),
                button = MutableButtonViewModel().apply {
                    text =
                        just(
                            i18N.get(KWordTranslation.LOCATION_PERMISSION_RATIONALE_BUTTON_LABEL)
                        )
                    imageResource = just(StateSelector(GolfImageResource.BUTTON_ARROW_RED))
                    action = Publishers.behaviorSubject()
                }
            )

        // The ad unit id is looked up through the translation service like display text. The load
        // callback is the only writer of the loaded flag, which makes the three ad-aware tabs
        // eligible to show the ad.
        override val interstitialAd = MutableInterstitialAdViewModel(
            i18N.get(KWordTranslation.AD_UNIT_ID_HOME_INTERSTITIAL)
        ) { interstitialAdLoaded.value = true }
    }

    override fun viewAppeared() {
        super.viewAppeared()
        // Each appearance launches a fresh check while the flag is on, so appearing twice quickly
        // can start two checks at once.
        if (featureFlags.scoringForEveryone) checkReceiveScorecard()
    }

    private fun checkReceiveScorecard() {
        viewModelScope.launch {
            // Runs inside the coroutine, so the fetch does not block the caller of viewAppeared.
            val receiveScorecard = receiveScoreCardUseCase.getReceiveScorecard()
            when (receiveScorecard) {
                is ReceiveScorecardViewData.Value -> navigationDelegate?.navigateToReceiveScorecard()
                ReceiveScorecardViewData.Empty -> Unit
                // Only this case loops, so polling continues until the use case returns a value or
                // empty, or the scope is cancelled.
                ReceiveScorecardViewData.NotApprovable -> scheduleCheckReceiveScoreCard()
            }
        }
    }

    private fun scheduleCheckReceiveScoreCard() {
        viewModelScope.launch {
            // Checks again after a short delay
            delay(2000L)
            // Each retry is a new coroutine rather than a deeper call, so the stack does not grow.
            // Three NotApprovable results in a row put the fourth fetch about 6000 ms after the
            // first, plus fetch time.
            checkReceiveScorecard()
        }
    }

    private fun maybeShowInterstitialAd(shouldShow: Boolean, adLoaded: Boolean) {
        // Both conditions are needed. If the use case allows an ad but none has loaded yet,
        // nothing is shown and nothing is marked as seen, so a later tab tap can still show it
        // once loading finishes.
        if (shouldShow && adLoaded) {
            navigationDelegate?.showInterstitial()
            // Recorded only after the delegate was asked to show the ad. Whether the should-show
            // publisher then emits false is up to the use case.
            tabNavigationInterstitialAdUseCase.setHasSeenInterstitialAd()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling after the base cleanup stops any pending two-second retry and any scorecard
        // fetch still running on this scope.
        viewModelScope.cancel()
    }
}
