/*
 * Turns profile data (handicap indexes, statistic summaries, score history entries, media items
 * and health stats) into ProfileTabContent cells, with loading, error and empty variants for each
 * section, plus section headers, a sponsor cell and ad cells. The public methods are thin entry
 * points. The content and loading variants of the handicap, statistics and health cells each go
 * through one private builder that takes an isLoading flag, so both states share one layout. Text
 * comes from lookups on the injected I18N, apart from caller-supplied labels and a few fixed
 * literals. Caller callbacks are attached with setAction inside the component builders, and the
 * factory keeps no state beyond its two dependencies.
 */
package ca.renbedor.app.vmd.profile.factory

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.ads.AdsTargetingPropertiesViewData
import ca.renbedor.app.usecase.healthstats.HealthStatItemViewData
import ca.renbedor.app.usecase.healthstats.HealthStatType
import ca.renbedor.app.usecase.member.scorehistory.ScoreHistoryItemViewData
import ca.renbedor.app.usecase.member.statistics.StatisticSummary
import ca.renbedor.app.usecase.member.statistics.StatisticSummaryType
import ca.renbedor.app.usecase.member.statistics.StatisticsSummaryViewData
import ca.renbedor.app.usecase.profile.ProfileMediaViewData
import ca.renbedor.app.viewmodels.ads.AdSize
import ca.renbedor.app.viewmodels.ads.AdsCustomTargeting
import ca.renbedor.app.vmd.common.AdContent
import ca.renbedor.app.vmd.profile.HandicapItem
import ca.renbedor.app.vmd.profile.MediaButtonContent
import ca.renbedor.app.vmd.profile.ProfileTabContent
import ca.renbedor.app.vmd.profile.StatisticSummaryItem
import ca.renbedor.app.vmd.profile.StatisticSummaryItemStyle

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

/**
 * The factory holds no mutable state. i18N supplies translated text, and cancellableManager is
 * handed to each button, list, text and image component built here.
 */
class ProfileTabContentFactoryImpl constructor(
    private val i18N: I18N,
    private val cancellableManager: CancellableManager,
) : ProfileTabContentFactory {

    /**
     * Content handicap variant: it forwards the caller's index strings and tap action with
     * isLoading = false, so the history button appears only when showViewHistory is true.
     */
    override fun createContentHandicapCell(
        handicapIndex: String,
        lowHandicapIndex: String,
        tapAction: (() -> Unit)?,
        showViewHistory: Boolean
    ): ProfileTabContent.HandicapCell = createHandicapCell(
        handicapIndex,
        lowHandicapIndex,
        tapAction,
        isLoading = false,
        showViewHistory
    )

    /**
     * Loading variant: it passes fixed index text with isLoading = true and no tap action.
     * Although showViewHistory is false, createHandicapCell still includes the history button,
     * because isLoading alone enables it.
     */
    override fun createLoadingHandicapCell(): ProfileTabContent.HandicapCell = createHandicapCell(
        "99.9",
        "99.9",
        isLoading = true,
        tapAction = null,
        showViewHistory = false
    )

    /**
     * Every error cell here follows one pattern: a fixed identifier, a section-specific translated
     * error message, and a retry button with translated retry text, a right-arrow image, and the
     * caller's retryAction as its action.
     */
    override fun createErrorHandicapCell(retryAction: () -> Unit): ProfileTabContent.ErrorCell {
        return ProfileTabContent.ErrorCell(
            identifier = "ErrorHandicapCell",
            errorMessage = i18N.get(KWordTranslation.PROFILE_PAGE_FETCH_PROFILE_ERROR),
            retryButton = VMDComponents.Button.withTextImage(
                content = VMDTextImagePairContent(
                    i18N.get(KWordTranslation.GENERIC_RETRY),
                    VMDGolfImageResource.BUTTON_RIGHT_ARROW
                ),
                cancellableManager = cancellableManager
            ) {
                // setAction runs inside the builder lambda, so the button is returned with
                // retryAction already bound.
                setAction(retryAction)
            }
        )
    }

    /**
     * Shared builder for both handicap states. A null index string falls back to the translated
     * empty-index text, so the HandicapItem value is never null.
     */
    private fun createHandicapCell(
        handicapIndexStatistic: String?,
        lowIndexStatistic: String?,
        tapAction: (() -> Unit)?,
        isLoading: Boolean,
        showViewHistory: Boolean
    ): ProfileTabContent.HandicapCell {
        val title = i18N.get(KWordTranslation.PROFILE_PAGE_HANDICAP_TITLE)
        val handicapItem = HandicapItem(
            value = handicapIndexStatistic ?: i18N.get(KWordTranslation.PROFILE_PAGE_HANDICAP_EMPTY_INDEX),
            title = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_SUMMARY_HANDICAP_TITLE)
        )
        val lowHandicapItem = HandicapItem(
            value = lowIndexStatistic ?: i18N.get(KWordTranslation.PROFILE_PAGE_HANDICAP_EMPTY_INDEX),
            title = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_SUMMARY_LOW_HANDICAP_TITLE)
        )

        // Built in every case; the return below decides whether the cell uses it.
        val historyButtonContent = VMDTextImagePairContent(
            i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_HANDICAP_HISTORY_BUTTON_TITLE),
            VMDGolfImageResource.HANDICAP_HISTORY_ICON
        )

        // viewHistory gets the history content when isLoading or showViewHistory is true,
        // otherwise null. For example, content with showViewHistory false gives null, while
        // loading (true, false) gives the button.
        return ProfileTabContent.HandicapCell(
            title = title,
            handicapIndex = handicapItem,
            lowIndex = lowHandicapItem,
            viewHistory = if (isLoading || showViewHistory) historyButtonContent else null,
            isLoading = isLoading,
            tapAction = tapAction
        )
    }

    /**
     * Content statistics variant: it renders the caller's statistics in their given order with
     * isLoading = false.
     */
    override fun createContentStatisticsSummaryCell(viewData: StatisticsSummaryViewData): ProfileTabContent.StatisticsSummaryCell =
        createStatisticsSummaryCell(viewData, false)

    /**
     * One entry for each of the eight StatisticSummaryType values handled in statisticsItem, all
     * with the same fixed text, so the loading grid has one item per type in this order.
     */
    override fun createLoadingStatisticsSummaryCell(): ProfileTabContent.StatisticsSummaryCell {
        val statistics = listOf(
            StatisticSummary("99.9", StatisticSummaryType.ROUND),
            StatisticSummary("99.9", StatisticSummaryType.PUTTING),
            StatisticSummary("99.9", StatisticSummaryType.GIR),
            StatisticSummary("99.9", StatisticSummaryType.PAR3),
            StatisticSummary("99.9", StatisticSummaryType.PAR4),
            StatisticSummary("99.9", StatisticSummaryType.PAR5),
            StatisticSummary("99.9", StatisticSummaryType.SCRAMBLING),
            StatisticSummary("99.9", StatisticSummaryType.DRIVING_ACCURACY),
        )
        // isLoading = true makes each item's identifier end in "_isLoading" and sets each item's
        // isLoading flag.
        return createStatisticsSummaryCell(StatisticsSummaryViewData(statistics), true)
    }

    /**
     * The retry action is bound exactly as in the handicap error cell; only the identifier and the
     * message differ.
     */
    override fun createErrorStatisticsSummaryCell(retryAction: () -> Unit): ProfileTabContent.ErrorCell {
        return ProfileTabContent.ErrorCell(
            identifier = "ErrorStatisticSummaryCell",
            errorMessage = i18N.get(KWordTranslation.PROFILE_PAGE_FETCH_STATS_ERROR),
            retryButton = VMDComponents.Button.withTextImage(
                content = VMDTextImagePairContent(
                    i18N.get(KWordTranslation.GENERIC_RETRY),
                    VMDGolfImageResource.BUTTON_RIGHT_ARROW
                ),
                cancellableManager = cancellableManager
            ) {
                setAction(retryAction)
            }
        )
    }

    /**
     * Wraps the items in a VMD list component that is created empty against cancellableManager and
     * then filled by assigning elements, so the cell exposes a list view model rather than a plain
     * List.
     */
    private fun createStatisticsSummaryCell(
        viewData: StatisticsSummaryViewData,
        isLoading: Boolean
    ): ProfileTabContent.StatisticsSummaryCell {
        val statisticSummaryItems = VMDComponents.List.empty<StatisticSummaryItem>(cancellableManager).apply {
            elements = statisticsItem(viewData, isLoading)
        }
        return ProfileTabContent.StatisticsSummaryCell(statisticSummaryItems)
    }

    /**
     * Maps each statistic to exactly one item, keeping input order; an empty statistics list gives
     * an empty item list. The when has one branch per StatisticSummaryType and no else, so a new
     * enum value will not compile until a branch is added here.
     */
    private fun statisticsItem(
        viewData: StatisticsSummaryViewData,
        isLoading: Boolean
    ): List<StatisticSummaryItem> {
        return viewData.statistics.map {
            // The identifier is the enum name plus this suffix. ROUND gives "ROUND" for content
            // and "ROUND_isLoading" while loading, so a loading item and the content item that
            // replaces it never share an identifier.
            val suffixIdentifier = if (isLoading) "_isLoading" else ""
            when (it.type) {
                StatisticSummaryType.ROUND -> {
                    // Every branch puts "0.0" in place of a null statistic value and copies
                    // isLoading onto the item.
                    StatisticSummaryItem(
                        identifier = "${it.type.name}${suffixIdentifier}",
                        title = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_ROUND_TITLE),
                        subtitle = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_ROUND_SUBTITLE),
                        value = it.value ?: "0.0",
                        icon = VMDGolfImageResource.PROFILE_STATISTIC_ROUND_ICON,
                        style = StatisticSummaryItemStyle.TURQUOISE,
                        isLoading = isLoading
                    )
                }

                StatisticSummaryType.PUTTING -> {
                    StatisticSummaryItem(
                        identifier = "${it.type.name}${suffixIdentifier}",
                        title = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_PUTTING_TITLE),
                        subtitle = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_PUTTING_SUBTITLE),
                        value = it.value ?: "0.0",
                        icon = VMDGolfImageResource.PROFILE_STATISTIC_PUTTING_ICON,
                        style = StatisticSummaryItemStyle.RED,
                        isLoading = isLoading
                    )
                }

                // GIR reads its title and subtitle from the DRIVING_GIR translation keys.
                StatisticSummaryType.GIR -> {
                    StatisticSummaryItem(
                        identifier = "${it.type.name}${suffixIdentifier}",
                        title = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_DRIVING_GIR_TITLE),
                        subtitle = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_DRIVING_GIR_SUBTITLE),
                        value = it.value ?: "0.0",
                        icon = VMDGolfImageResource.PROFILE_STATISTIC_GIR_ICON,
                        style = StatisticSummaryItemStyle.BLUE,
                        isLoading = isLoading
                    )
                }

                // PAR3, PAR4 and PAR5 share the par-performance title, the par icon and the GREEN
                // style, and differ only in subtitle. The subtitle is therefore what tells these
                // three items apart on screen.
                StatisticSummaryType.PAR3 -> {
                    StatisticSummaryItem(
                        identifier = "${it.type.name}${suffixIdentifier}",
                        title = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_PAR_PERFORMANCE_TITLE),
                        subtitle = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_PAR_3_PERFORMANCE_SUBTITLE),
                        value = it.value ?: "0.0",
                        icon = VMDGolfImageResource.PROFILE_STATISTIC_PAR_ICON,
                        style = StatisticSummaryItemStyle.GREEN,
                        isLoading = isLoading
                    )
                }

                StatisticSummaryType.PAR4 -> {
                    StatisticSummaryItem(
                        identifier = "${it.type.name}${suffixIdentifier}",
                        title = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_PAR_PERFORMANCE_TITLE),
                        subtitle = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_PAR_4_PERFORMANCE_SUBTITLE),
                        value = it.value ?: "0.0",
                        icon = VMDGolfImageResource.PROFILE_STATISTIC_PAR_ICON,
                        style = StatisticSummaryItemStyle.GREEN,
                        isLoading = isLoading
                    )
                }

                StatisticSummaryType.PAR5 -> {
                    StatisticSummaryItem(
                        identifier = "${it.type.name}${suffixIdentifier}",
                        title = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_PAR_PERFORMANCE_TITLE),
                        subtitle = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_PAR_5_PERFORMANCE_SUBTITLE),
                        value = it.value ?: "0.0",
                        icon = VMDGolfImageResource.PROFILE_STATISTIC_PAR_ICON,
                        style = StatisticSummaryItemStyle.GREEN,
                        isLoading = isLoading
                    )
                }

                // SCRAMBLING uses the scoring icon with the ORANGE style.
                StatisticSummaryType.SCRAMBLING -> {
                    StatisticSummaryItem(
                        identifier = "${it.type.name}${suffixIdentifier}",
                        title = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_SCRAMBLING_TITLE),
                        subtitle = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_SCRAMBLING_SUBTITLE),
                        value = it.value ?: "0.0",
                        icon = VMDGolfImageResource.PROFILE_STATISTIC_SCORING_ICON,
                        style = StatisticSummaryItemStyle.ORANGE,
                        isLoading = isLoading
                    )
                }

                // DRIVING_ACCURACY is the only type with the MINT style.
                StatisticSummaryType.DRIVING_ACCURACY -> {
                    StatisticSummaryItem(
                        identifier = "${it.type.name}${suffixIdentifier}",
                        title = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_DRIVING_ACCURACY_TITLE),
                        subtitle = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_DRIVING_ACCURACY_SUBTITLE),
                        value = it.value ?: "0.0",
                        icon = VMDGolfImageResource.PROFILE_STATISTIC_DRIVING_ACCURACY_ICON,
                        style = StatisticSummaryItemStyle.MINT,
                        isLoading = isLoading
                    )
                }
            }
        }
    }

    /**
     * Builds one score history row. dateAndHoles uppercases only the date part and joins it to
     * holes with " | ". The game-type text chosen by the when is uppercased as a whole. The
     * differential label is null when differential is null; otherwise it is the translated label,
     * a space and the value, all uppercased.
     */
    override fun createScoreCell(
        isMember: Boolean,
        viewData: ScoreHistoryItemViewData,
        tapAction: () -> Unit
    ): ProfileTabContent.ScoreCell {
        return ProfileTabContent.ScoreCell(
            identifier = viewData.id,
            dateAndHoles = "${viewData.playedOnDate.uppercase()} | ${viewData.holes}",
            gameType = when (viewData.gameType) {
                // UNKNOWN game types share the stroke-play label. The when covers every
                // HoleByHoleGameType, so a new value must be mapped here.
                HoleByHoleGameType.STROKE_PLAY, HoleByHoleGameType.UNKNOWN -> i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_HOLE_BY_HOLE_STROKE_PLAY)
                HoleByHoleGameType.SKINS_GAME -> i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_HOLE_BY_HOLE_SKINS_GAME)
                HoleByHoleGameType.MATCH_PLAY -> i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_HOLE_BY_HOLE_MATCH_PLAY)
            }.uppercase(),
            courseName = viewData.courseName,
            scoreValue = scoreLabel(isMember, viewData),
            scoreDifferential = viewData.differential?.let {
                "${i18N.get(KWordTranslation.SCORE_DIFFERENTIAL)} $it".uppercase()
            },
            pccLabel = if (viewData.pccAdjustment != null) {
                // The label appears only when a PCC adjustment exists; the adjustment value itself
                // is not part of the text.
                i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_PCC_LABEL).uppercase()
            } else {
                // null hides the PCC label entirely.
                null
            },
            usedInHandicapCalculationImage = if (viewData.isUsedInHandicapCalculation) VMDGolfImageResource.USED_IN_HANDICAP_CALCULATION_ICON else null,
            isLoading = false,
            tapAction = tapAction
        )
    }

    /**
     * Picks the displayed score. Match play and skins entries without a member score history id
     * show "--". Otherwise a member sees the adjusted score when one exists, and everyone else
     * sees the gross score.
     */
    private fun scoreLabel(
        isMember: Boolean,
        scoreHistoryItemViewData: ScoreHistoryItemViewData
    ): String? {
        // True for both MATCH_PLAY and SKINS_GAME entries whose memberScoreHistory.id is null;
        // STROKE_PLAY and UNKNOWN entries never take the "--" path.
        val isMatchPlayWithoutMemberScoreId =
            (scoreHistoryItemViewData.gameType == HoleByHoleGameType.MATCH_PLAY ||
                    scoreHistoryItemViewData.gameType == HoleByHoleGameType.SKINS_GAME) &&
                    scoreHistoryItemViewData.memberScoreHistory.id == null
        return if (isMatchPlayWithoutMemberScoreId) {
            "--"
        } else {
            // Example: STROKE_PLAY with adjustedScore "72" and gross "75" gives "72" when isMember
            // is true and "75" when it is false. A member whose adjustedScore is null also gets
            // "75".
            if (isMember && scoreHistoryItemViewData.adjustedScore != null) {
                scoreHistoryItemViewData.adjustedScore
            } else {
                scoreHistoryItemViewData.gross
            }
        }
    }

    /**
     * Loading score row. The caller supplies the identifier so several loading rows can coexist in
     * one list. It has fixed literal texts, no tap action, no differential, no PCC label, no
     * handicap icon, and isLoading = true.
     */
    override fun createLoadingScoreCell(identifier: String): ProfileTabContent.ScoreCell =
        ProfileTabContent.ScoreCell(
            identifier = identifier,
            dateAndHoles = "2023-01-01 | 18 holes",
            gameType = "Loading game type",
            courseName = i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_COURSE_UNDISCLOSED),
            scoreValue = "99.9",
            usedInHandicapCalculationImage = null,
            isLoading = true,
            tapAction = null,
            scoreDifferential = null,
            pccLabel = null
        )

    /**
     * Score error cell, wired for retry like the other error cells, with the fetch-score message.
     */
    override fun createErrorScoreCell(retryAction: () -> Unit): ProfileTabContent.ErrorCell {
        return ProfileTabContent.ErrorCell(
            identifier = "ErrorCourseCell",
            errorMessage = i18N.get(KWordTranslation.PROFILE_PAGE_FETCH_SCORE_ERROR),
            retryButton = VMDComponents.Button.withTextImage(
                content = VMDTextImagePairContent(
                    i18N.get(KWordTranslation.GENERIC_RETRY),
                    VMDGolfImageResource.BUTTON_RIGHT_ARROW
                ),
                cancellableManager = cancellableManager
            ) {
                setAction(retryAction)
            }
        )
    }

    /**
     * Empty score history cell with a title, a message and a small icon (isBigIcon false); it
     * carries no action button.
     */
    override fun createEmptyScoreCell(): ProfileTabContent.EmptyCell = ProfileTabContent.EmptyCell(
        identifier = "EMPTY_SCORE_CELL",
        title = i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_EMPTY_TITLE),
        message = i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_EMPTY_MESSAGE),
        image = VMDGolfImageResource.EMPTY_SCORE_HISTORY_ICON,
        isBigIcon = false
    )

    /**
     * Media tile. The button's content is a remote image loaded from imageUrl, with the light
     * loading image resource passed alongside. uniqueId becomes the cell identifier, and only
     * video items get the play icon.
     */
    override fun createMediaCell(viewData: ProfileMediaViewData, tapAction: () -> Unit): ProfileTabContent.MediaCell {
        return ProfileTabContent.MediaCell(
            identifier = viewData.uniqueId,
            button = VMDButtonViewModelImpl(
                cancellableManager = cancellableManager,
                content = MediaButtonContent(
                    VMDComponents.Image.remote(
                        viewData.imageUrl,
                        VMDGolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
                        cancellableManager
                    )
                )
            ).apply {
                // apply binds tapAction on the freshly created button before the button is stored
                // in the cell.
                setAction(tapAction)
            },
            playIcon = if (viewData.isVideo) VMDGolfImageResource.PLAY_VIDEO_ICON else null,
            isLoading = false
        )
    }

    /**
     * Returns fourteen loading tiles with identifiers loading_1 to loading_14. Each identifier is
     * distinct, and the count is fixed here no matter how many media items later load.
     */
    override fun createLoadingMediaCells(): List<ProfileTabContent.MediaCell> = listOf(
        createLoadingMediaCell("loading_1"),
        createLoadingMediaCell("loading_2"),
        createLoadingMediaCell("loading_3"),
        createLoadingMediaCell("loading_4"),
        createLoadingMediaCell("loading_5"),
        createLoadingMediaCell("loading_6"),
        createLoadingMediaCell("loading_7"),
        createLoadingMediaCell("loading_8"),
        createLoadingMediaCell("loading_9"),
        createLoadingMediaCell("loading_10"),
        createLoadingMediaCell("loading_11"),
        createLoadingMediaCell("loading_12"),
        createLoadingMediaCell("loading_13"),
        createLoadingMediaCell("loading_14"),
    )

    /**
     * Loading tile: the remote image gets a null URL together with the light loading resource, the
     * button has no action bound, there is no play icon, and isLoading is true.
     */
    private fun createLoadingMediaCell(identifier: String) = ProfileTabContent.MediaCell(
        identifier = identifier,
        button = VMDButtonViewModelImpl(
            cancellableManager = cancellableManager,
            content = MediaButtonContent(
                VMDComponents.Image.remote(null, VMDGolfImageResource.LOADING_PLACE_HOLDER_LIGHT, cancellableManager)
            )
        ),
        playIcon = null,
        isLoading = true
    )

    /**
     * Media error cell, wired for retry like the other error cells.
     */
    override fun createErrorMediaCell(retryAction: () -> Unit): ProfileTabContent.ErrorCell {
        return ProfileTabContent.ErrorCell(
            identifier = "ErrorMediaCell",
            errorMessage = i18N.get(KWordTranslation.PROFILE_PAGE_FETCH_MEDIA_ERROR),
            retryButton = VMDComponents.Button.withTextImage(
                content = VMDTextImagePairContent(
                    i18N.get(KWordTranslation.GENERIC_RETRY),
                    VMDGolfImageResource.BUTTON_RIGHT_ARROW
                ),
                cancellableManager = cancellableManager
            ) {
                setAction(retryAction)
            }
        )
    }

    /**
     * The title depends on whose profile is shown and, for another member's profile, whether it is
     * public or private. The when covers all three EmptyMediaContext values. Message is null and
     * isBigIcon is true, unlike the score and health-stat empty cells.
     */
    override fun createEmptyMediaCell(context: ProfileTabContentFactory.EmptyMediaContext): ProfileTabContent.EmptyCell =
        ProfileTabContent.EmptyCell(
            identifier = "MEDIA_EMPTY_CELL",
            title = when (context) {
                ProfileTabContentFactory.EmptyMediaContext.MY_PROFILE -> i18N.get(KWordTranslation.PROFILE_PAGE_NO_MEDIA)
                ProfileTabContentFactory.EmptyMediaContext.OTHER_PROFILE_PUBLIC -> i18N.get(KWordTranslation.PROFILE_PAGE_NO_MEDIA_OTHER)
                ProfileTabContentFactory.EmptyMediaContext.OTHER_PROFILE_PRIVATE -> i18N.get(KWordTranslation.PROFILE_PAGE_NO_MEDIA_OTHER_PRIVATE)
            },
            message = null,
            image = VMDGolfImageResource.EMPTY_MEDIA_ICON,
            isBigIcon = true
        )

    /**
     * Each section header differs only in its fixed identifier and translated title. The caller
     * provides the button label and action, which createSectionHeader turns into a filter button.
     */
    override fun createStatisticsSummaryHeader(buttonLabel: String, buttonAction: () -> Unit) =
        createSectionHeader(
            identifier = "STATISTICS_SUMMARY_HEADER",
            title = i18N.get(KWordTranslation.PROFILE_PAGE_STATISTICS_TITLE),
            buttonLabel = buttonLabel,
            buttonAction = buttonAction
        )

    override fun createScoreHistoryHeader(buttonLabel: String, buttonAction: () -> Unit) =
        createSectionHeader(
            identifier = "SCORE_HISTORY_HEADER",
            title = i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_TITLE),
            buttonLabel = buttonLabel,
            buttonAction = buttonAction
        )

    override fun createHealthStatsHeader(buttonLabel: String, buttonAction: () -> Unit) =
        createSectionHeader(
            identifier = "HEALTH_STATS_HEADER",
            title = i18N.get(KWordTranslation.PROFILE_PAGE_HEALTH_STATS_SECTION_TITLE),
            buttonLabel = buttonLabel,
            buttonAction = buttonAction
        )

    /**
     * Content health stat cell; its identifier is the type name with no suffix.
     */
    override fun createHealthStatCell(viewData: HealthStatItemViewData): ProfileTabContent.HealthStatCell =
        createHealthStatContentCell(viewData, false)

    /**
     * The icon, name and value all come from methods on the view data; the name and value calls
     * receive i18N for their text. When loading, the identifier gets "_isLoading" appended, for
     * example HEART_RATE_isLoading.
     */
    private fun createHealthStatContentCell(viewData: HealthStatItemViewData, isLoading: Boolean): ProfileTabContent.HealthStatCell =
        ProfileTabContent.HealthStatCell(
            identifier = "${viewData.type.name}${if (isLoading) "_isLoading" else ""}",
            icon = viewData.icon(),
            statName = viewData.displayName(i18N),
            statValue = viewData.formattedValue(i18N),
            isLoading = isLoading
        )

    /**
     * Three loading cells, one each for steps, calories and heart rate, built from fixed numeric
     * values through the same builder so they are formatted the same way as content cells.
     * isLoading = true keeps their identifiers distinct from content cells of the same type.
     */
    override fun createLoadingHealthStatsCells(): List<ProfileTabContent.HealthStatCell> = listOf(
        createHealthStatContentCell(HealthStatItemViewData(HealthStatType.NUMBER_OF_STEPS, 999), isLoading = true),
        createHealthStatContentCell(HealthStatItemViewData(HealthStatType.CALORIES_BURNED, 999), isLoading = true),
        createHealthStatContentCell(HealthStatItemViewData(HealthStatType.HEART_RATE, 80), isLoading = true)
    )

    /**
     * Health stats error cell, wired for retry like the other error cells.
     */
    override fun createErrorHealthStatsCell(retryAction: () -> Unit): ProfileTabContent.ErrorCell = ProfileTabContent.ErrorCell(
        identifier = "ErrorHealthStatsCell",
        errorMessage = i18N.get(KWordTranslation.PROFILE_PAGE_FETCH_HEALTH_STATS_ERROR),
        retryButton = VMDComponents.Button.withTextImage(
            content = VMDTextImagePairContent(
                i18N.get(KWordTranslation.GENERIC_RETRY),
                VMDGolfImageResource.BUTTON_RIGHT_ARROW
            ),
            cancellableManager = cancellableManager
        ) {
            setAction(retryAction)
        }
    )

    /**
     * The permission button exists only when a request callback is passed. A null callback leaves
     * actionButton null, so the caller decides whether a permission request is offered.
     */
    override fun createEmptyHealthStatsCell(requestPermissionAction: (() -> Unit)?): ProfileTabContent.EmptyCell = ProfileTabContent.EmptyCell(
        identifier = "HEALTH_STATS_EMPTY_CELL",
        title = i18N.get(KWordTranslation.PROFILE_PAGE_NO_HEALTH_STATS_TITLE),
        message = i18N.get(KWordTranslation.PROFILE_PAGE_NO_HEALTH_STATS_MESSAGE),
        image = VMDGolfImageResource.EMPTY_HEALTH_STATS_ICON,
        isBigIcon = false,
        actionButton = requestPermissionAction?.let { action ->
            VMDComponents.Button.withText(
                text = i18N.get(KWordTranslation.HEALTH_STATS_ASK_PERMISSION_BUTTON),
                cancellableManager = cancellableManager
            ) {
                // The button is returned with the caller's action already bound.
                setAction(action)
            }
        }
    )

    /**
     * Sponsor cell with a fixed identifier, an uppercased translated label and a logo image
     * resource; it takes no input.
     */
    override fun createSponsorCell(): ProfileTabContent.SponsorCell = ProfileTabContent.SponsorCell(
        identifier = "SPONSOR_CELL",
        sponsorLabel = i18N.get(KWordTranslation.BDO_SPONSOR_ADVANCED_STATS_BY).uppercase(),
        sponsorImage = VMDGolfImageResource.BDO_LOGO
    )

    /**
     * Builds an ad cell for one slot in the score history list, identified by index.
     */
    override fun createScoreHistoryAdCell(
        index: Int,
        adsTargetingProperties: AdsTargetingPropertiesViewData?,
        screenName: String,
        loadingFailed: () -> Unit
    ): ProfileTabContent.AdCell {
        // The unit id is the translated base id, then "MEDIUM_RECTANGLE", then the index. For a
        // base id B and index 3 it is B + "MEDIUM_RECTANGLE3", so each slot index gives a distinct
        // id.
        val adUnitId = i18N.get(KWordTranslation.AD_UNIT_ID_LEADERBOARD_BIG_BOX) + "MEDIUM_RECTANGLE" + (index)
        // The cell identifier prefixes that unit id with "AdCell_", so two ad cells built with the
        // same index would share an identifier.
        val id = "AdCell_$adUnitId"
        // AdContent's identifier is the bare translated base id, while adUnitId also carries the
        // size and index. Targeting properties are built from the optional view data plus the
        // screen name, and loadingFailed is passed through unchanged.
        val adContent = AdContent(
            adUnitId = adUnitId,
            identifier = i18N.get(KWordTranslation.AD_UNIT_ID_LEADERBOARD_BIG_BOX),
            adSize = AdSize.MEDIUM_RECTANGLE,
            title = VMDComponents.Text.withContent(
                i18N.get(KWordTranslation.AD_TITLE).uppercase(),
                cancellableManager
            ),
            targetingProperties = AdsCustomTargeting.buildTargetingProperties(
                i18N = i18N,
                adsTargetingPropertiesViewData = adsTargetingProperties,
                screenName = screenName
            ),
            loadingFailed = loadingFailed
        )
        return ProfileTabContent.AdCell(
            id,
            adContent
        )
    }

    /**
     * Header builder: the filter button shows the caller's label next to the filter icon and runs
     * buttonAction when tapped.
     */
    private fun createSectionHeader(
        identifier: String,
        title: String,
        buttonLabel: String,
        buttonAction: () -> Unit
    ) = ProfileTabContent.SectionHeader(
        identifier = identifier,
        title = title,
        filterButton = VMDComponents.Button.withTextImage(
            content = VMDTextImagePairContent(buttonLabel, VMDGolfImageResource.FILTER_ICON),
            cancellableManager = cancellableManager
        ) {
            setAction(buttonAction)
        }
    )
}
