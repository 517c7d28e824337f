/*
 * Builds the display state of one leaderboard section: translated column headers, a reactive list
 * of player and ad rows, and an optional empty-state label. The headers are fixed at construction,
 * while bind wires the publishers that drive everything else. The player list is combined with the
 * filter flag to hide the headers and choose the empty label, and with the ad targeting data to
 * build rows. rows and emptyLabel stay null until bind has been called and its publishers emit.
 */
package ca.renbedor.app.vmd.competition.leaderboard.subviewmodels

import ca.renbedor.app.helper.formatter.toFlagAssetName
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.ads.AdsTargetingPropertiesViewData
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardItemViewData
import ca.renbedor.app.viewmodels.ads.AdsCustomTargeting
import ca.renbedor.app.vmd.common.AdContent
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsNavigationData

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published

import org.reactivestreams.Publisher

/**
 * titleKey is translated once, at construction. When emptyKey is null, an empty list that is not
 * caused by a filter shows no label.
 */
class CompetitionLeaderboardSectionViewModelImpl(
    titleKey: KWordTranslation,
    private val emptyKey: KWordTranslation?,
    private val i18N: I18N,
    cancellableManager: CancellableManager
) : VMDViewModelImpl(cancellableManager), CompetitionLeaderboardSectionViewModel {

    override val title: VMDTextViewModelImpl = VMDComponents.Text.withContent(i18N.get(titleKey), cancellableManager)
    /**
     * Starts with no text; bind fills it from the current round.
     */
    override val roundScoreTitle: VMDTextViewModelImpl = VMDComponents.Text.empty(cancellableManager)
    override val thruTitle: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(i18N.get(KWordTranslation.COMPETITION_PLAYER_DETAILS_SCORE_THRU), cancellableManager)
    override val totalTitle: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(i18N.get(KWordTranslation.COMPETITION_PLAYER_DETAILS_SCORE_TOTAL), cancellableManager)

    /**
     * Null while there are no players. Because the value is published, the view is notified when
     * bind swaps in a new list.
     */
    override val rows: VMDListViewModel<CompetitionLeaderboardRow>? by published(null, this)
    override val emptyLabel: VMDTextViewModel? by published(null, this)

    fun bind(
        playersViewData: Publisher<List<CompetitionLeaderboardItemViewData>>,
        adsTargetingPropertiesPublisher: Publisher<Optional<AdsTargetingPropertiesViewData>>,
        emptyBecauseOfFilter: Publisher<Boolean>,
        currentRound: Publisher<Int>,
        findPlayerOnCourseButtonAction: (String) -> Unit,
        playerTapped: (playerData: CompetitionPlayerDetailsNavigationData) -> Unit
    ) {
        // For example, round 3 gives the header text "R3".
        roundScoreTitle.bindText(currentRound.map { round -> "R$round" })
        // The headers are hidden only when the list is empty for a reason other than the filter.
        // If the filter emptied it, the headers stay visible above the "no match" label.
        val hiddenCriteria = playersViewData.safeCombine(emptyBecauseOfFilter)
            .map { (viewData, emptyBecauseOfFilter) -> viewData.isEmpty() && !emptyBecauseOfFilter }

        roundScoreTitle.bindHidden(hiddenCriteria)
        thruTitle.bindHidden(hiddenCriteria)
        totalTitle.bindHidden(hiddenCriteria)

        // The ad targeting publisher is combined here so ad rows are rebuilt when targeting
        // changes. Each emission creates a new list view model, so earlier rows are replaced
        // rather than updated.
        val rowsPublisher = playersViewData.safeCombine(adsTargetingPropertiesPublisher)
            .map { (players, adsTargetingProperties) ->
                if (players.isNotEmpty()) {
                    // The new list shares this view model's cancellableManager.
                    VMDListViewModelImpl<CompetitionLeaderboardRow>(cancellableManager).apply {
                        elements = players.map { item ->
                            when (item) {
                                is CompetitionLeaderboardItemViewData.PlayerViewData -> buildPlayerContent(item, findPlayerOnCourseButtonAction, playerTapped)
                                is CompetitionLeaderboardItemViewData.AdViewData -> buildAdContent(item, adsTargetingProperties.value)
                            }
                        }
                    }
                } else {
                    // Null rather than an empty list, so the view has no list to show and relies
                    // on emptyLabel instead.
                    null
                }
            }
        // Points the rows property at the new publisher, so its emissions become the values of
        // rows.
        updatePropertyPublisher(::rows, cancellableManager, newPublisher = rowsPublisher)

        val emptyLabelPublisher = playersViewData.safeCombine(emptyBecauseOfFilter)
            .map { (players, emptyBecauseOfFilter) ->
                when {
                    // The filter case is checked first, so a filtered-out empty list always gets
                    // the "no match" text, even when emptyKey is set.
                    emptyBecauseOfFilter && players.isEmpty() -> VMDComponents.Text.withContent(
                        i18N.get(KWordTranslation.COMPETITION_LEADERBOARD_FILTER_NO_MATCH),
                        cancellableManager
                    )
                    // With a non-empty list, or an empty list and no emptyKey, the label is null.
                    players.isEmpty() && emptyKey != null -> VMDComponents.Text.withContent(i18N.get(emptyKey), cancellableManager)
                    else -> null
                }
            }
        updatePropertyPublisher(::emptyLabel, cancellableManager, newPublisher = emptyLabelPublisher)
    }

    private fun buildPlayerContent(
        viewData: CompetitionLeaderboardItemViewData.PlayerViewData,
        findPlayerOnCourseButtonAction: (String) -> Unit,
        playerTapped: (playerData: CompetitionPlayerDetailsNavigationData) -> Unit
    ): CompetitionLeaderboardRow.PlayerRowContent {
        // The row identifier is the player id converted to a string.
        return CompetitionLeaderboardRow.PlayerRowContent(
            identifier = viewData.id.toString(),
            rank = viewData.rank,
            flag = viewData.countryCode.toFlagAssetName(),
            name = viewData.shortName,
            favoriteIcon = if (viewData.isFavorite) VMDGolfImageResource.SMALL_FAVORITE_ICON else null,
            roundScore = viewData.roundScore,
            thru = viewData.thru,
            totalScore = viewData.totalScore,
            tapAction = {
                playerTapped(
                    CompetitionPlayerDetailsNavigationData(
                        playerId = viewData.id,
                        imageUrl = viewData.imageUrl,
                        imagePlaceholder = viewData.placeHolderImage,
                        flag = viewData.countryCode.toFlagAssetName(),
                        fullName = viewData.fullName,
                        findPlayedOnCourseButtonAction = findPlayerOnCourseButtonAction
                    )
                )
            }
        )
    }

    private fun buildAdContent(
        viewData: CompetitionLeaderboardItemViewData.AdViewData,
        adsTargetingPropertiesViewData: AdsTargetingPropertiesViewData?
    ): CompetitionLeaderboardRow.AdRowContent {
        // The ad row's identifier is the ad's uniqueId, unlike player rows, which use the player
        // id.
        return CompetitionLeaderboardRow.AdRowContent(
            adContent = AdContent(
                identifier = viewData.uniqueId,
                adUnitId = viewData.adUnitId,
                adSize = viewData.adSize,
                title = VMDComponents.Text.withContent(i18N.get(KWordTranslation.COMPETITION_ADS_TITLE).uppercase(), cancellableManager),
                targetingProperties = AdsCustomTargeting.buildTargetingProperties(
                    i18N = i18N,
                    adsTargetingPropertiesViewData = adsTargetingPropertiesViewData,
                    screenName = "tournamentLeaderboard"
                ),
                loadingFailed = viewData.loadingFailed
            )
        )
    }
}
