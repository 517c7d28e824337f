/*
 * Shows a header with a white title above a rounded white search field, both driven by one header
 * view model. The model is observed as Compose state, and every child view reads its own sub-model
 * from that observed value. The search field has an icon on the left and a clear button on the
 * right, whose image comes from the button's own model.
 */
package ca.renbedor.app.competition.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.vmd.competition.common.CompetitionTextFieldHeaderViewModel

import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDTextField
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage

@Composable
fun CompetitionTextFieldHeaderView(headerViewModel: CompetitionTextFieldHeaderViewModel) {
    // The children read title, searchField, searchFieldIcon and clearSearchField from this
    // observed value rather than from the parameter, so updates the model publishes reach them
    // through this delegate.
    val viewModel: CompetitionTextFieldHeaderViewModel by headerViewModel.observeAsState()

    // statusBarsPadding keeps the content below the system status bar, and the two rows are spaced
    // 8dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the row's width left after the 16dp side padding,
            // since it is the row's only child.
            VMDText(
                viewModel = viewModel.title,
                modifier = Modifier.weight(1f),
                color = Color.White,
                style = GolfTheme.typography.header1,
            )
        }

        // The 16dp bottom padding is the only space between the field and the header's lower edge.
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // clip comes before background so the white fill follows the 16dp rounded corners; in
            // the other order a square white box would show. The transparent focusedIndicatorColor
            // hides the underline only while the field has focus.
            VMDTextField(
                viewModel = viewModel.searchField,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White),
                textStyle = GolfTheme.typography.searchField,
                leadingIcon = {
                    VMDImage(viewModel.searchFieldIcon)
                },
                trailingIcon = {
                    VMDButton(
                        modifier = Modifier.clip(CircleShape),
                        viewModel = viewModel.clearSearchField,
                        content = {
                            LocalImage(it.image, colorFilter = ColorFilter.tint(Color.LightGrey))
                        }
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.LightGrey,
                    backgroundColor = Color.White,
                    cursorColor = GolfTheme.colors.accent,
                    focusedIndicatorColor = Color.Transparent
                )
            )
        }
    }
}
