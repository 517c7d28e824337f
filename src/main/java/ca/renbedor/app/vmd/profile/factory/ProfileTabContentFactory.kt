/*
 * Declares a builder for every cell a profile tab list can show, so callers get ProfileTabContent
 * values without building them by hand. Score history, media, handicap, statistics summary and
 * health stats each have loading, error and content builders, and media, score and health stats
 * also have empty builders. Behaviour is passed in as callbacks: error builders take a retry
 * action, headers take a button label and action, and content builders take tap actions.
 */
package ca.renbedor.app.vmd.profile.factory

import ca.renbedor.app.usecase.ads.AdsTargetingPropertiesViewData
import ca.renbedor.app.usecase.healthstats.HealthStatItemViewData
import ca.renbedor.app.usecase.member.scorehistory.ScoreHistoryItemViewData
import ca.renbedor.app.usecase.member.statistics.StatisticsSummaryViewData
import ca.renbedor.app.usecase.profile.ProfileMediaViewData
import ca.renbedor.app.vmd.profile.ProfileTabContent

interface ProfileTabContentFactory {
    /**
     * Passed to createEmptyMediaCell so one builder can return different empty media cells for the
     * user's own profile and for another profile that is public or private.
     */
    enum class EmptyMediaContext {
        MY_PROFILE,
        OTHER_PROFILE_PUBLIC,
        OTHER_PROFILE_PRIVATE
    }

    fun createEmptyMediaCell(context: EmptyMediaContext): ProfileTabContent.EmptyCell
    fun createEmptyScoreCell(): ProfileTabContent.EmptyCell
    fun createErrorScoreCell(retryAction: () -> Unit): ProfileTabContent.ErrorCell
    fun createErrorHandicapCell(retryAction: () -> Unit): ProfileTabContent.ErrorCell
    fun createErrorStatisticsSummaryCell(retryAction: () -> Unit): ProfileTabContent.ErrorCell
    fun createErrorMediaCell(retryAction: () -> Unit): ProfileTabContent.ErrorCell
    /**
     * This is the only loading builder that takes an identifier, so a caller can create several
     * score placeholders that each carry their own identifier.
     */
    fun createLoadingScoreCell(identifier: String): ProfileTabContent.ScoreCell
    /**
     * Returns a list instead of a single cell, and the implementation decides how many
     * placeholders it holds.
     */
    fun createLoadingMediaCells(): List<ProfileTabContent.MediaCell>
    fun createLoadingHandicapCell(): ProfileTabContent.HandicapCell
    fun createLoadingStatisticsSummaryCell(): ProfileTabContent.StatisticsSummaryCell
    fun createScoreHistoryHeader(buttonLabel: String, buttonAction: () -> Unit): ProfileTabContent.SectionHeader
    fun createStatisticsSummaryHeader(buttonLabel: String, buttonAction: () -> Unit): ProfileTabContent.SectionHeader
    fun createContentStatisticsSummaryCell(viewData: StatisticsSummaryViewData): ProfileTabContent.StatisticsSummaryCell
    /**
     * tapAction may be null, which leaves the cell with no tap handler. showViewHistory tells the
     * implementation whether to include the view-history part.
     */
    fun createContentHandicapCell(
        handicapIndex: String,
        lowHandicapIndex: String,
        tapAction: (() -> Unit)?,
        showViewHistory: Boolean
    ): ProfileTabContent.HandicapCell

    fun createSponsorCell(): ProfileTabContent.SponsorCell
    fun createMediaCell(viewData: ProfileMediaViewData, tapAction: () -> Unit): ProfileTabContent.MediaCell
    fun createScoreCell(
        isMember: Boolean,
        viewData: ScoreHistoryItemViewData,
        tapAction: () -> Unit
    ): ProfileTabContent.ScoreCell

    /**
     * loadingFailed is a callback that the ad cell can call when its ad does not load.
     */
    fun createScoreHistoryAdCell(
        index: Int,
        adsTargetingProperties: AdsTargetingPropertiesViewData?,
        screenName: String,
        loadingFailed: () -> Unit
    ): ProfileTabContent.AdCell

    fun createHealthStatsHeader(buttonLabel: String, buttonAction: () -> Unit): ProfileTabContent.SectionHeader
    /**
     * Because requestPermissionAction defaults to null, callers with nothing to request can call
     * this with no argument.
     */
    fun createEmptyHealthStatsCell(requestPermissionAction: (() -> Unit)? = null): ProfileTabContent.EmptyCell
    fun createErrorHealthStatsCell(retryAction: () -> Unit): ProfileTabContent.ErrorCell
    fun createLoadingHealthStatsCells(): List<ProfileTabContent.HealthStatCell>
    fun createHealthStatCell(viewData: HealthStatItemViewData): ProfileTabContent.HealthStatCell
}
