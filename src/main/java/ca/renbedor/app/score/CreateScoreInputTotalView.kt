/*
 * Shows the step where the user types a total score: a bold title, one large text field and a
 * primary done button, all stacked in a padded column. Every text, input and button value comes
 * from the observed view model state, so the view itself holds no score data. The only state it
 * keeps is a focus requester, which it uses to give the text field focus as soon as the view is
 * shown.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.GolfPreview
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.common.compose.components.ButtonPrimary
import ca.renbedor.app.common.compose.pilot.GolfPilotTextField
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreTotalInputViewModel

import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

@Composable
fun CreateScoreInputTotalView(createScoreTotalInputViewModel: CreateScoreTotalInputViewModel) {
    // Title, field and button are all read through viewModel.value, so each composition uses the
    // view model's current state.
    val viewModel = createScoreTotalInputViewModel.observeAsState()

    // remember keeps one requester across recompositions, so the one attached to the field below
    // stays the one that receives the focus request.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, this runs once when the view enters composition, not on each recomposition,
    // and only after the field's focusRequester modifier is attached.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // Spacing also applies around the 8dp spacer, so the gap between field and button is 16 + 8 +
    // 16 = 40dp.
    Column(
        modifier = Modifier.padding(vertical = 24.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = viewModel.value.scoreTitle,
            color = Color.AlmostBlack,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = helveticaneue
        )

        // The container uses the same color whether focused or not, and transparent indicators
        // hide the underline, so only the rounded gray box shows.
        GolfPilotTextField(
            data = viewModel.value.scoreInput,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .focusRequester(focusRequester),
            textStyle = TextStyle(
                color = Color.AlmostBlack,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue
            ),
            placeholderTextStyle = TextStyle(
                color = Color.Gray,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue
            ),
            shape = RoundedCornerShape(15.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.WhiteSmoke,
                unfocusedContainerColor = Color.WhiteSmoke,

                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )

        SpacerVertical(8.dp)

        // Button text and click handling come from the doneButton object, not from this view.
        ButtonPrimary(
            pilotButton = viewModel.value.doneButton,
            modifier = Modifier.fillMaxWidth(),
            height = 48.dp,
            textSize = 14.sp
        )
    }

}

@Preview
@Composable
private fun CreateScoreInputTotalViewPreview() {
    // The preview body is empty, so it shows only the wrapper and none of this view.
    GolfPreview {

    }

}
