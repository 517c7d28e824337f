/*
 * Renders the start-round screen from the StartRoundContent that StartRoundViewModel publishes: a
 * pinned header with a close button and a title, then a scrolling list that hands each
 * StartRoundItem to a matching composable. Data flows one way, from the view model's content flow
 * into these composables, which pass buttons, switches and sponsor data on to shared golf
 * components. Every list-item composable is a LazyItemScope extension so it can apply animateItem,
 * letting rows animate when the item list changes. The screen recomposes whenever the collected
 * content changes.
 */
package ca.renbedor.app.courses.round

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.common.compose.components.GolfHorizontalDivider
import ca.renbedor.app.common.compose.components.ButtonGolf
import ca.renbedor.app.common.compose.components.GolfPilotButton
import ca.renbedor.app.common.compose.components.SponsorView
import ca.renbedor.app.common.compose.components.SwitchGolf
import ca.renbedor.app.common.compose.components.HandleLifecycle
import ca.renbedor.app.model.Setting
import ca.renbedor.app.score.RoundTypeButtonsView
import ca.renbedor.app.score.SelectCourseView
import ca.renbedor.app.score.SelectTeeView
import ca.renbedor.app.viewmodels.score.startround.StartRoundContent
import ca.renbedor.app.viewmodels.score.startround.StartRoundItem
import ca.renbedor.app.viewmodels.score.startround.StartRoundViewModel

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.compose.utils.SpacerFill

/**
 * Entry composable; it collects the content once and passes each slice to the header and list
 * composables, which receive no view model of their own.
 */
@Composable
fun StartRoundView(model: StartRoundViewModel) {
    // Collection pauses while the lifecycle is below STARTED, so the last content stays on screen
    // and updates once the screen is visible again.
    val state = model.content.collectAsStateWithLifecycle()

    val controller = rememberSystemUiController()

    // Keyed on Unit, the effect runs once when the screen enters composition, not on every content
    // change; the true argument asks for dark icons so they stay visible on the white bars.
    LaunchedEffect(Unit) {
        controller.setStatusBarColor(Color.White, true)
        controller.setNavigationBarColor(Color.White, true)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .statusBarsPadding()
            .background(Color.White),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // The header sits outside the LazyColumn, so it stays fixed while the list scrolls beneath
        // it.
        Header(state.value)

        // weight(1f) gives the list all the height left under the header; 24dp of padding
        // surrounds the content inside the scroll area and 16dp separates each item.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentPadding = PaddingValues(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Keys come from each item's identifier, which must be unique within the list because
            // Compose rejects duplicate keys; stable keys also let animateItem follow an item as
            // it moves. A Divider has no wrapper of its own, so it is drawn without item
            // animation.
            items(
                state.value.items,
                key = { it.identifier }) { item ->
                when (item) {
                    is StartRoundItem.Title -> Title(item)
                    is StartRoundItem.ButtonCourse -> ButtonCourse(item)
                    is StartRoundItem.ButtonTee -> ButtonTee(item)
                    is StartRoundItem.Button -> Button(item)
                    is StartRoundItem.Players -> Players(item)
                    is StartRoundItem.Sponsor -> Sponsor(item)
                    is StartRoundItem.Setting -> Setting(item)
                    is StartRoundItem.GameType -> GameType(item)
                    is StartRoundItem.RoundType -> RoundType(item)
                    is StartRoundItem.Divider -> GolfHorizontalDivider()
                }
            }
        }
    }

    HandleLifecycle(model)
}

/**
 * The elevated surface casts a shadow over the list; inside the Box the close button is aligned to
 * the start and the title to the centre, so the title stays centred on the full width whatever the
 * button's size.
 */
@Composable
private fun Header(content: StartRoundContent) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        elevation = 3.dp,
        color = Color.White
    ) {
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp, horizontal = 8.dp)
        ) {
            // Clipping after sizing makes the 48dp button round.
            GolfPilotButton(
                pilotButton = content.closeButton,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(48.dp)
                    .clip(CircleShape)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
            Text(
                text = content.title,
                modifier = Modifier.align(Alignment.Center),
                color = Color.AlmostBlack,
                style = GolfTheme.typography.header4
            )
        }
    }
}

/**
 * Full-width button row; what it shows and does comes entirely from item.button.
 */
@Composable
internal fun LazyItemScope.Button(item: StartRoundItem.Button) {
    ButtonGolf(
        pilotButton = item.button,
        modifier = Modifier
            .animateItem()
            .fillMaxWidth()
    )
}

/**
 * Course picker row; the view model's button is passed straight to SelectCourseView.
 */
@Composable
internal fun LazyItemScope.ButtonCourse(item: StartRoundItem.ButtonCourse) {
    SelectCourseView(
        modifier = Modifier
            .animateItem()
            .fillMaxWidth(),
        button = item.button
    )
}

/**
 * Tee picker row, built the same way as the course picker.
 */
@Composable
internal fun LazyItemScope.ButtonTee(item: StartRoundItem.ButtonTee) {
    SelectTeeView(
        modifier = Modifier
            .animateItem()
            .fillMaxWidth(),
        selectTeeButton = item.button
    )
}

/**
 * Rounded WhiteSmoke card stacking a label, a full-width button and a centred sponsor, 16dp apart;
 * padding follows the background, so the grey fill reaches the card edge while the contents sit
 * 16dp inside it.
 */
@Composable
internal fun LazyItemScope.GameType(item: StartRoundItem.GameType) {
    Column(
        modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .background(Color.WhiteSmoke, RoundedCornerShape(16.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Absolute.spacedBy(16.dp)
    ) {
        Text(
            text = item.label,
            color = Color.AlmostBlack,
            style = GolfTheme.typography.bodySmallRegular
        )
        ButtonGolf(
            pilotButton = item.button,
            modifier = Modifier.fillMaxWidth(),
            textColor = Color.GreyBlue
        )
        SponsorView(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            content = item.sponsor
        )
    }
}

/**
 * Lays the players out in a horizontally scrolling row whose item width is derived from the
 * available width, so four fit on screen and any further players scroll in.
 */
@Composable
internal fun LazyItemScope.Players(item: StartRoundItem.Players) {
    BoxWithConstraints(
        modifier = Modifier
            .animateItem()
            .fillMaxWidth()
    ) {
        // For a 360dp-wide list the width below works out to (360 − 66) / 4 = 73.5dp; with fewer
        // than four players each keeps that width and the rest of the row stays empty.
        val spacing = 22.dp
        // Four players fit across the row, separated by three gaps
        val itemWidth = (maxWidth - spacing.times(3)) / 4

        LazyRow(
            modifier = Modifier
                .animateItem()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Absolute.spacedBy(spacing)
        ) {
            // Items are addressed by index into item.players; the key wrapper, the content-type
            // wrapper and PlayersItemContent all receive the same list, so an index refers to the
            // same player in all three.
            items(
                item.players.size,
                key = PlayersItemKeyWrapper({ it.identifier }, item.players),
                contentType = PlayersItemContentTypeWrapper(PlayersItemKeyDefault, item.players)
            ) { index -> PlayersItemContent(item.players, itemWidth).invoke(this, index) }
        }
    }
}

/**
 * Round type row; the content is passed through unchanged to RoundTypeButtonsView.
 */
@Composable
internal fun LazyItemScope.RoundType(item: StartRoundItem.RoundType) {
    RoundTypeButtonsView(
        modifier = Modifier
            .animateItem()
            .fillMaxWidth(),
        content = item.content
    )
}

/**
 * Wraps the sponsor in a full-width Box so it can be centred horizontally.
 */
@Composable
internal fun LazyItemScope.Sponsor(item: StartRoundItem.Sponsor) {
    Box(
        modifier = Modifier
            .animateItem()
            .fillMaxWidth(),
    ) {
        SponsorView(
            modifier = Modifier.align(Alignment.Center),
            content = item.sponsor
        )
    }
}

/**
 * Fixed 64dp row on a rounded WhiteSmoke background, with the label and switch both centred
 * vertically.
 */
@Composable
internal fun LazyItemScope.Setting(item: StartRoundItem.Setting) {
    Row(
        modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .height(64.dp)
            .background(Color.WhiteSmoke, RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = item.pilotSwitch.label,
            color = Color.Black,
            style = GolfTheme.typography.header7
        )
        // SpacerFill sits between label and switch, pushing the switch to the row's end.
        SpacerFill()
        // SwitchGolf is handed the same pilot switch whose label is shown at left, wrapped in
        // Setting.Toggle.
        SwitchGolf(
            modifier = Modifier.size(48.dp),
            model = Setting.Toggle(pilotSwitch = item.pilotSwitch)
        )
    }
}

/**
 * Section heading; unlike the other rows it has no width modifier, so it only takes the width of
 * its text.
 */
@Composable
internal fun LazyItemScope.Title(item: StartRoundItem.Title) {
    Text(
        text = item.title,
        modifier = Modifier.animateItem(),
        color = Color.Black,
        style = GolfTheme.typography.header7
    )
}
