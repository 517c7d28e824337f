/*
 * Hosts the kiosk screens, which KioskRootViewModel drives entirely. Its navigation route picks
 * one of three composables (settings, screen saver or home), each wrapped in VMDBaseView with its
 * own child view model. Back presses and touch-downs are forwarded to the root view model, so
 * every decision about them is made there, not here. The home composable holds a second route
 * level (leaderboard, tee times or map) and adds a password prompt and a hidden tap area around
 * it. Each composable reads its view model through observeAsState, so it redraws whenever that
 * view model publishes a change.
 */
package ca.renbedor.app.kiosk

import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.components.GenericErrorView
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.competition.leaderboard.CompetitionRoundNotStartedView
import ca.renbedor.app.competition.leaderboard.SectionView
import ca.renbedor.app.competition.teetime.TimeSlotRow
import ca.renbedor.app.vmd.competition.teetime.subviewmodels.CompetitionTeeTimeRowContent
import ca.renbedor.app.vmd.kiosk.KioskRootNavigationDelegate
import ca.renbedor.app.vmd.kiosk.KioskRootNavigationRoute
import ca.renbedor.app.vmd.kiosk.KioskRootViewModel
import ca.renbedor.app.vmd.kiosk.KioskRootViewModelController
import ca.renbedor.app.vmd.kiosk.home.KioskHomeNavigationRoute
import ca.renbedor.app.vmd.kiosk.home.KioskHomeViewModel
import ca.renbedor.app.vmd.kiosk.screensaver.KioskScreenSaverViewModel
import ca.renbedor.app.vmd.kiosk.settings.KioskSettingsViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDTextField
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.controller.ViewModelActivity

/**
 * The kiosk mode's host: a competition kiosk (launched as the device's home screen) shows the
 * kiosk root's screens: settings until a kiosk and a competition are set, then the kiosk home and,
 * after a while without touches, the screen saver. Every touch counts as activity.
 */
class KioskActivity :
    ViewModelActivity<KioskRootViewModelController, KioskRootViewModel, KioskRootNavigationDelegate>(),
    KioskRootNavigationDelegate {

    /**
     * Lazy, so the controller lookup runs on first access rather than at construction; onCreate
     * and dispatchTouchEvent reach its view model through the inherited viewModel.
     */
    override val viewModelController: KioskRootViewModelController by lazy {
        getViewModelController(KioskRootViewModelController::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled and registered with this activity as lifecycle owner, so it is
        // removed on destroy; while it is active, Back no longer finishes the activity and only
        // calls the view model.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBackPressed()
        })
        // GolfTheme wraps the whole tree, so all three screens and their nested sections share one
        // theme.
        setContent {
            GolfTheme { KioskRootView(viewModel) }
        }
    }

    /**
     * Only ACTION_DOWN is reported, so a tap or a drag counts once rather than for every move and
     * up event; a null ev makes the comparison false and nothing is reported.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) viewModel.userInteractedWithKiosk()
        // super is always called, so the touch still reaches the views, including the hidden
        // settings area and the buttons.
        return super.dispatchTouchEvent(ev)
    }
}

@Composable
private fun KioskRootView(rootViewModel: KioskRootViewModel) {
    // The root state is re-read on each change, and the when below re-runs with the new route.
    val viewModel by rootViewModel.observeAsState()
    // Every route plus null is covered; for KioskHome the home view model may be null, and then
    // nothing is drawn, just as for a null route.
    when (viewModel.navigationRoute) {
        is KioskRootNavigationRoute.KioskSettings -> VMDBaseView(viewModel.settingsViewModel) { KioskSettingsView(viewModel.settingsViewModel) }
        is KioskRootNavigationRoute.KioskScreenSaver -> VMDBaseView(viewModel.screenSaverViewModel) { KioskScreenSaverView(viewModel.screenSaverViewModel) }
        is KioskRootNavigationRoute.KioskHome -> viewModel.homeViewModel?.let { VMDBaseView(it) { KioskHomeView(it) } }
        null -> Unit
    }
}

@Composable
private fun KioskSettingsView(settingsViewModel: KioskSettingsViewModel) {
    val viewModel by settingsViewModel.observeAsState()
    // All texts, field values and the apply button's state come from the settings view model; this
    // view only lays them out with 12 dp between items.
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        VMDText(viewModel.titleLabel)
        VMDText(viewModel.kioskIdLabel)
        VMDTextField(viewModel.kioskIdTextField, Modifier.fillMaxWidth())
        VMDText(viewModel.competitionIdLabel)
        VMDTextField(viewModel.competitionIdTextField, Modifier.fillMaxWidth())
        // background comes before padding, so the colour also fills the 12 dp around the label.
        VMDButton(viewModel.applyButton, Modifier.background(Color(0xFFC8102E)).padding(12.dp)) {
            Text(it.text, color = Color.White)
        }
    }
}

@Composable
private fun KioskScreenSaverView(screenSaverViewModel: KioskScreenSaverViewModel) {
    val viewModel by screenSaverViewModel.observeAsState()
    // Box stacks its children: the full-screen background image is drawn first and the centred
    // column over it.
    Box(Modifier.fillMaxSize()) {
        VMDImage(viewModel.backgroundImage, Modifier.fillMaxSize())
        Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            VMDImage(viewModel.competitionLogo)
            VMDText(viewModel.welcomeTitle)
            VMDText(viewModel.welcomeSubtitle)
            VMDImage(viewModel.tapIcon)
            VMDText(viewModel.sponsorsTitle)
        }
    }
}

@Composable
private fun KioskHomeView(homeViewModel: KioskHomeViewModel) {
    val viewModel by homeViewModel.observeAsState()
    // The home screen uses the same layering, and the hidden tap area declared last lies above
    // everything in the top-end corner.
    Box(Modifier.fillMaxSize()) {
        VMDImage(viewModel.backgroundImage, Modifier.fillMaxSize())
        Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The logo is optional and takes no space when absent.
            viewModel.competitionLogo?.let { VMDImage(it) }
            // A null route shows the home menu; any other route puts that section in its place,
            // while the logo above and the unlock prompt below stay.
            when (val route = viewModel.navigationRoute) {
                is KioskHomeNavigationRoute.KioskLeaderboardSection -> VMDBaseView(route.viewModel) {
                    val leaderboard by route.viewModel.observeAsState()
                    // error is copied to a local val so that the null check still holds inside the
                    // LazyColumn lambda, where a property read could not be smart cast.
                    val error = leaderboard.error
                    KioskSectionView(leaderboard.header.headerTitle, leaderboard.backHomeButton)
                    // weight comes from the enclosing Column's scope and gives the list the height
                    // left after the header and the unlock prompt.
                    LazyColumn(Modifier.weight(1f)) {
                        // As in the hub's leaderboard, the sections are drawn once loading ends: a section drawn before
                        // its rows are loaded keeps showing only its header.
                        if (error != null && !error.isHidden) item { GenericErrorView(errorViewModel = error) }
                        else if (!leaderboard.isLoading) listOfNotNull(leaderboard.playoffPlayersSection, leaderboard.allPlayersSection).forEach { section -> item { SectionView(section) } }
                    }
                }
                is KioskHomeNavigationRoute.KioskTeeTimesSection -> VMDBaseView(route.viewModel) {
                    // The header is read once from the view model, while content below is
                    // observed, so only the rows redraw as tee times change.
                    KioskSectionView(route.viewModel.header.headerTitle, route.viewModel.backHomeButton)
                    val content by route.viewModel.content.observeAsState()
                    LazyColumn(Modifier.weight(1f)) {
                        // The not-started notice and the no-result text are optional items placed
                        // before the time slots.
                        content.notStarted?.let { notStarted -> item { CompetitionRoundNotStartedView(notStarted) } }
                        content.noResult?.let { noResult -> item { VMDText(noResult) } }
                        // filterIsInstance keeps only TimeSlotContent rows and drops any other row
                        // kind; the identifier key keeps row state across updates and must be
                        // unique, since LazyColumn throws on duplicate keys.
                        items(content.teeTimes?.timeSlots.orEmpty().filterIsInstance<CompetitionTeeTimeRowContent.TimeSlotContent>(), key = { it.identifier }) { TimeSlotRow(it) }
                    }
                }
                is KioskHomeNavigationRoute.KioskMapSection -> VMDBaseView(route.viewModel) {
                    // The map section holds only the full-width map image and its back-home
                    // button, with no list.
                    VMDImage(route.viewModel.mapImage, Modifier.fillMaxWidth())
                    VMDButton(route.viewModel.backHomeButton) { LocalImage(it.image, Modifier.size(48.dp)) }
                }
                null -> {
                    VMDText(viewModel.title)
                    VMDText(viewModel.subtitle)
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // The three section buttons share one style and appear in this order: map,
                        // tee times, leaderboard.
                        listOf(viewModel.mapSectionButton, viewModel.teeTimeSectionButton, viewModel.leaderboardSectionButton).forEach { button ->
                            VMDButton(button, Modifier.background(Color(0xFF1D3C6E)).padding(12.dp)) {
                                Text(it.text, color = Color.White)
                            }
                        }
                    }
                    VMDText(viewModel.getTheAppTitle)
                    VMDText(viewModel.getTheAppSubtitle)
                    // The QR code image is optional and is skipped when null.
                    viewModel.getTheAppQRCode?.let { VMDImage(it) }
                }
            }
            // The unlock prompt is observed on its own, so it can appear over the menu or over any
            // section; it is drawn only while isHidden is false.
            val unlockViewModel by viewModel.settingsUnlockViewModel.observeAsState()
            if (!unlockViewModel.isHidden) {
                VMDButton(unlockViewModel.closeButton) { LocalImage(it.image, Modifier.size(48.dp)) }
                VMDText(unlockViewModel.passwordLabel)
                VMDTextField(unlockViewModel.passwordTextField)
            }
        }
        // The hidden area whose taps lead to the settings unlock.
        Box(Modifier.align(Alignment.TopEnd).size(96.dp).clickable { viewModel.settingsSecretViewTapAction() })
    }
}

@Composable
private fun KioskSectionView(
    title: VMDTextViewModel,
    backHomeButton: VMDButtonViewModel<VMDImageContent>
) {
    // Both views are emitted into the caller's layout with no container of their own, so the
    // caller decides how the button and the title are arranged.
    VMDButton(backHomeButton) { LocalImage(it.image, Modifier.size(48.dp)) }
    VMDText(title)
}
