/*
 * Builds the home feed screen's state: a list of tile view models, a golfer search button and
 * fixed header texts and logo. bind wires the list by combining the feed tiles, the ad visibility
 * flag, the first ad targeting value and the current locale, then turning each feed item into a
 * tile through HomeFeedTileFactory. When an ad fails to load, shouldDisplayAd becomes false, the
 * combination emits again and the rebuilt list has no ad tiles. When any of the last three shown
 * tiles is displayed, the feed use case is asked for another page.
 */
package ca.renbedor.app.vmd.home

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.animateExceptFirstValue
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCase
import ca.renbedor.app.usecase.homefeed.HomeFeedTileViewData
import ca.renbedor.app.usecase.homefeed.HomeFeedUseCase
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.usecase.member.MembershipUseCase
import ca.renbedor.app.vmd.common.VMDListViewModelAnimatableImpl
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.home.factory.HomeFeedTileFactory

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.soywiz.klock.DateTimeTz

/**
 * i18N is used only while the labels are built. uiQueue is passed through to the member, score and
 * status update tile factories and is not used here directly.
 */
class HomeViewModelImpl(
    i18N: I18N,
    private val localeUseCase: LocaleUseCase,
    private val adsCustomTargetingUseCase: AdsCustomTargetingUseCase,
    private val homeFeedUseCase: HomeFeedUseCase,
    private val membershipUseCase: MembershipUseCase,
    private val tileFactory: HomeFeedTileFactory,
    private val uiQueue: TrikotDispatchQueue,
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager),
    HomeViewModel {

    /**
     * Starts true so ad tiles show at first. An ad that fails to load sets it to false, which hides
     * every ad tile until HomeViewModelController sets it back to true on a later appearance.
     */
    internal val shouldDisplayAd = Publishers.behaviorSubject(true)

    /**
     * Also sent to every ad tile as its screen name, so the analytics name and the ad placement
     * use the same value.
     */
    override val screenName: String = "homeFeedSection"
    /**
     * Starts with the indicator off. The binding below then replaces the content on each
     * hasPendingRequests value and keeps the same icon, so only the indicator flag changes.
     */
    override val golferSearchButton = VMDButtonViewModelImpl<ImageWithIndicatorContent>(
        cancellableManager,
        content = ImageWithIndicatorContent(
            image = VMDGolfImageResource.GOLFER_SEARCH_BUTTON_ICON,
            hasRequestPending = false
        )
    ).apply {
        bindContent(
            homeFeedUseCase.hasPendingRequests().map {
                ImageWithIndicatorContent(
                    image = VMDGolfImageResource.GOLFER_SEARCH_BUTTON_ICON,
                    hasRequestPending = it
                )
            }
        )
    }
    /**
     * Both labels are resolved once, when the view model is built.
     */
    override val welcomeLabel: VMDTextViewModelImpl = text(i18N[KWordTranslation.HOME_TITLE])
    override val sponsorLabel: VMDTextViewModelImpl = text(i18N[KWordTranslation.POWERED_BY])
    override val sponsorLogo: VMDGolfImageResource =
        VMDGolfImageResource.AUDI_SPONSOR_LOGO_WITH_NAME
    /**
     * Gets its elements only through bind, so an unbound instance has no feed content.
     */
    override val tiles =
        VMDListViewModelAnimatableImpl<HomeFeedTile>(cancellableManager)

    /**
     * Must be called once to give the tile list its source and the search button its action. The
     * navigation delegate is passed as a function and is called only when a tile or button acts,
     * so a delegate that is set or cleared later is still used.
     */
    fun bind(navigationDelegate: () -> HomeNavigationDelegate?) {
        // The four sources are destructured in order in the map below. first() keeps only the
        // first targeting value, so later targeting changes never rebuild the list. The first
        // distinctUntilChanged skips unchanged inputs. The second skips a rebuilt list equal to
        // the one before, so the animation wrapper gets no duplicate emission.
        tiles.bindElementsAnimated(
            safeCombine(
                homeFeedUseCase.tiles(isRefresh = false),
                shouldDisplayAd,
                adsCustomTargetingUseCase.currentAdsTargetingProperties()
                    .first(),
                localeUseCase.currentLocale()
            ).distinctUntilChanged().map { (tiles, shouldDisplayAd, adsCustomTargetingData, locale) ->
                tiles.filter {
                    (it !is HomeFeedTileViewData.AdTile) || (it is HomeFeedTileViewData.AdTile && shouldDisplayAd == true)
                }.mapIndexed { index, it ->
                    // Requests the next page once one of the last tiles is displayed
                    val onRowDisplayed: () -> Unit = {
                        if (index + 1 > tiles.count { tile -> tile !is HomeFeedTileViewData.AdTile || shouldDisplayAd == true } - 3) {
                            // The threshold uses the number of tiles left after ads are filtered
                            // out, the same tiles that index counts. For example, with 10 displayed
                            // tiles any index from 7 to 9 requests more.
                            homeFeedUseCase.loadMoreIfNeeded()
                        }
                    }
                    // Each feed item kind maps to one factory call, and every row receives
                    // onRowDisplayed so paging works from any tile type. The ad tile's index is
                    // its position after filtering. Its loadingFailed handler writes
                    // shouldDisplayAd, which feeds back into safeCombine and rebuilds the whole
                    // list. A competition tile gets the time at which the list was last rebuilt,
                    // not the time it is shown. A score tile also reports a score view each time
                    // it is seen.
                    when (it) {
                        is HomeFeedTileViewData.BecomeMemberTile -> tileFactory.createBecomeMemberTile(
                            navigationDelegate,
                            membershipUseCase,
                            uiQueue,
                            onRowDisplayed
                        )
                        is HomeFeedTileViewData.SponsorPostTileViewData -> tileFactory.createPromotionalTile(
                            it,
                            navigationDelegate,
                            onRowDisplayed
                        )
                        is HomeFeedTileViewData.NearestCourseTileViewData -> tileFactory.createNearestCourseTile(
                            it,
                            navigationDelegate,
                            onRowDisplayed
                        )
                        is HomeFeedTileViewData.CoursePromoTileViewData -> tileFactory.createCoursePromoTile(
                            it,
                            navigationDelegate,
                            onRowDisplayed
                        )
                        is HomeFeedTileViewData.CompetitionTileViewData -> tileFactory.createCompetitionTile(
                            it,
                            navigationDelegate,
                            DateTimeTz.nowLocal(),
                            locale,
                            onRowDisplayed
                        )
                        is HomeFeedTileViewData.AdTile -> tileFactory.createAdTile(
                            screenName = screenName,
                            adUnitId = it.adUnit,
                            adsTargetingProperties = adsCustomTargetingData.value,
                            index = index,
                            loadingFailed = { this.shouldDisplayAd.value = false },
                            onItemSeen = onRowDisplayed
                        )
                        is HomeFeedTileViewData.GameInProgressTileViewData -> tileFactory.createGameInProgressTile(
                            it,
                            navigationDelegate,
                            onRowDisplayed
                        )
                        is HomeFeedTileViewData.ScoreTileViewData -> tileFactory.createScoreTile(
                            it,
                            navigationDelegate,
                            uiQueue,
                            onItemSeen = {
                                onRowDisplayed()
                                homeFeedUseCase.trackHomeFeedScoreViewed(
                                    it.renbeDorCardId,
                                    it.scoreId.toString()
                                )
                            }
                        )
                        is HomeFeedTileViewData.SuggestedGolfersViewData -> tileFactory.createSuggestedGolfersTile(
                            it.golfers,
                            navigationDelegate,
                            onRowDisplayed
                        )
                        is HomeFeedTileViewData.StatusUpdateTileViewData -> tileFactory.createStatusUpdateTile(
                            it,
                            navigationDelegate,
                            uiQueue,
                            onRowDisplayed
                        )
                        is HomeFeedTileViewData.MyGolfYearTileViewData -> tileFactory.createMyGolfYearTile(
                            it,
                            navigationDelegate,
                            onRowDisplayed
                        )
                        // Built directly, without the factory and without onRowDisplayed, so
                        // seeing this tile never requests a page by itself.
                        HomeFeedTileViewData.LoadingMoreTile -> HomeFeedTile.LoadingMoreTile()
                    }
                }
            }.distinctUntilChanged().animateExceptFirstValue(
                VMDAnimation.Tween()
            )
        )

        // The event is tracked before navigation, so a tap counts even when the delegate is null
        // and nothing opens.
        golferSearchButton.setAction {
            AnalyticsConfiguration.analyticsManager.trackEvent(
                AnalyticsEvents.viewGolfersSearch,
                emptyMap()
            )

            navigationDelegate()?.navigateToSearchMembers()
        }
    }

    /**
     * Plain fields that this class only sets to zero; they keep the list's scroll position across
     * rebuilds.
     */
    override var currentIndexPosition: Int = 0
    override var currentIndexScrollOffset: Int = 0
}
