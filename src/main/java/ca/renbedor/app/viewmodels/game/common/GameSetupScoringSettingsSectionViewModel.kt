/*
 * Builds the scoring-settings section of game setup: a fixed icon, a translated title, and a list
 * of row groups whose rows show a check image and record a choice when tapped. The manual and
 * automatic rows write to the shared scoringSettings publisher. The gross and net rows follow
 * scoreType but report taps only through scoreTypeUpdate. The optional match-play rows write to
 * gameSettings. Each group except the automatic and manual ones subscribes to a flag that is true
 * whenever scoringSettings is anything other than AUTOMATIC, so those extra choices appear only
 * while automatic scoring is picked.
 */
package ca.renbedor.app.viewmodels.game.common

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.GameSetupScoringSettings
import ca.renbedor.app.model.GameSetupScoringType
import ca.renbedor.app.model.MatchPlayGameSettings
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider

import org.reactivestreams.Publisher

class GameSetupScoringSettingsSectionViewModel(
    i18N: I18N,
    isSkinsGame: Boolean,
    scoringSettings: MutablePublisher<GameSetupScoringSettings>,
    scoreType: Publisher<GameSetupScoringType>,
    gameSettings: MutablePublisher<MatchPlayGameSettings>? = null,
    hasTeam: Boolean = false,
    scoreTypeUpdate: (GameSetupScoringType) -> Unit
) : MutableViewModel(), GameSetupSectionViewModel<GameSetupSettingRowListViewModel> {

    override val icon = MutableImageViewModel(
        simpleImageFlowProvider(
            imageResource = GolfImageResource.GAME_SETUP_SCORE_SETTINGS_SECTION_ICON
        )
    )
    override val title = MutableLabelRawValuesViewModel(i18N.get(KWordTranslation.GAME_SETUP_SCORING_SETTINGS_TITLE))
    override val data: GameSetupSettingRowListViewModel = object : MutableViewModel(), GameSetupSettingRowListViewModel {

        private val manualSettingRow = MutableGameSetupSettingRowViewModel(
            title = i18N.get(KWordTranslation.GAME_SETUP_SCORING_SETTINGS_MANUAL_TITLE),
            subTitle = i18N.get(KWordTranslation.GAME_SETUP_SCORING_SETTINGS_MANUAL_SUB_TITLE),
            isSelected = scoringSettings.map { it == GameSetupScoringSettings.MANUAL }.distinctUntilChanged().startWith(false)
        ) {
            // Setting the shared value feeds back into the isSelected streams of both this row and
            // the automatic row, and into the hidden flag of the extra groups.
            scoringSettings.value = GameSetupScoringSettings.MANUAL
        }

        private val automaticSettingRow = MutableGameSetupSettingRowViewModel(
            title = i18N.get(KWordTranslation.GAME_SETUP_SCORING_SETTINGS_AUTOMATIC_TITLE),
            subTitle = i18N.get(KWordTranslation.GAME_SETUP_SCORING_SETTINGS_AUTOMATIC_SUB_TITLE),
            isSelected = scoringSettings.map { it == GameSetupScoringSettings.AUTOMATIC }.distinctUntilChanged().startWith(false)
        ) {
            scoringSettings.value = GameSetupScoringSettings.AUTOMATIC
        }

        private val grossScoreSettingRow = MutableGameSetupSettingRowViewModel(
            title = i18N.get(KWordTranslation.GAME_SETUP_SCORING_SETTINGS_GROSS_SCORE_TITLE),
            subTitle = i18N.get(
                if (isSkinsGame)
                    KWordTranslation.GAME_SETUP_SCORING_SETTINGS_GROSS_SCORE_SUB_TITLE_SKINS
                else
                    KWordTranslation.GAME_SETUP_SCORING_SETTINGS_GROSS_SCORE_SUB_TITLE_MATCH
            ),
            isSelected = scoreType.map { it == GameSetupScoringType.GROSS }.distinctUntilChanged().startWith(false)
        ) {
            // This row never changes scoreType itself; its check image moves only if the caller's
            // handler makes the scoreType publisher emit GROSS.
            scoreTypeUpdate(GameSetupScoringType.GROSS)
        }

        private val netScoreSettingRow = MutableGameSetupSettingRowViewModel(
            title = i18N.get(KWordTranslation.GAME_SETUP_SCORING_SETTINGS_NET_SCORE_TITLE),
            subTitle = i18N.get(
                if (isSkinsGame)
                    KWordTranslation.GAME_SETUP_SCORING_SETTINGS_NET_SCORE_SUB_TITLE_SKINS
                else
                    KWordTranslation.GAME_SETUP_SCORING_SETTINGS_NET_SCORE_SUB_TITLE_MATCH
            ),
            isSelected = scoreType.map { it == GameSetupScoringType.NET }.distinctUntilChanged().startWith(false)
        ) {
            scoreTypeUpdate(GameSetupScoringType.NET)
        }

        // Left unassigned here and set in the init block, which must read the two properties
        // declared below it.
        override val rows: List<GameSetupSettingRowGroupViewModel>

        // Extra settings are only shown while automatic scoring is selected
        private val automaticExtraSettingsHidden: Publisher<Boolean> =
            scoringSettings.map { it != GameSetupScoringSettings.AUTOMATIC }.distinctUntilChanged()

        // The match-play group is added only when gameSettings is non-null and hasTeam is true;
        // otherwise the empty list adds nothing when the groups are joined in init.
        private val gameSettingsGroup: List<GameSetupSettingRowGroupViewModel> = if(gameSettings != null && hasTeam)
            listOf(MutableGameSetupSettingRowGroupViewModel(
                rows = listOf(
                    MutableGameSetupSettingRowViewModel(
                        title = i18N.get(KWordTranslation.MATCH_PLAY_GAME_SETTINGS_COMBINED_TITLE),
                        subTitle = i18N.get(KWordTranslation.MATCH_PLAY_GAME_SETTINGS_COMBINED_SUB_TITLE),
                        isSelected = gameSettings.map { it == MatchPlayGameSettings.COMBINED }.distinctUntilChanged().startWith(false)
                    ) {
                        gameSettings.value = MatchPlayGameSettings.COMBINED
                    },
                    MutableGameSetupSettingRowViewModel(
                        title = i18N.get(KWordTranslation.MATCH_PLAY_GAME_SETTINGS_LOW_PLAYER_TITLE),
                        subTitle = i18N.get(KWordTranslation.MATCH_PLAY_GAME_SETTINGS_LOW_PLAYER_SUB_TITLE),
                        isSelected = gameSettings.map { it == MatchPlayGameSettings.LOW_PLAYER }.distinctUntilChanged().startWith(false)
                    ) {
                        gameSettings.value = MatchPlayGameSettings.LOW_PLAYER
                    }
                ),
                showBottomDelimiter = false,
                hidden = automaticExtraSettingsHidden,
                comparableId = "gameSettingsGroup"
            ))
        else emptyList()
        // Kotlin runs initializers in source order, so this block must stay below
        // automaticExtraSettingsHidden and gameSettingsGroup or it would read them before they are
        // set.
        init {
            // Display order is automatic, gross/net, match play, then manual; with gameSettings
            // present and hasTeam true that gives four groups, otherwise three.
            rows = listOf(MutableGameSetupSettingRowGroupViewModel(
                rows = listOf(automaticSettingRow),
                showBottomDelimiter = false,
                comparableId = "automaticSettingRow"
            ),
            MutableGameSetupSettingRowGroupViewModel(
                rows = listOf(
                    grossScoreSettingRow,
                    netScoreSettingRow
                ),
                showBottomDelimiter = false,
                hidden = automaticExtraSettingsHidden,
                comparableId = "scoreSettingRowGroup"
            )) +
                    gameSettingsGroup +
                listOf(MutableGameSetupSettingRowGroupViewModel(
                    rows = listOf(manualSettingRow),
                    showBottomDelimiter = false,
                    comparableId = "manualSettingRow"
                ))
        }
    }
}
