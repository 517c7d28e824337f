/*
 * Declares the builders that turn home-feed view data into the HomeFeedTile variants shown in the
 * feed. Each builder takes an onItemSeen callback. Most also take navigationDelegate as a function
 * that returns a possibly null HomeNavigationDelegate, so the delegate is fetched when that
 * function is invoked rather than fixed when the tile is built.
 */
package ca.renbedor.app.vmd.home.factory

import ca.renbedor.app.model.Locale
import ca.renbedor.app.usecase.ads.AdsTargetingPropertiesViewData
import ca.renbedor.app.usecase.homefeed.HomeFeedTileViewData
import ca.renbedor.app.usecase.member.MembershipUseCase
import ca.renbedor.app.usecase.search.GolferViewData
import ca.renbedor.app.vmd.home.HomeFeedTile
import ca.renbedor.app.vmd.home.HomeNavigationDelegate
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.soywiz.klock.DateTimeTz

interface HomeFeedTileFactory {
    /**
     * Unlike the other builders it gets no view data: the ad is described by screenName, adUnitId,
     * optional targeting properties and its index, and loadingFailed is a separate callback from
     * onItemSeen.
     */
    fun createAdTile(
        screenName: String,
        adUnitId: String,
        adsTargetingProperties: AdsTargetingPropertiesViewData?,
        index: Int,
        loadingFailed: () -> Unit,
        onItemSeen: () -> Unit
    ): HomeFeedTile.AdTile

    /**
     * The status, score and become-member builders are the ones that also take uiQueue, a
     * TrikotDispatchQueue.
     */
    fun createStatusUpdateTile(
        viewData: HomeFeedTileViewData.StatusUpdateTileViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        uiQueue: TrikotDispatchQueue,
        onItemSeen: () -> Unit
    ): HomeFeedTile.StatusTile

    fun createScoreTile(
        viewData: HomeFeedTileViewData.ScoreTileViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        uiQueue: TrikotDispatchQueue,
        onItemSeen: () -> Unit
    ): HomeFeedTile.ScoreTile

    /**
     * Takes no view data, only a MembershipUseCase, yet returns the same PromotionalTile type as
     * createPromotionalTile.
     */
    fun createBecomeMemberTile(
        navigationDelegate: () -> HomeNavigationDelegate?,
        membershipUseCase: MembershipUseCase,
        uiQueue: TrikotDispatchQueue,
        onItemSeen: () -> Unit
    ): HomeFeedTile.PromotionalTile

    fun createNearestCourseTile(viewData: HomeFeedTileViewData.NearestCourseTileViewData, navigationDelegate: () -> HomeNavigationDelegate?, onItemSeen: () -> Unit): HomeFeedTile.NearestCourseTile

    fun createCoursePromoTile(
        viewData: HomeFeedTileViewData.CoursePromoTileViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        onItemSeen: () -> Unit
    ): HomeFeedTile.CoursePromoTile

    fun createMyGolfYearTile(viewData: HomeFeedTileViewData.MyGolfYearTileViewData, navigationDelegate: () -> HomeNavigationDelegate?, onItemSeen: () -> Unit): HomeFeedTile.MyGolfYearTile

    fun createSuggestedGolfersTile(golfers: List<GolferViewData>, navigationDelegate: () -> HomeNavigationDelegate?, onItemSeen: () -> Unit): HomeFeedTile.SuggestedGolfersTile

    fun createGameInProgressTile(viewData: HomeFeedTileViewData.GameInProgressTileViewData, navigationDelegate: () -> HomeNavigationDelegate?, onItemSeen: () -> Unit): HomeFeedTile.GameInProgressTile

    fun createPromotionalTile(
        viewData: HomeFeedTileViewData.SponsorPostTileViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        onItemSeen: () -> Unit
    ): HomeFeedTile.PromotionalTile

    /**
     * The only builder given the current time and a Locale, which the caller passes in rather than
     * having them read here.
     */
    fun createCompetitionTile(
        viewData: HomeFeedTileViewData.CompetitionTileViewData,
        navigationDelegate: () -> HomeNavigationDelegate?,
        now: DateTimeTz,
        locale: Locale,
        onItemSeen: () -> Unit
    ): HomeFeedTile.CompetitionTile
}
