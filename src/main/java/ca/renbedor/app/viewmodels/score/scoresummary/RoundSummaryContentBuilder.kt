/*
 * Turns a nullable RoundSummaryViewData into the ordered list of RoundSummaryItem entries that
 * make up the round summary screen. build is the single entry point: it appends sections in a
 * fixed order, and each section is gated by the screen mode, the view data, or which optional
 * collaborators were supplied. Each private helper produces one item, or a title followed by its
 * item. Button actions look up the navigation delegate only when tapped, so no navigation happens
 * if it is null at that moment. The likes, comments and achievements flows are turned into state
 * flows in viewModelScope every time an item using them is built.
 */
package ca.renbedor.app.viewmodels.score.scoresummary

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.analytics.RoundSocialsSource
import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.extensions.eagerlyStateIn
import ca.renbedor.app.extensions.nowLocal
import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.model.HoleByHoleMatchPlay
import ca.renbedor.app.model.HoleByHoleSkinsGame
import ca.renbedor.app.model.Media
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.profile.AccessLevel.FULL_ACCESS
import ca.renbedor.app.usecase.profile.AccessLevel.LIMITED
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryPlayerViewData
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryViewData
import ca.renbedor.app.viewmodels.achievement.AchievementContent
import ca.renbedor.app.viewmodels.common.AvatarContent
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.GolfButtonStyle
import ca.renbedor.app.viewmodels.common.SponsorContent
import ca.renbedor.app.viewmodels.common.YesNoButtonContent
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.viewmodels.score.createscore.components
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryContent
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryItem
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryPlayerStyle
import ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel.RoundSummaryMediaViewModelImpl
import ca.renbedor.app.viewmodels.score.scoresummary.AbstractScoreSummaryViewModelController.ScoreSummaryMode
import ca.renbedor.app.viewmodels.score.scoresummary.AbstractScoreSummaryViewModelController.ScoreSummaryMode.EDIT_PAST_ROUND_SUMMARY
import ca.renbedor.app.viewmodels.score.scoresummary.AbstractScoreSummaryViewModelController.ScoreSummaryMode.NEW_ROUND_SUMMARY
import ca.renbedor.app.viewmodels.score.scoresummary.AbstractScoreSummaryViewModelController.ScoreSummaryMode.PAST_ROUND_SUMMARY
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.healthstats.HealthStatsViewModel
import ca.renbedor.app.vmd.roundSocials.OpenAction
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationData
import ca.renbedor.app.vmd.scorecard.ScorecardNavigationData

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.soywiz.klock.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Holds the collaborators the section builders share. navigationDelegate is a function rather than
 * a value, so the delegate is read at tap time and not when the content is built. The likes,
 * comments and achievements flows are only collected once build produces items that wrap them.
 * playedAloneButton and tournamentButton may each be null, and that decides whether the options
 * section appears.
 */
class RoundSummaryContentBuilder(
    private val i18N: I18N,
    private val mode: ScoreSummaryMode,
    private val navigationDelegate: () -> ScoreSummaryNavigationDelegate?,
    private val cancellableManager: CancellableManager,
    private val likesButtonContent: Flow<PilotTextImageContent>,
    private val commentsButtonContent: Flow<PilotTextImageContent>,
    private val likesButtonTapAction: () -> Unit,
    private val playedAloneButton: YesNoButtonContent?,
    private val tournamentButton: YesNoButtonContent?,
    private val healthStatsViewModel: HealthStatsViewModel,
    private val dialogFactory: DialogFactory,
    private val deleteMediaConfirmation: (Media) -> Unit,
    private val tapMedia: (Media) -> Unit,
    private val viewModelScope: CoroutineScope,
    private val bottomSheetFactory: BottomSheetFactory,
    private val achievements: Flow<List<AchievementContent>>,
    private val featureFlags: FeatureFlags
) {
    /**
     * A null viewData yields an empty RoundSummaryContent, not null. Otherwise the header always
     * comes first and the visibility section, when shown, comes last, so the order of the add
     * calls below is the on-screen order. Example: a PAST_ROUND_SUMMARY stroke-play round with
     * LIMITED access, no skins or match play, and no option buttons gets no sponsor, media or
     * likes/comments sections. It ends up as the header, the date picker and visibility sections
     * if the mode enables them, the player sections, and the health stats item if that view model
     * is not hidden.
     */
    fun build(viewData: RoundSummaryViewData?, likesCommentsReady: Boolean) =
        viewData?.let { nonNullViewData ->
            RoundSummaryContent(
                buildList {
                    add(buildHeader(nonNullViewData))

                    // The sponsor appears for every game type except stroke play; see
                    // getShowSponsor.
                    if (getShowSponsor(nonNullViewData)) {
                        add(buildSponsor())
                    }

                    if (mode.showDatePicker) {
                        addAll(buildDatePicker(nonNullViewData))
                    }
                    if (getShowMedia(nonNullViewData)) {
                        addAll(buildMedia(nonNullViewData))
                    }
                    if (showLikesComments(nonNullViewData, likesCommentsReady)) {
                        add(buildLikesComments(nonNullViewData))
                    }
                    // Skins and match play results are added independently, so both appear if the
                    // view data carries both.
                    nonNullViewData.skinsGame?.let { skinsGame -> add(buildSkinsGame(nonNullViewData, skinsGame)) }
                    nonNullViewData.matchPlay?.let { matchPlay -> add(buildMatchPlayResult(nonNullViewData, matchPlay)) }
                    // This summary is driven by the view data's stats; the HealthStats item added
                    // further down depends only on healthStatsViewModel, so either can appear
                    // without the other.
                    if (nonNullViewData.healthStats.isNotEmpty()) {
                        add(buildHealthStatsSummary(nonNullViewData))
                    }
                    nonNullViewData.memberPlayer?.let { player ->
                        addAll(buildMemberPlayer(player))
                    }
                    if (nonNullViewData.otherPlayers.isNotEmpty()) {
                        addAll(buildOtherPlayers(nonNullViewData.otherPlayers))
                    }
                    // The section appears when at least one button exists; buildOptions drops
                    // whichever one is null.
                    if (playedAloneButton != null || tournamentButton != null) {
                        addAll(buildOptions(playedAloneButton, tournamentButton))
                    }
                    if (!healthStatsViewModel.isHidden) {
                        add(RoundSummaryItem.HealthStats("healthStats", healthStatsViewModel))
                    }
                    if (mode.showVisibilityButton) {
                        addAll(buildVisibility(nonNullViewData))
                    }
                }
            )
        } ?: RoundSummaryContent(listOf())

    /**
     * The date is uppercased here, not in the view data. The scorecard button is built and then
     * discarded through takeIf unless the round is hole by hole, so non-hole-by-hole rounds get a
     * null button. isEditing is true in both the past and edit-past modes and false only for a new
     * round summary.
     */
    private fun buildHeader(viewData: RoundSummaryViewData) =
        RoundSummaryItem.Header(
            date = viewData.header.date.uppercase(),
            separatorDot = GolfPilotImageResource.SEPARATOR_RED_DOT,
            holesCount = getHolesCount(viewData),
            courseName = viewData.header.courseName,
            viewScorecardButton = PilotButton(
                content = stateFlowOf(GolfButtonContent(
                    i18N.get(KWordTranslation.ROUND_SUMMARY_VIEW_SCORECARD),
                    leadingIcon = GolfPilotImageResource.SCORECARD_ICON,
                    style = GolfButtonStyle.UNDEFINED
                )),
                action = {
                    Analytics.trackEvent(AnalyticsEvents.clickScorecardViewScorecard)
                    navigationDelegate()?.navigateToScorecard(
                        ScorecardNavigationData(
                            isEditing = mode != NEW_ROUND_SUMMARY,
                            isFullVersion = false,
                            displayHeader = true
                        ).toJson()
                    )
                }
            ).takeIf { viewData.isHoleByHole }
        )

    /**
     * When gameDate is null the button shows an empty label. Tapping it seeds the picker with the
     * game date, or with today's local date if there is none, split into components.
     */
    private fun buildDatePicker(viewData: RoundSummaryViewData) =
        listOf(
            RoundSummaryItem.Title(title = i18N.get(KWordTranslation.CREATE_SCORE_DATE_TITLE).uppercase()),
            RoundSummaryItem.Button(
                identifier = "DateButton",
                content = PilotButton(
                    content = stateFlowOf(GolfButtonContent(
                        text = (viewData.gameDate?.format("dd/MM/yyyy") ?: ""),
                        leadingIcon = GolfPilotImageResource.CREATE_SCORE_DATE_INPUT_ICON,
                        style = GolfButtonStyle.WHITE
                    )),
                    action = {
                        navigationDelegate()?.showDatePicker((viewData.gameDate ?: Date.nowLocal()).components())
                    }
                )
            )
        )

    /**
     * canEditMedia drives four things at once: the title key, whether a description is shown,
     * whether an add tile leads the list, and which action each media tile gets. Each tile gets
     * exactly one of delete or tap. Example: in an editable mode with two medias the list is the
     * add tile plus two tiles that can be deleted but not tapped. In a read-only mode it is the
     * two tiles only, tappable and not deletable.
     */
    private fun buildMedia(viewData: RoundSummaryViewData) =
        listOf(
            RoundSummaryItem.Title(
                title = if (mode.canEditMedia) {
                    i18N.get(KWordTranslation.ROUND_SUMMARY_MEDIA_ADD_TITLE).uppercase()
                } else {
                    i18N.get(KWordTranslation.ROUND_SUMMARY_MEDIA_TITLE).uppercase()
                }
            ),
            RoundSummaryItem.Media(
                description = i18N.get(KWordTranslation.ROUND_SUMMARY_MEDIA_ADD_DESCRIPTION).takeIf { mode.canEditMedia },
                items = buildList {
                    // The add tile is placed before the existing medias and is told whether the
                    // list is empty, so it can render differently for a round with no media.
                    if (mode.canEditMedia) {
                        add(
                            RoundSummaryMediaViewModelImpl.buildAddMediaItem(
                                i18N = i18N,
                                hasNoMedias = viewData.medias.isEmpty(),
                                cancellableManager = cancellableManager,
                                tapAction = this@RoundSummaryContentBuilder::addMedia
                            )
                        )
                    }
                    // Each lambda captures its own media, so a delete or tap always targets the
                    // tile it belongs to.
                    viewData.medias.forEach {
                        add(
                            RoundSummaryMediaViewModelImpl.buildMediaItem(
                                cancellableManager = cancellableManager,
                                mediaViewData = it,
                                deleteAction = {
                                    deleteMediaConfirmation(it)
                                }.takeIf { mode.canEditMedia },
                                tapAction = {
                                    tapMedia(it)
                                }.takeIf { !mode.canEditMedia }
                            )
                        )
                    }
                }
            )
        )

    /**
     * Opens the add-media action sheet by passing its JSON form to the navigation delegate; it is
     * referenced as the add tile's tap action.
     */
    private fun addMedia() {
        navigationDelegate()?.showDialog(dialogFactory.addMediaActionSheet().toJson())
    }

    /**
     * Both buttons start with empty text and a null image until their source flows emit, because
     * eagerlyStateIn needs an initial value. Because the state flows are created in viewModelScope
     * on each build call, every rebuild starts new collections. The likes tap is delegated
     * entirely to likesButtonTapAction.
     */
    private fun buildLikesComments(viewData: RoundSummaryViewData) =
        RoundSummaryItem.LikesComments(
            likesButton = likesButtonContent
                .eagerlyStateIn(initialValue = PilotTextImageContent("", null), scope = viewModelScope)
                .let { likesButtonContentFlow ->
                    PilotButton(
                        content = likesButtonContentFlow,
                        action = likesButtonTapAction
                    )
                },
            commentsButton = commentsButtonContent
                .eagerlyStateIn(initialValue = PilotTextImageContent("", null), scope = viewModelScope)
                .let { commentsButtonContentFlow ->
                    PilotButton(
                        content = commentsButtonContentFlow,
                        action = {
                            viewData.roundId?.let { roundId ->
                                navigationDelegate()?.navigateToRoundSocials(
                                    RoundSocialsNavigationData(
                                        socialInfo = SocialBasicInfo.ScoreInfo(
                                            scoreId = roundId.toString(),
                                            memberId = viewData.renbeDorCardId
                                        ),
                                        openAction = OpenAction.ScrollToBottom,
                                        dateInUnixMillis = viewData.header.dateInUnixMillis,
                                        source = RoundSocialsSource.SCORE_SUMMARY
                                    ).toJson()
                                )
                            }
                        }
                    )
                }
        )

    /**
     * One row per health stat, in the view data's order; icon, name and formatted value all come
     * from the stat itself.
     */
    private fun buildHealthStatsSummary(viewData: RoundSummaryViewData) =
        RoundSummaryItem.HealthStatsSummary(
            title = i18N.get(KWordTranslation.HEALTH_STATS_SECTION_TITLE),
            stats = viewData.healthStats.map { stat ->
                RoundSummaryItem.HealthStatsSummary.StatRow(
                    icon = PilotLocalImageContent(stat.pilotIcon()),
                    name = stat.displayName(i18N),
                    value = stat.formattedValue(i18N)
                )
            }
        )

    /**
     * The identifier embeds comparableId, so a different member player yields a distinct Players
     * item rather than reusing one.
     */
    private fun buildMemberPlayer(viewData: RoundSummaryPlayerViewData) =
        listOf(
            RoundSummaryItem.Title(title = i18N.get(KWordTranslation.ROUND_SUMMARY_SCORE_MY_SCORE).uppercase()),
            RoundSummaryItem.Players(
                identifier = "PlayerMember${viewData.comparableId}",
                players = listOf(buildPlayerItem(viewData))
            )
        )

    /**
     * All non-member players share the single "OtherPlayers" identifier.
     */
    private fun buildOtherPlayers(players: List<RoundSummaryPlayerViewData>) =
        listOf(
            RoundSummaryItem.Title(title = i18N.get(KWordTranslation.ROUND_SUMMARY_SCORE_OTHER_PLAYERS).uppercase()),
            RoundSummaryItem.Players(
                "OtherPlayers",
                buildList {
                    // With the feature flag on, an informational message row is placed before the
                    // players in the same list.
                    if (featureFlags.scoringForEveryone) {
                        add(
                            RoundSummaryItem.Players.PlayerItem.Message(
                                leadingIcon = GolfPilotImageResource.ALERT_CIRCLE,
                                label = i18N.get(KWordTranslation.ROUND_SUMMARY_SCORE_OTHER_PLAYERS_MESSAGE),
                                identifier = "Message"
                            )
                        )
                    }
                    addAll(players.map { buildPlayerItem(it) })
                }
            )
        )

    /**
     * Players flagged as main use the member style. The score is the adjusted score for members
     * and the gross score otherwise. The differential line appears only for a member whose
     * differential is non-null, built as the translated label, a space and the value, all
     * uppercased. Every player item wraps the same achievements flow, starting from an empty list.
     */
    private fun buildPlayerItem(viewData: RoundSummaryPlayerViewData) =
        RoundSummaryItem.Players.PlayerItem.Player(
            identifier = viewData.comparableId,
            style = if (viewData.isMainPlayer) RoundSummaryPlayerStyle.MEMBER else RoundSummaryPlayerStyle.NON_MEMBER,
            avatar = AvatarContent(viewData.avatarUrl, viewData.initial, AvatarContent.Style.ROUNDED_SMALL),
            name = viewData.name,
            teeInfo = viewData.teeInfo,
            score = if (viewData.isMember)
                viewData.adjustedScore
            else
                viewData.gross,
            diff = "${i18N.get(KWordTranslation.SCORE_DIFFERENTIAL)} ${viewData.differential}"
                .uppercase()
                .takeIf { viewData.isMember && viewData.differential != null },
            detailStats = viewData.stats.map { pair ->
                RoundSummaryItem.Players.PlayerItem.Player.Stat(
                    label = pair.first.displayValue(i18N),
                    value = pair.second
                )
            },
            achievements = achievements.eagerlyStateIn(viewModelScope, emptyList())
        )

    /**
     * The parameters repeat the constructor fields of the same names. Nulls are filtered out, so
     * played alone comes before tournament when both exist and only the non-null one appears
     * otherwise.
     */
    private fun buildOptions(
        playedAloneButton: YesNoButtonContent?,
        tournamentButton: YesNoButtonContent?
    ) =
        listOf(
            RoundSummaryItem.Title(title = i18N.get(KWordTranslation.ROUND_SUMMARY_OPTIONS).uppercase()),
            RoundSummaryItem.Options(
                "Options",
                buildList {
                    add(playedAloneButton)
                    add(tournamentButton)
                }.filterNotNull()
            )
        )

    /**
     * The label and leading icon come from the current visibility value, and the bottom sheet
     * opened on tap is seeded with that same value.
     */
    private fun buildVisibility(viewData: RoundSummaryViewData) =
        listOf(
            RoundSummaryItem.Title(title = i18N.get(KWordTranslation.CREATE_SCORE_VISIBILITY_TITLE).uppercase()),
            RoundSummaryItem.Button(
                identifier = "VisibilityButton",
                content = PilotButton(
                    content = stateFlowOf(GolfButtonContent(
                            text = i18N.get(viewData.visibility.labelKey),
                            leadingIcon = viewData.visibility.iconPilot,
                            trailingIcon = GolfPilotImageResource.CARET_RIGHT,
                            style = GolfButtonStyle.WHITE
                        )),
                    action = {
                        navigationDelegate()?.showBottomSheet(
                            bottomSheetFactory.scoreVisibility(
                                scoreVisibility = viewData.visibility
                            ).toJson()
                        )
                    }
                )
            )
        )

    /**
     * Players are paired with their position first because the skins game reports scores and
     * winners by player index, not by player. The sort is descending by score, and
     * sortedByDescending is stable, so tied players keep their original order. Example: scores 2,
     * 5, 1 for indices 0, 1, 2 give the order 1, 0, 2.
     */
    private fun buildSkinsGame(viewData: RoundSummaryViewData, skinsGame: HoleByHoleSkinsGame) =
        RoundSummaryItem.SkinsResult(
            identifier = "SkinResults",
            title = skinsGame.getTitle(),
            players = viewData.players
                .withIndex()
                .sortedByDescending { skinsGame.playerScore(it.index) }
                .map {
                    // The identifier includes the score, so a player's row gets a new identity
                    // when that score changes. The winner icon is attached only to indices
                    // returned by winners, and a tie can mark more than one player.
                    RoundSummaryItem.SkinsResult.Player(
                        identifier = it.value.initial + it.value.name + skinsGame.playerScore(it.index),
                        avatar = AvatarContent(it.value.avatarUrl, it.value.initial, AvatarContent.Style.CIRCLE),
                        icon = PilotLocalImageContent(GolfPilotImageResource.HOLE_BY_HOLE_SKINS_GAME_SELECTED_ICON)
                            .takeIf { _ -> skinsGame.winners().contains(it.index) },
                        name = it.value.name,
                        teeInfo = it.value.teeInfo,
                        score = skinsGame.playerScore(it.index).toString()
                    )
                }
        )

    /**
     * The leading team is listed first. When team 0 does not lead, whether because team 1 leads or
     * the game is tied, team 1 is shown first.
     */
    private fun buildMatchPlayResult(viewData: RoundSummaryViewData, matchPlay: HoleByHoleMatchPlay) =
        RoundSummaryItem.MatchPlayResult(
            title = matchPlay.getTitle(),
            teams = if (matchPlay.doesTeamHaveLead(0)) {
                listOf(
                    buildMatchPlayTeam(0, viewData.players, matchPlay),
                    buildMatchPlayTeam(1, viewData.players, matchPlay)
                )
            } else {
                listOf(
                    buildMatchPlayTeam(1, viewData.players, matchPlay),
                    buildMatchPlayTeam(0, viewData.players, matchPlay)
                )
            }
        )

    /**
     * The up score is shown only for the team that leads and is null for the other team. The
     * all-square label is attached to both teams whenever the game is tied.
     */
    private fun buildMatchPlayTeam(
        teamIndex: Int,
        players: List<RoundSummaryPlayerViewData>,
        matchPlayData: HoleByHoleMatchPlay
    ) = RoundSummaryItem.MatchPlayResult.Team(
        identifier = "Team$teamIndex",
        upScore = matchPlayData.teamScore(teamIndex, i18N).takeIf {
            matchPlayData.doesTeamHaveLead(teamIndex)
        },
        allSquare = i18N.get(KWordTranslation.MATCH_PLAY_SCORE_ALL_SQUARE).takeIf {
            matchPlayData.isGameTied()
        },
        players = players
            .mapIndexedNotNull { index, roundSummaryPlayerViewData ->
                // Players before teamSize belong to team 0, the others to team 1
                val teamSize = when (players.size) {
                    // Only two or four players give a split. With any other count teamSize is 0,
                    // so team 0 gets no players and team 1 gets all of them; with three players,
                    // team 1 lists all three.
                    4 -> 2
                    2 -> 1
                    else -> 0
                }
                if (teamIndex == 0) {
                    if (index < teamSize) {
                        buildMatchPlayTeamPlayer(roundSummaryPlayerViewData)
                    } else {
                        null
                    }
                } else {
                    if (index >= teamSize) {
                        buildMatchPlayTeamPlayer(roundSummaryPlayerViewData)
                    } else {
                        null
                    }
                }
            }
    )

    /**
     * Match play rows show only the avatar, name and tee info, with no score.
     */
    private fun buildMatchPlayTeamPlayer(player: RoundSummaryPlayerViewData) =
        RoundSummaryItem.MatchPlayResult.Team.Player(
            identifier = player.comparableId,
            avatar = AvatarContent(player.avatarUrl, player.initial, AvatarContent.Style.ROUNDED_SMALL),
            name = player.name,
            teeInfo = player.teeInfo
        )

    /**
     * Uses one fixed identifier because at most one sponsor item is added per build.
     */
    private fun buildSponsor() =
        RoundSummaryItem.Sponsor(
            identifier = "Sponsor",
            content = SponsorContent.theScoreBet(i18N)
        )

    /**
     * Appends the incomplete-round hole count in parentheses when present. Example: a description
     * of "18 HOLES" and a count of 12 gives "18 HOLES (12)"; with a null count the description is
     * returned unchanged.
     */
    private fun getHolesCount(viewData: RoundSummaryViewData): String {
        val description = viewData.roundType.displayValue(i18N).uppercase()
        return viewData.incompleteRoundHoleCount?.let {
            "$description (${viewData.incompleteRoundHoleCount})"
        } ?: description
    }

    /**
     * New and edit modes always show the section, so the add tile is reachable even with no media.
     * A past round shows it only with full access and at least one media; limited access hides it.
     */
    private fun getShowMedia(viewData: RoundSummaryViewData) =
        when (mode) {
            NEW_ROUND_SUMMARY, EDIT_PAST_ROUND_SUMMARY -> true
            PAST_ROUND_SUMMARY ->
                when (viewData.accessLevel) {
                    FULL_ACCESS -> viewData.medias.isNotEmpty()
                    LIMITED -> false
                }
        }

    private fun getShowSponsor(viewData: RoundSummaryViewData) =
        viewData.gameType != HoleByHoleGameType.STROKE_PLAY

    /**
     * Likes and comments never appear while creating or editing. In a past round they need both
     * the ready flag from the caller and full access.
     */
    private fun showLikesComments(viewData: RoundSummaryViewData, likeCommentsReady: Boolean) =
        when (mode) {
            NEW_ROUND_SUMMARY, EDIT_PAST_ROUND_SUMMARY -> false
            PAST_ROUND_SUMMARY -> likeCommentsReady && viewData.accessLevel == FULL_ACCESS
        }

    /**
     * The title switches from in-progress to final standing once the skins game reports it is
     * complete.
     */
    private fun HoleByHoleSkinsGame.getTitle() =
        if (isComplete()) {
            i18N.get(KWordTranslation.ROUND_SUMMARY_SKINS_GAME_FINAL_STANDING_TITLE)
        } else {
            i18N.get(KWordTranslation.ROUND_SUMMARY_SKINS_GAME_IN_PROGRESS_TITLE)
        }

    /**
     * Same rule as the skins title: completion of the match decides between the final standing and
     * in-progress translations.
     */
    private fun HoleByHoleMatchPlay.getTitle() =
        if (isComplete()) {
            i18N.get(KWordTranslation.ROUND_SUMMARY_MATCH_PLAY_FINAL_STANDING_TITLE)
        } else {
            i18N.get(KWordTranslation.ROUND_SUMMARY_MATCH_PLAY_IN_PROGRESS_TITLE)
        }
}

private const val DATE_FORMAT = "dd/MM/yyyy"
