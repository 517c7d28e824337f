/*
 * Describes the state the kiosk home screen renders: title texts, a background and an optional
 * competition logo, a get-the-app promo with an optional icon and QR code, and three buttons for
 * the map, tee time and leaderboard sections. It extends the navigation view model typed on
 * KioskHomeNavigationRoute, so its routes come only from that sealed set.
 */
package ca.renbedor.app.vmd.kiosk.home

import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.vmd.kiosk.settings.KioskSettingsUnlockViewModel
import ca.renbedor.app.vmd.navigation.VMDNavigationViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

interface KioskHomeViewModel : VMDNavigationViewModel<KioskHomeNavigationRoute> {

    val title: VMDTextViewModel

    val subtitle: VMDTextViewModel

    val backgroundImage: VMDImageViewModel

    /**
     * Nullable, so views must allow for no logo being present.
     */
    val competitionLogo: VMDImageViewModel?

    val competitionType: CompetitionType

    val getTheAppTitle: VMDTextViewModel
    val getTheAppSubtitle: VMDTextViewModel
    val getTheAppIcon: VMDImageViewModel?
    val getTheAppQRCode: VMDImageViewModel?

    val mapSectionButton: VMDButtonViewModel<VMDTextImagePairContent>
    val teeTimeSectionButton: VMDButtonViewModel<VMDTextImagePairContent>
    val leaderboardSectionButton: VMDButtonViewModel<VMDTextImagePairContent>

    val settingsSecretViewTapAction: () -> Unit

    val settingsUnlockViewModel: KioskSettingsUnlockViewModel

}
