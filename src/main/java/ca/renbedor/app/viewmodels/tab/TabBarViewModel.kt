/*
 * Describes what the tab bar screen exposes. There are four tab buttons, a close-option button and
 * a main action button. Three two-text buttons start a round, post a score and post a status. The
 * interstitial ad and the permissions rationale view are also exposed.
 */
package ca.renbedor.app.viewmodels.tab

import ca.renbedor.app.viewmodels.ads.InterstitialAdViewModel
import ca.renbedor.app.viewmodels.common.TwoTextButtonViewModel
import ca.renbedor.app.viewmodels.permissions.PermissionsRationaleViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface TabBarViewModel : ViewModel {

    val homeButton: ButtonViewModel

    val golfersButton: ButtonViewModel

    val coursesButton: ButtonViewModel

    val moreButton: ButtonViewModel

    val closeOptionButton: ButtonViewModel

    val mainActionButton: ButtonViewModel

    /**
     * The interstitial ad view.
     */
    val interstitialAd: InterstitialAdViewModel

    val startNewRoundButton: TwoTextButtonViewModel

    val postScoreButton: TwoTextButtonViewModel

    val postStatusButton: TwoTextButtonViewModel

    val permissionsRationaleView: PermissionsRationaleViewModel
}
