/*
 * Builds the pre-round game selector, where picking a game type hands it back through navigateBack
 * with a JSON payload. The member profile stream is shared once; the unlocked-games list and the
 * locked-games panel both map from it, so membership decides which games are offered and whether
 * the unlock panel shows. Taps log analytics events through TrackableViewModelAction and route
 * navigation to the delegate.
 */
package ca.renbedor.app.viewmodels.game.selector

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.member.MembershipUseCase
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableSBetSponsorViewModel
import ca.renbedor.app.viewmodels.game.selector.subviewmodels.GameSelectorGameItemViewModel
import ca.renbedor.app.viewmodels.game.selector.subviewmodels.MutableGameSelectorGameItemViewModel
import ca.renbedor.app.viewmodels.game.selector.subviewmodels.MutableGameSelectorLockedGamesViewModel
import ca.renbedor.app.viewmodels.score.startround.StartRoundGamesSelectorNavigationData

import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class GameSelectorViewModelController(
    private val i18N: I18N,
    memberProfileUseCase: MemberProfileUseCase,
    membershipUseCase: MembershipUseCase,
    private val uiQueue: TrikotDispatchQueue) : BaseViewModelController<GameSelectorNavigationDelegate, GameSelectorViewModel>(uiQueue) {

    override val analyticScreenName = "startRoundGamesSelector"
    /**
     * Must stay above viewModel: Kotlin initializes properties top to bottom and ViewModelImpl
     * reads this publisher in its constructor, so declaring it later would give null there.
     * shared() lets both membership mappings use one profile stream.
     */
    private val currentSharedMemberPublisher = memberProfileUseCase.currentMemberProfile().shared()
    /**
     * Passing this mid-construction works because i18N, uiQueue and the publisher are already set;
     * navigationDelegate is read only later, inside actions.
     */
    override val viewModel: GameSelectorViewModel = ViewModelImpl(this, membershipUseCase)

    /**
     * Takes the controller so it can reach the controller's private i18N, uiQueue and item
     * factories.
     */
    private class ViewModelImpl(
        controller: GameSelectorViewModelController,
        membershipUseCase: MembershipUseCase
    ) : MutableViewModel(), GameSelectorViewModel {

        override val title = label {
            text = controller.i18N.get(KWordTranslation.GAME_SELECTOR_TITLE).just()
        }
        override val backButton = button {
            imageResource = StateSelector(GolfImageResource.NAV_BACK_BUTTON).just()
            action = ViewModelAction {
                controller.uiQueue.dispatch {
                    controller.navigationDelegate?.navigateBack()
                }
            }.just()
        }
        override val unlockedGames = MutableListViewModel<GameSelectorGameItemViewModel>().apply {
            // Recomputed on each profile emission: isMember true gives stroke play, skins and
            // match play; false, or null data while no profile is loaded, gives stroke play only.
            // Each emission builds fresh items.
            elements = controller.currentSharedMemberPublisher.map {
                val isMember = (it.data?.isMember == true)
                return@map if (isMember)
                    listOf(
                        controller.createStrokePlayItem(),
                        controller.createUnlockedSkinsGameItem(),
                        controller.createUnlockedMatchPlayItem()
                    )
                else
                    listOf(
                        controller.createStrokePlayItem()
                    )
            }
        }


        override val lockedGames = MutableGameSelectorLockedGamesViewModel(
            controller.i18N,
            TrackableViewModelAction(AnalyticsEvents.clickRoundSetupGamesUnlock) {
                // On success only, the member benefits URL, requested under the controller's
                // cancellableManager, is opened on uiQueue; no failure branch is attached here.
                membershipUseCase.generateMemberBenefitsUrl(controller.cancellableManager).onSuccess { url ->
                    controller.uiQueue.dispatch {
                        controller.navigationDelegate?.navigateToUrl(url)
                    }
                }
            }).apply {
            // Hidden only when isMember is true; null data maps to false, so non-members and an
            // unloaded profile see the panel, mirroring the unlockedGames rule.
            hidden = controller.currentSharedMemberPublisher.map {
                it.data?.isMember ?: false
            }
        }

        override val roundType = label {
            // Uppercased in code, so the stored translation's case does not matter.
            text = controller.i18N.get(KWordTranslation.GAME_SELECTOR_ROUND_TYPE).uppercase().just()
        }
        override val readRules = button {
            imageResource = StateSelector(GolfImageResource.GAME_SELECTOR_READ_GAMES_RULES_ICON).just()
            text = controller.i18N.get(KWordTranslation.GAME_SELECTOR_READ_RULES).just()
            // Logs clickRoundSetupGamesRules, then opens the rules screen on uiQueue.
            action = TrackableViewModelAction(AnalyticsEvents.clickRoundSetupGamesRules) {
                controller.uiQueue.dispatch {
                    controller.navigationDelegate?.navigateToGamesRules()
                }
            }.just()
        }

        override val sponsor = MutableSBetSponsorViewModel(controller.i18N)
    }

    /**
     * The three factories differ only in game type, icon, translation keys and analytics event;
     * each uses HORIZONTAL orientation and the handleBackGameSelectorKeyKey key.
     */
    private fun createStrokePlayItem(): MutableGameSelectorGameItemViewModel {
        return MutableGameSelectorGameItemViewModel(
            GameSelectorGameItemViewModel.Orientation.HORIZONTAL,
            HoleByHoleGameType.STROKE_PLAY,
            GolfImageResource.GAME_SELECTOR_STROKE_PLAY_ICON,
            i18N.get(KWordTranslation.GAME_TYPE_STROKE_PLAY_TITLE),
            i18N.get(KWordTranslation.GAME_SELECTOR_STROKE_PLAY_DESCRIPTION)).apply {
            action = TrackableViewModelAction(AnalyticsEvents.clickRoundSetupGamesStroke) {
                // Returns with the key and StartRoundGamesSelectorNavigationData for STROKE_PLAY
                // serialized by toJson; a null delegate at tap time makes this a no-op.
                navigationDelegate?.navigateBack("handleBackGameSelectorKeyKey", StartRoundGamesSelectorNavigationData(HoleByHoleGameType.STROKE_PLAY).toJson())
            }.just()
        }
    }

    private fun createUnlockedSkinsGameItem(): MutableGameSelectorGameItemViewModel {
        return MutableGameSelectorGameItemViewModel(
            GameSelectorGameItemViewModel.Orientation.HORIZONTAL,
            HoleByHoleGameType.SKINS_GAME,
            GolfImageResource.GAME_SELECTOR_SKINS_GAME_ICON,
            i18N.get(KWordTranslation.GAME_TYPE_SKINS_GAME_TITLE),
            i18N.get(KWordTranslation.GAME_SELECTOR_SKINS_GAME_DESCRIPTION)).apply {
            action = TrackableViewModelAction(AnalyticsEvents.clickRoundSetupGamesSkins) {
                // Dispatched on uiQueue, then returns SKINS_GAME in the same payload form as
                // stroke play.
                uiQueue.dispatch {
                    navigationDelegate?.navigateBack("handleBackGameSelectorKeyKey", StartRoundGamesSelectorNavigationData(HoleByHoleGameType.SKINS_GAME).toJson())
                }
            }.just()
        }
    }

    private fun createUnlockedMatchPlayItem(): MutableGameSelectorGameItemViewModel {
        return MutableGameSelectorGameItemViewModel(
            GameSelectorGameItemViewModel.Orientation.HORIZONTAL,
            HoleByHoleGameType.MATCH_PLAY,
            GolfImageResource.GAME_SELECTOR_MATCH_PLAY_ICON,
            i18N.get(KWordTranslation.GAME_TYPE_MATCH_PLAY_TITLE),
            i18N.get(KWordTranslation.GAME_SELECTOR_MATCH_PLAY_DESCRIPTION)).apply {
            action = TrackableViewModelAction(AnalyticsEvents.clickRoundSetupGamesMatch) {
                // Same as the skins item, with MATCH_PLAY and its own analytics event.
                uiQueue.dispatch {
                    navigationDelegate?.navigateBack("handleBackGameSelectorKeyKey", StartRoundGamesSelectorNavigationData(HoleByHoleGameType.MATCH_PLAY).toJson())
                }
            }.just()
        }
    }
}
