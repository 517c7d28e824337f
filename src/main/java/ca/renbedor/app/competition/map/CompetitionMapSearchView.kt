/*
 * Renders the competition map search screen from a CompetitionMapSearchViewModel: a gradient
 * header with title, cancel button and search field, and below it a white panel holding either an
 * empty-state message or the result list. CompetitionMapSearchView observes the view model, hands
 * the observed state to HeaderView, then observes the noResult child separately to choose what the
 * panel shows. The header and the panel both size themselves from headerHeight, so changing it
 * moves both together.
 */
package ca.renbedor.app.competition.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.backgroundHeaderGradient
import ca.renbedor.app.common.compose.competitionTabBarHeight
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.components.VMDLazyColumn
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapCardViewModel
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapSearchViewModel

import com.dralanor.compose.utils.imePadding
import com.dralanor.compose.utils.statusBarPadding
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDTextField

/**
 * The header box is this plus 16dp tall, and the results panel is padded down by this plus the
 * status bar, then raised 36dp. For example, 156 - 36 = 120dp below the status bar, so the panel
 * overlaps the header's lower part.
 */
private val headerHeight = 156.dp

@Composable
fun CompetitionMapSearchView(model: CompetitionMapSearchViewModel) {
    // Observing makes the view recompose whenever the view model publishes new state; the observed
    // state, not model, is passed on.
    val state by model.observeAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        HeaderView(state)

        // Results panel slides up over the bottom of the header
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = headerHeight)
                .statusBarsPadding()
                .offset(y = -36.dp)
                .background(Color.White, shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
        ) {
            // This is observed on its own so that visibility changes recompose. Its isHidden flag
            // drives both children below, so exactly one is visible: the message when it is false,
            // the list when it is true.
            val currentNoResultState by state.noResult.observeAsState()
            if (!currentNoResultState.isHidden) {
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .navigationBarsPadding()
                        .imePadding()
                ) {
                    // A 123dp circle in the theme's dark background colour, centred horizontally,
                    // with the empty-state image centred inside it.
                    Box(
                        modifier = Modifier
                            .size(123.dp)
                            .background(GolfTheme.colors.backgroundDark, CircleShape)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        VMDImage(currentNoResultState.image, modifier = Modifier.align(Alignment.Center))
                    }


                    // The fixed 220dp width wraps longer messages onto several centred lines, 24dp
                    // below the circle.
                    VMDText(
                        currentNoResultState.text,
                        modifier = Modifier.width(220.dp).padding(top = 24.dp).align(Alignment.CenterHorizontally),
                        color = Color.AlmostBlack,
                        style = GolfTheme.typography.header7,
                        textAlign = TextAlign.Center
                    )
                }
            }

            // The list stays in composition and is only hidden with the hidden modifier while the
            // empty state shows. Its bottom padding adds the tab bar height and the current
            // keyboard inset, so the last item can scroll clear of both. Items are dispatched by
            // type; any other view model type renders nothing, because the when has no else
            // branch.
            VMDLazyColumn(
                viewModels = state.results,
                modifier = Modifier.hidden(!currentNoResultState.isHidden),
                contentPadding = PaddingValues(
                    top = 16.dp,
                    bottom = competitionTabBarHeight + imePadding()
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) { model, _ ->
                when(model) {
                    is CompetitionMapCardViewModel -> CompetitionMapSearchItem(model)
                    is CompetitionMapLoadingViewModel -> CompetitionMapLoadingView(model)
                }
            }
        }
    }
}

/**
 * Draws the gradient header with the title and cancel row above the search field row, spaced 8dp
 * apart.
 */
@Composable
private fun HeaderView(viewModel: CompetitionMapSearchViewModel) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(headerHeight + 16.dp)
            .backgroundHeaderGradient()
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The top padding adds the status bar height, so the row starts 8dp below it. Weight
            // 1f gives the title all the width left after the cancel button, which pushes the
            // button to the end.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = statusBarPadding() + 8.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                VMDText(
                    viewModel.title,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    style = GolfTheme.typography.header1,
                    textAlign = TextAlign.Start
                )
                // The button is clipped to a circle so its pressed highlight is drawn round. Its
                // icon comes from the button's own content image.
                VMDButton(viewModel.cancel, modifier = Modifier.clip(CircleShape)) {
                    LocalImage(viewModel.cancel.content.image)
                }
            }
            Row(modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            ) {
                // The 48dp field is clipped to 16dp rounded corners before the white background is
                // drawn, so the background takes the rounded shape. The transparent focused
                // indicator hides the underline while the field has focus.
                VMDTextField(
                    viewModel.textField,
                    textStyle = GolfTheme.typography.searchField,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(color = Color.White),
                    leadingIcon = {
                        VMDImage(viewModel.searchFieldIcon)
                    },
                    trailingIcon = {
                        VMDButton(
                            viewModel.clearSearchField,
                            modifier = Modifier.clip(CircleShape)
                        ) {
                            // it is the clear button's content, which VMDButton passes to this
                            // lambda.
                            LocalImage(it.image)
                        }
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
}
