package ca.renbedor.app.viewmodels.game.skinsgamesetup

import ca.renbedor.app.viewmodels.common.LabeledSwitchViewModel
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import ca.renbedor.app.viewmodels.common.SponsorViewModel
import ca.renbedor.app.viewmodels.game.common.GameSetupSectionViewModel
import ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowListViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * Describes the skins game setup screen. It has header images and a sponsor, a back button, and a
 * titled input with a description. It also has a scoring-type section of setting rows, a labeled
 * switch, the hole value rows, and a start button that can show loading.
 */
interface SkinsGameSetupViewModel : ViewModel {
    val backgroundImage: ImageViewModel
    val icon: ImageViewModel
    val sponsor: SponsorViewModel
    val backButton: ButtonViewModel
    val input: InputTextViewModel
    val inputTitle: LabelViewModel
    val inputDescription: LabelViewModel
    /**
     * The section is typed to hold a GameSetupSettingRowListViewModel as its content.
     */
    val scoringTypeSection: GameSetupSectionViewModel<GameSetupSettingRowListViewModel>
    val holeValuesSwitch: LabeledSwitchViewModel
    val holeValues: HoleValuesViewModel
    val startRoundButton: LoadingButtonViewModel
}
