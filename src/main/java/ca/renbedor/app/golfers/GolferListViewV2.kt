/*
 * Shows a searchable list of golfers driven by a GolferListViewModelV2, rendering whatever its
 * content flow currently holds. GolferListViewV2 collects that content as state and passes it
 * down: the header gets the close button, search field and loading flag, and the list draws one
 * composable per item, chosen by the item's subtype. Each item composable is an extension on
 * LazyItemScope so it can call animateItem, and the list keys items by identifier so those
 * animations follow the right rows. Back presses and the close button both run the same action
 * from the content.
 */
package ca.renbedor.app.golfers

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.common.compose.GolfRed
import ca.renbedor.app.common.compose.GreyBlueLight
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.common.compose.shimmerPlaceholder
import ca.renbedor.app.common.compose.components.ButtonGolf
import ca.renbedor.app.common.compose.components.GolfCard
import ca.renbedor.app.common.compose.components.GolfTextFieldView
import ca.renbedor.app.common.compose.components.PilotImage
import ca.renbedor.app.common.compose.components.PilotLocalImage
import ca.renbedor.app.score.AvatarView
import ca.renbedor.app.vmd.golferlist.GolferListContent
import ca.renbedor.app.vmd.golferlist.GolferListItem
import ca.renbedor.app.vmd.golferlist.GolferListViewModelV2

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.ui.PilotButton

@Composable
fun GolferListViewV2(viewModel: GolferListViewModelV2) {
    // Collection pauses while the lifecycle is below started, so the screen shows the last emitted
    // content until it resumes.
    val content = viewModel.content.collectAsStateWithLifecycle()
    val systemUiController = rememberSystemUiController()

    // The Unit key runs this once when the screen enters composition, not on each recomposition,
    // so the bar colours are set a single time.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(color = Color.White, darkIcons = true)
        systemUiController.setNavigationBarColor(color = Color.GreyBlueLight, darkIcons = true)
    }

    // The background comes after the insets padding, so it fills only the area between the status
    // and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .statusBarsPadding()
            .background(Color.GreyBlueLight)
    ) {
        Header(content.value)
        // weight(1f) gives the list all height left under the header, so only the list scrolls and
        // the header stays fixed.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Identifiers must be unique across the list, because LazyColumn rejects duplicate
            // keys; stable keys also let animateItem move a row instead of redrawing it.
            items(content.value.items, key = { it.identifier }) { item ->
                when (item) {
                    is GolferListItem.Button -> Button(item)
                    is GolferListItem.Empty -> Empty(item)
                    is GolferListItem.Golfer -> Golfer(item)
                    is GolferListItem.Title -> Title(item)
                }
            }
        }
    }
    // content.value is read when back is pressed, so the action comes from the latest content
    // rather than from the first composition.
    BackHandler {
        content.value.closeButton.action()
    }
}

@Composable
private fun Header(content: GolferListContent) {
    Box(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
            // The 48dp circle clip comes before the padding, so the ripple covers the full circle
            // while the icon sits inset by the padding.
            PilotButton(
                content.closeButton,
                modifier = Modifier.size(48.dp).clip(CircleShape).padding(start = 4.dp, bottom = 8.dp)
            ) { closeImage ->
                PilotLocalImage(closeImage)
            }
            GolfTextFieldView(
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                textFieldMinimal = content.searchField
            )
        }
        // Aligned to the bottom of the Box, the bar draws over the bottom edge of the header and
        // does not shift the field above it.
        AnimatedVisibility(
            visible = content.isLineLoading,
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
        ) {
            LinearProgressIndicator(
                color = Color.GolfRed,
                backgroundColor = Color.LilyGrey,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
private fun LazyItemScope.Title(title: GolferListItem.Title) {
    Text(
        text = title.title,
        style = GolfTheme.typography.header7,
        modifier = Modifier.animateItem()
    )
}

/**
 * Renders a button item inside a bordered card that is 52dp high and fills the list width.
 */
@Composable
private fun LazyItemScope.Button(button: GolferListItem.Button) {
    GolfCard(
        shape = RoundedCornerShape(8.dp),
        modifier = Modifier.animateItem().fillMaxWidth().height(52.dp),
        borderWidth = 1.dp
    ) {
        ButtonGolf(
            pilotButton = button.content,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun LazyItemScope.Empty(empty: GolferListItem.Empty) {
    GolfCard {
        Column(
            modifier = Modifier.animateItem().fillMaxWidth().padding(vertical = 80.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon must be a PilotImageResource; the cast throws for any other type.
            PilotImage(empty.icon as PilotImageResource)
            SpacerVertical(24.dp)
            Text(
                text = empty.label,
                style = GolfTheme.typography.bodyMediumBold,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
            )
        }
    }
}

/**
 * Draws one golfer row: avatar, name and optional club name, then an optional add button and an
 * optional spinner at the end. While isLoading is true, the avatar and texts show a shimmer
 * placeholder.
 */
@Composable
private fun LazyItemScope.Golfer(golfer: GolferListItem.Golfer) {
    GolfCard(
        borderWidth = 1.dp
    ) {
        // The click modifier comes before the padding, so taps anywhere in the 96dp row, padding
        // included, trigger the golfer action.
        Row(
            modifier = Modifier
                .animateItem()
                .fillMaxWidth()
                .height(96.dp)
                .clickableWithAction(golfer.action)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AvatarView(
                Modifier
                    .size(64.dp)
                    .shimmerPlaceholder(golfer.isLoading),
                content = golfer.avatar
            )
            // The weighted column takes all width the avatar and trailing controls leave, pushing
            // the button and spinner to the row's end.
            Column(Modifier.weight(1f)) {
                Text(
                    text = golfer.name,
                    color = Color.AlmostBlack,
                    style = GolfTheme.typography.bodyMediumBold,
                    modifier = Modifier.shimmerPlaceholder(golfer.isLoading)
                )
                // With no club name, only the name line is drawn and the 4dp top gap is left out.
                golfer.clubName?.let {
                    Text(
                        text = it,
                        color = Color.LightGrey,
                        style = GolfTheme.typography.bodySmallRegular,
                        modifier = Modifier.padding(top = 4.dp).shimmerPlaceholder(golfer.isLoading)
                    )
                }
            }
            // The button is shown only when the item provides one; its label is drawn as plain
            // text inside an 8dp rounded, bordered outline.
            golfer.addButton?.let {
                PilotButton(
                    it,
                    modifier = Modifier
                        .height(40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, Color.LilyGrey, RoundedCornerShape(8.dp))
                ) { label ->
                    Text(text = label)
                }
            }
            // This spinner is separate from isLoading: a row can show its finished content and
            // still have a trailing indicator.
            if (golfer.trailingLoadingIndicator) {
                CircularProgressIndicator(color = Color.AlmostBlack)
            }
        }
    }
}
