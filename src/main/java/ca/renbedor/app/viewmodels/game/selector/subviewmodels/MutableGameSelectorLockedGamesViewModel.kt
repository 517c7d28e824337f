/*
 * Builds the locked-games panel shown in the game selector, reading every visible string from i18N
 * once, at construction. The two entries it lists are fixed, skins game and match play, and each
 * is built as a vertical game item. The unlock button does nothing itself beyond running the
 * action passed in.
 */
package ca.renbedor.app.viewmodels.game.selector.subviewmodels

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * i18N is kept as a property because the item factory functions below read it while the properties
 * are being initialized.
 */
internal class MutableGameSelectorLockedGamesViewModel(
    private val i18N: I18N,
    unlockButtonAction: ViewModelAction
) : MutableViewModel(), GameSelectorLockedGamesViewModel {
    override val icon: MutableImageViewModel = MutableImageViewModel(
        imageFlowProvider = simpleImageFlowProvider(
            imageResource = GolfImageResource.GAME_SELECTOR_LOCKED_ICON
        )
    )

    override val title: MutableLabelViewModel = label {
        // uppercase() follows Kotlin's locale-independent rules and runs on the translated text.
        // Because just() emits a single value, a later language change does not update this label.
        text = just(i18N.get(KWordTranslation.GAME_SELECTOR_LOCKED_GAMES_TITLE).uppercase())
    }

    override val description: MutableLabelViewModel = label {
        text = just(i18N.get(KWordTranslation.GAME_SELECTOR_LOCKED_GAMES_DESCRIPTION))
    }

    /**
     * The button uses one image for every state, given as the StateSelector default.
     */
    override val unlockButton: MutableButtonViewModel = button {
        text = just(i18N.get(KWordTranslation.GAME_SELECTOR_LOCKED_GAMES_UNLOCK_BUTTON_TITLE))
        imageResource = just(
            StateSelector(
                default = GolfImageResource.BUTTON_ARROW_RED
            )
        )
        // Tapping the button runs unlockButtonAction unchanged.
        action = just(unlockButtonAction)
    }

    /**
     * The list order sets the display order: skins game first, then match play.
     */
    override val games: List<GameSelectorGameItemViewModel> = listOf(
        createLockedSkinsGameItem(),
        createLockedMatchPlayItem()
    )

    /**
     * Both factories pass a game type so that each title takes that type's color. They run during
     * construction, after i18N has been set.
     */
    private fun createLockedSkinsGameItem(): MutableGameSelectorGameItemViewModel {
        return MutableGameSelectorGameItemViewModel(
            gameType = HoleByHoleGameType.SKINS_GAME,
            orientation = GameSelectorGameItemViewModel.Orientation.VERTICAL,
            icon = GolfImageResource.GAME_SELECTOR_SKINS_GAME_ICON,
            title = i18N.get(KWordTranslation.GAME_TYPE_SKINS_GAME_TITLE),
            description = i18N.get(KWordTranslation.GAME_SELECTOR_SKINS_GAME_DESCRIPTION)
        )
    }

    private fun createLockedMatchPlayItem(): MutableGameSelectorGameItemViewModel {
        return MutableGameSelectorGameItemViewModel(
            gameType = HoleByHoleGameType.MATCH_PLAY,
            orientation = GameSelectorGameItemViewModel.Orientation.VERTICAL,
            icon = GolfImageResource.GAME_SELECTOR_MATCH_PLAY_ICON,
            title = i18N.get(KWordTranslation.GAME_TYPE_MATCH_PLAY_TITLE),
            description = i18N.get(KWordTranslation.GAME_SELECTOR_MATCH_PLAY_DESCRIPTION)
        )
    }
}
