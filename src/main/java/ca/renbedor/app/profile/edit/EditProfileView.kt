/*
 * Lays out the edit profile screen from the observed screen state of EditProfileViewModel: a fixed
 * title bar above a scrolling column holding the picture button, the four text fields and the
 * visibility section. Each text field and each visibility choice observes its own view model, so a
 * change to one field's error or one choice's selection recomposes only that piece.
 * ProfileVisibilitySectionContent is public and takes its colours as parameters, so other screens
 * reuse the same two-choice block. VisibilityChoice decides background and border from the
 * observed choice, with disabled taking precedence over selected.
 */
package ca.renbedor.app.profile.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfRed
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.vmd.common.GolfTextFieldViewModel
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModel
import ca.renbedor.app.vmd.profile.edit.EditProfileViewModel
import ca.renbedor.app.vmd.profile.edit.EditProfileVisibilityChoiceContent
import ca.renbedor.app.vmd.profile.edit.ProfileVisibilityOptionsViewModel
import com.dralanor.compose.utils.SpacerHorizontal
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDTextField

/**
 * The edit profile screen: the title bar with close and save, the profile picture button, the four
 * text fields and the profile visibility choice.
 */
@Composable
fun EditProfileView(viewModel: EditProfileViewModel) {
    // The screen state is observed, so replacing any child view model (title, buttons, fields)
    // recomposes the screen.
    val state by viewModel.observeAsState()
    // The save button is observed on its own so that a change to its isLoading flag recomposes the
    // spinner swap; the screen state alone may not change when only the button does.
    val saveButton by state.saveButton.observeAsState()

    VMDBaseView(viewModel) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.WhiteSmoke)
        ) {
            // The title bar sits outside the scrolling column, so it stays in place while the form
            // scrolls.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                VMDButton(state.closeButton, modifier = Modifier.size(32.dp)) { LocalImage(it.image) }
                SpacerHorizontal(12.dp)
                // weight(1f) gives the title all remaining width, which pushes the save button to
                // the end of the bar.
                VMDText(state.title, modifier = Modifier.weight(1f), color = Color.AlmostBlack, style = GolfTheme.typography.header4)
                // clip comes before background so the red fill gets the rounded corners; the
                // padding after background is inside the fill.
                VMDButton(
                    state.saveButton,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Thunderbird)
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                ) {
                    // While saving, the label is replaced by a 20dp white spinner; otherwise the
                    // button's text is shown in white.
                    if (saveButton.isLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White)
                    } else {
                        Text(it.text, color = Color.White, style = GolfTheme.typography.primaryButtonText)
                    }
                }
            }
            // verticalScroll is applied before padding, so the 16dp padding belongs to the
            // scrolled content and moves with it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The picture button is a 120dp white square clipped to 16dp rounded corners.
                VMDButton(
                    state.profileImage,
                    modifier = Modifier
                        .size(120.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White),
                    content = lambda1
                )
                // The four fields are shown in this fixed order; each observes its own view model.
                EditProfileTextField(state.firstNameTextField)
                EditProfileTextField(state.lastNameTextField)
                EditProfileTextField(state.cityTextField)
                EditProfileTextField(state.postalCodeField)
                // Called with its defaults: title and description shown, edit-screen colours.
                ProfileVisibilitySectionContent(state.profileVisibility)
            }
        }
    }
}

@Composable
private fun EditProfileTextField(textField: GolfTextFieldViewModel) {
    // Observing the field lets its label, border colour and error text follow the view model.
    val field by textField.observeAsState()
    Column(modifier = Modifier.fillMaxWidth()) {
        // A null label shows no text, but the 4dp spacer below is still added.
        field.label?.let { VMDText(it, color = Color.GreyBlue, style = GolfTheme.typography.bodySmallBold) }
        SpacerVertical(4.dp)
        // Only the ERROR state turns the border red; every other state gets the light grey border.
        VMDTextField(
            textField,
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    if (field.state == GolfTextFieldViewModel.State.ERROR) Color.GolfRed else Color.LightGrey,
                    RoundedCornerShape(8.dp)
                )
        )
        // The error text depends only on errorLabel being non-null, not on the ERROR state, so the
        // two must be kept in step by the view model.
        field.errorLabel?.let { Text(it, color = Color.GolfRed, style = GolfTheme.typography.bodySmallRegular) }
    }
}

/**
 * The profile visibility title, description and its two choices (public, friends only). The
 * colours default to the edit profile screen's; the account creation and agreement screens pass
 * their own. showTitle false leaves out the title and description, for screens that show their own.
 */
@Composable
fun ProfileVisibilitySectionContent(
    data: ProfileVisibilityOptionsViewModel,
    showTitle: Boolean = true,
    activeColor: Color = Color.Thunderbird,
    textColor: Color = Color.AlmostBlack,
    borderColor: Color = Color.LightGrey,
    selectableBackgroundSelected: Color = Color.White,
    errorColor: Color = Color.GolfRed
) {
    // Title, description and both choices are spaced 8dp apart.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (showTitle) {
            VMDText(data.title, color = textColor, style = GolfTheme.typography.header5)
            // The description uses the same text colour at 70% alpha.
            VMDText(data.description, color = textColor.copy(alpha = 0.7f), style = GolfTheme.typography.body2)
        }
        // Both choices get the same colours and always appear public first, then friends only.
        VisibilityChoice(data.publicVisibility, activeColor, textColor, borderColor, selectableBackgroundSelected, errorColor)
        VisibilityChoice(data.friendsOnlyVisibility, activeColor, textColor, borderColor, selectableBackgroundSelected, errorColor)
    }
}

@Composable
private fun VisibilityChoice(
    button: VMDSelectableButtonViewModel<EditProfileVisibilityChoiceContent>,
    activeColor: Color,
    textColor: Color,
    borderColor: Color,
    selectableBackgroundSelected: Color,
    errorColor: Color
) {
    // The observed choice drives the background and border below.
    val choice by button.observeAsState()
    VMDButton(
        button,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(if (choice.isSelected) selectableBackgroundSelected else Color.Transparent)
            .border(
                1.dp,
                when {
                    // The order of these branches matters: a disabled choice gets the error border
                    // even when it is selected; a choice that is enabled and selected gets
                    // activeColor; any other gets borderColor.
                    !choice.isEnabled -> errorColor
                    choice.isSelected -> activeColor
                    else -> borderColor
                },
                RoundedCornerShape(8.dp)
            )
            .padding(12.dp)
    ) { content ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The text column takes the remaining width, keeping the check icon at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(content.title, color = textColor, style = GolfTheme.typography.bodyMediumBold)
                Text(content.description, color = textColor.copy(alpha = 0.7f), style = GolfTheme.typography.bodySmallRegular)
            }
            // With no checkedIcon, nothing is drawn at the end and the text fills the row.
            content.checkedIcon?.let {
                Box(modifier = Modifier.height(24.dp)) { LocalImage(it, modifier = Modifier.size(24.dp)) }
            }
        }
    }
}
