/*
 * Builds preview instances of the round summary screen's view model from fixed sample data, with
 * no backend involved. createRoundSummaryContent declares a local class whose content is computed
 * once, at construction, by passing a hard-coded RoundSummaryViewData through
 * RoundSummaryContentBuilder, with do-nothing callbacks for every interaction. The factory's i18N,
 * its VMD factory and its coroutine scope are handed to that builder, so every view model made by
 * one factory shares the same scope.
 */
package ca.renbedor.app.vmd.preview

import ca.renbedor.app.extensions.nowLocal
import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.model.HoleByHoleMatchPlay
import ca.renbedor.app.model.HoleByHoleSkinsGame
import ca.renbedor.app.model.MatchPlayGameType
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.model.SkinsGameGameType
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.profile.AccessLevel
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryHeaderViewData
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryPlayerViewData
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryStatType
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryViewData
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.ScoreVisibilityViewData
import ca.renbedor.app.viewmodels.achievement.AchievementContent
import ca.renbedor.app.viewmodels.common.YesNoButtonContent
import ca.renbedor.app.viewmodels.common.YesNoButtonStyle
import ca.renbedor.app.viewmodels.common.mutable.MutableLoadingButtonViewModel
import ca.renbedor.app.viewmodels.dialog.DialogFactoryImpl
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryContent
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryContentViewModel
import ca.renbedor.app.viewmodels.score.scoresummary.AbstractScoreSummaryViewModelController
import ca.renbedor.app.viewmodels.score.scoresummary.RoundSummaryContentBuilder
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactoryImpl
import ca.renbedor.app.vmd.createpost.LoadingViewContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.soywiz.klock.Date
import com.soywiz.klock.DateTime
import com.soywiz.klock.TimeSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow

/**
 * i18N supplies every translated string, including the two yes/no button titles;
 * vmdViewModelFactory is used here only to obtain the health stats view model.
 */
class ViewModelFactoryPreview(private val i18N: I18N,
                              private val vmdViewModelFactory: VMDViewModelFactoryPreview) {
    /**
     * Dispatchers.Main.immediate runs work started on the main thread without re-dispatching, and
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
     * The scope belongs to the factory, not to any single preview view model.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * mode is passed straight into the builder, while gameType picks which game block the sample
     * data carries: SKINS_GAME fills skinsGame, MATCH_PLAY fills matchPlay, and any other value
     * leaves both null. For example, MATCH_PLAY yields skinsGame = null and a HoleByHoleMatchPlay
     * built with an empty map.
     */
    fun createRoundSummaryContent(mode: AbstractScoreSummaryViewModelController.ScoreSummaryMode, gameType: HoleByHoleGameType): RoundSummaryContentViewModel {
        // Declared locally so it can reach the factory's private i18N, vmdViewModelFactory and
        // coroutineScope through the preview parameter; MutableViewModel provides the base view
        // model behaviour.
        class PreviewRoundSummaryContentViewModel(preview: ViewModelFactoryPreview, mode:
        AbstractScoreSummaryViewModelController.ScoreSummaryMode, type: HoleByHoleGameType) : RoundSummaryContentViewModel,
            MutableViewModel() {
            /**
             * Built once when the object is created and wrapped in a StateFlow that is never
             * updated, so the preview stays static. The like and comment buttons carry empty text,
             * both yes/no buttons start at true, every callback does nothing and the navigation
             * delegate returns null. The view data holds two players and full access with edit and
             * delete allowed. gameDate and the two DateTime values are read from the clock at
             * construction, the second being 100,000 ms (100 s) after the first, so those values
             * differ between runs while the header date string stays fixed.
             */
            override val content: StateFlow<RoundSummaryContent> = stateFlowOf(RoundSummaryContentBuilder(preview.i18N,
                    mode,
                    navigationDelegate = { null },
                    CancellableManager(),
                    likesButtonContent = stateFlowOf(PilotTextImageContent("", null)),
                    commentsButtonContent = stateFlowOf(PilotTextImageContent("", null)),
                    likesButtonTapAction = { Unit },
                    playedAloneButton = YesNoButtonContent.build(preview.i18N,
                        preview.i18N[KWordTranslation.CREATE_SCORE_PLAYED_ALONE_TITLE],
                        value = true,
                        YesNoButtonStyle.EDITABLE) { isPlayingAlone: Boolean -> },
                    tournamentButton = YesNoButtonContent.build(preview.i18N,
                        preview.i18N[KWordTranslation.CREATE_SCORE_TOURNAMENT_TITLE],
                        value = true,
                        YesNoButtonStyle.EDITABLE) { isChecked: Boolean -> },
                    healthStatsViewModel = preview.vmdViewModelFactory.createHealthStats(),
                    DialogFactoryImpl(preview.i18N),
                    deleteMediaConfirmation = {},
                    tapMedia = { },
                    viewModelScope = preview.coroutineScope,
                    BottomSheetFactoryImpl(preview.i18N),
                    achievements = stateFlowOf(listOf(AchievementContent(identifier = "achievement_1",
                        topBadgeImage = GolfPilotImageResource.ACHIEVEMENT_STREAK_ICON, title = "Streak Badge"),
                        AchievementContent(identifier = "achievement_2", topBadgeImage = GolfPilotImageResource.ACHIEVEMENT_DISTANCE_ICON,
                            title = "Distance Badge"))),
                    featureFlags = PreviewFeatureFlags())
                .build(RoundSummaryViewData(renbeDorCardId = "renbeDorCardId",
                    roundId = 0,
                    header = RoundSummaryHeaderViewData.build(preview.i18N,
                        RoundType.EIGHTEEN_HOLES,
                        "Course Name",
                        "October 1, 2023",
                        0.0),
                    players = listOf(RoundSummaryPlayerViewData(avatarUrl = null,
                        "SF", "Sam Fairway", "Black", "36", "+1.0", listOf(RoundSummaryStatType.ADJUSTED_DIFFERENTIAL
                            to "3", RoundSummaryStatType.NB_PAR to "9"), "34", isMember = true, isMainPlayer = true,
                            location = null),
                        RoundSummaryPlayerViewData(avatarUrl = null, "JB",
                            "Jordan Birdie", "Black", "36", "+1.0", listOf(RoundSummaryStatType.ADJUSTED_DIFFERENTIAL
                                to "9"), "34", isMember = false, isMainPlayer = true, location = null)),
                    skinsGame = if (type == HoleByHoleGameType.SKINS_GAME) HoleByHoleSkinsGame(mapOf(), mapOf(), 3379, 4934, SkinsGameGameType.AUTOMATIC_NET_SCORE) else null,
                    matchPlay = if (type == HoleByHoleGameType.MATCH_PLAY) HoleByHoleMatchPlay(8359, mapOf(), 5206, 6843, MatchPlayGameType.AUTOMATIC_NET_SCORE_LOW_PLAYER) else null,
                    false,
                    gameDate = Date.nowLocal(), DateTime.now(), DateTime.now() + TimeSpan(100000.0), isHoleByHole = true,
                    isBasicHoleByHole = false,
                    canEdit = true,
                    canDelete = true,
                    isTournament = false,
                    roundType = RoundType.EIGHTEEN_HOLES,
                    incompleteRoundHoleCount = null,
                    gameType = type,
                    accessLevel = AccessLevel.FULL_ACCESS,
                    medias = listOf(),
                    healthStats = listOf(),
                    visibility = ScoreVisibilityViewData(scoreVisibility = ScoreVisibility.PUBLIC, memberVisibility = MemberProfileVisibility.PUBLIC)
                ), likesCommentsReady = true))
            /**
             * Both buttons get a constant false loading state from false.just() and answer a tap
             * with ViewModelAction.None, so tapping them changes nothing in the preview.
             */
            override val secondaryButton = MutableLoadingButtonViewModel(false.just()) { ViewModelAction.None }
            override val primaryButton = MutableLoadingButtonViewModel(false.just()) { ViewModelAction.None }
            /**
             * An empty image and empty strings give the media-import loading view nothing to
             * display.
             */
            override val importingMedia = LoadingViewContent(VMDImageResource.none, "", "")
        }

        // this is passed so the local class reads the factory's own fields; each call returns a
        // new instance whose content is built afresh, with new clock readings.
        return PreviewRoundSummaryContentViewModel(this, mode, gameType)
    }
}
