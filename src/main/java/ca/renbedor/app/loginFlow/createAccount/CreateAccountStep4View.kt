/*
 * Draws the step-4 screen from the view model's observed state: a bold white title, the profile
 * visibility choices and a right-aligned loading button. Each child reads its own part of
 * state.value, so a change in the observed state recomposes the screen with the new title,
 * visibility data and button model. Spacers of 40 dp and 16 dp separate the three parts inside a
 * full-width column.
 */
package ca.renbedor.app.loginFlow.createAccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.components.LoadingButtonPrimaryTrailingIcon
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.profile.edit.ProfileVisibilitySectionContent
import ca.renbedor.app.viewmodels.loginflow.createaccount.step4.CreateAccountStep4ViewModel

import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun CreateAccountStep4View(createAccountStep4ViewModel: CreateAccountStep4ViewModel) {
    // observeAsState turns the view model into Compose State, and the reads of state.value below
    // make this composable recompose when it changes.
    val state = createAccountStep4ViewModel.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VMDText(
            state.value.title,
            modifier = Modifier.padding(start = 24.dp),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = helveticaneue
        )

        SpacerVertical(40.dp)
        // Every color passed here is white, transparent or white at 0.1 alpha for the border,
        // which keeps the section in the same palette as the title.
        ProfileVisibilitySectionContent(
            data = state.value.profileVisibility,
            activeColor = Color.White,
            textColor = Color.White,
            borderColor = Color.White.copy(alpha = 0.1f),
            selectableBackgroundSelected = Color.Transparent,
            errorColor = Color.White,
        )
        SpacerVertical(16.dp)
        // align(Alignment.End) overrides the column's Start alignment for this child only, so the
        // button sits at the right edge, inset by its 24 dp end padding.
        LoadingButtonPrimaryTrailingIcon(
            viewModel = state.value.completeButton,
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 24.dp),
            height = 50.dp
        )
    }
}
