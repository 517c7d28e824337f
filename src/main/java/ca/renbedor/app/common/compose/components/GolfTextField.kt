/*
 * Two overloads bind a GolfTextFieldViewModel to a VMDTextField in the app's colours. The first
 * observes the view model, so an error label appears or disappears under the field as it changes.
 * The second is a bare field with a transparent background and unfocused indicator. A positional
 * call with only a view model resolves to the first, since the second takes modifier first.
 */
package ca.renbedor.app.common.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfRed
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.vmd.common.GolfTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDTextField

/**
 * A multi-line GolfTextFieldViewModel field at least [minHeight] tall, its error label under it.
 */
@Composable
fun GolfTextField(
    state: GolfTextFieldViewModel,
    modifier: Modifier = Modifier,
    minHeight: Dp = 48.dp
) {
    // Observed so that a change to errorLabel recomposes the column.
    val field by state.observeAsState()
    Column(modifier = modifier) {
        // The outer modifier sizes the column while the field fills its width. defaultMinSize lets
        // the field grow past minHeight as lines are added.
        VMDTextField(
            state,
            modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = minHeight),
            singleLine = false,
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.AlmostBlack,
                backgroundColor = Color.White,
                placeholderColor = Color.LightGrey
            )
        )
        // A null errorLabel shows nothing, leaving the field alone in the column.
        field.errorLabel?.let { Text(it, color = Color.GolfRed) }
    }
}

/**
 * A single-line GolfTextFieldViewModel field with the given text, focus indicator and placeholder
 * colours.
 */
@Composable
fun GolfTextField(
    modifier: Modifier = Modifier,
    viewModel: GolfTextFieldViewModel,
    textColor: Color = Color.AlmostBlack,
    focusIndicatorColor: Color = Color.Transparent,
    placeholderColor: Color = Color.LightGrey
) {
    // The background and unfocused indicator are forced transparent, so only the focused indicator
    // colour, transparent by default, can show a line.
    VMDTextField(
        viewModel,
        modifier = modifier,
        colors = TextFieldDefaults.textFieldColors(
            textColor = textColor,
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = focusIndicatorColor,
            unfocusedIndicatorColor = Color.Transparent,
            placeholderColor = placeholderColor
        )
    )
}
