/*
 * Shows a screen for entering a golf score hole by hole, driven by a view model that is observed
 * as declarative state. The view model's content flow picks one of three views: a loading spinner,
 * an error panel with a retry button, or the data form. The data form is a scrolling column that
 * draws each supplied row by its kind (header labels, a hole with an editable score field, or a
 * dark totals block), then a done button. Hole and total rows collect their own state flows, so
 * changed badges, adjusted scores and totals redraw from those flows. A separate flow of the hole
 * to focus moves or clears keyboard focus.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.background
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.GolfPreview
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.components.ButtonPrimary
import ca.renbedor.app.common.compose.components.PilotImage
import ca.renbedor.app.common.compose.pilot.GolfPilotTextField
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreHoleByHoleInputViewModel

import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

@Composable
fun CreateScoreInputHoleByHoleView(createScoreHoleByHoleInputViewModel: CreateScoreHoleByHoleInputViewModel) {
    // observeAsState turns the view model into Compose state; its value is the view model itself,
    // which is later handed to DataContent as the model.
    val declarativeState = createScoreHoleByHoleInputViewModel.observeAsState()
    // Calling collectAsState with no initial value means content is a StateFlow, so the current
    // content is available on the first frame without a default.
    val declarativeContent = declarativeState.value.content.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Binding the value to content lets each branch read the fields of its own subtype through
        // a smart cast.
        when (val content = declarativeContent.value) {
            is CreateScoreHoleByHoleInputViewModel.Content.Loading -> {
                // The box aligns children to the top start, so the spinner sits in the top-left
                // corner inside the 16dp side padding, not in the centre.
                CircularProgressIndicator(color = Color.Thunderbird)
            }
            is CreateScoreHoleByHoleInputViewModel.Content.Data -> {
                // The latest observed view model is passed down so DataContent can collect
                // holeToFocus from it.
                DataContent(content, declarativeState.value)
            }
            is CreateScoreHoleByHoleInputViewModel.Content.Error -> {
                // The error view stacks the icon, the message and the retry button with 32dp
                // between each.
                Column(verticalArrangement = Arrangement.spacedBy(32.dp)) {
                    PilotImage(content.icon)
                    Text(
                        text = content.message,
                        style = TextStyle(
                            color = Color.AlmostBlack,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = helveticaneue,
                        )
                    )
                    ButtonPrimary(content.retryButton)
                }
            }
        }
    }
}

@Composable
private fun DataContent(
    data: CreateScoreHoleByHoleInputViewModel.Content.Data,
    model: CreateScoreHoleByHoleInputViewModel
) {
    // The focus manager is read here, in composition, because the coroutine below cannot read
    // composition locals itself.
    val focusManager = LocalFocusManager.current

    // With Unit as the key, the effect starts once when the data form appears and is cancelled
    // when content switches to Loading or Error. It does not restart when new Data arrives.
    LaunchedEffect(Unit) {
        // The hole value only matters for being null or not. A non-null value moves focus one step
        // down from whatever field holds it, which moves on to the next score field. Null clears
        // focus from every field.
        model.holeToFocus.collect { hole ->
            if (hole != null) {
                focusManager.moveFocus(FocusDirection.Down)
            } else {
                focusManager.clearFocus()
            }
        }
    }

    // Vertical scrolling keeps every row and the done button reachable when the rows are taller
    // than the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // Rows are drawn in the order the view model supplies them; this view does not group or
        // sort headers, holes and totals.
        data.rows.forEach { row ->
            when (row) {
                is CreateScoreHoleByHoleInputViewModel.Row.Header -> HeaderRow(row)
                is CreateScoreHoleByHoleInputViewModel.Row.Hole -> HoleRow(row)
                is CreateScoreHoleByHoleInputViewModel.Row.Total -> TotalRow(row)
            }
        }

        // The done button sits inside the scrolling column, so it appears only after the user
        // scrolls past the last row.
        ButtonPrimary(
            data.doneButton,
            Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            height = 48.dp,
            textSize = 14.sp
        )
    }
}

/**
 * The column weights 1, 1, 1.5 and an optional 1 match HoleRow and TotalRow so the columns line
 * up. In a 350dp row without the fourth column the widths are 100, 100 and 150dp; with it they
 * become about 78, 78, 117 and 78dp.
 */
@Composable
private fun HeaderRow(header: CreateScoreHoleByHoleInputViewModel.Row.Header) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = header.number,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = Color.AlmostBlack,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue,
                    textAlign = TextAlign.Center,
                )
            )
            Text(
                text = header.par,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = Color.AlmostBlack,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue,
                    textAlign = TextAlign.Center,
                )
            )
            Text(
                text = header.score,
                modifier = Modifier.weight(1.5f),
                style = TextStyle(
                    color = Color.AlmostBlack,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue,
                    textAlign = TextAlign.Center,
                )
            )
            // The fourth column exists only when the header supplies a label. Hole and total rows
            // decide their own fourth column separately, so the columns line up only when all of
            // them agree.
            header.adjustedScore?.let { adjustedScore ->
                Text(
                    text = adjustedScore,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = Color.AlmostBlack,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = helveticaneue,
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
        Divider()
    }
}

@Composable
private fun HoleRow(hole: CreateScoreHoleByHoleInputViewModel.Row.Hole) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = hole.number,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = Color.LightGrey,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = helveticaneue,
                    textAlign = TextAlign.Center,
                )
            )
            Text(
                text = hole.par,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = Color.LightGrey,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = helveticaneue,
                    textAlign = TextAlign.Center,
                )
            )
            // The score field and its badge share this box. The image is declared after the field,
            // so it is drawn on top of it, centred at 28dp.
            Box(
                modifier = Modifier.weight(1.5f),
                contentAlignment = Alignment.TopStart,
            ) {
                GolfPilotTextField(
                    hole.score,
                    textStyle = TextStyle(
                        color = Color.AlmostBlack,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = helveticaneue,
                        textAlign = TextAlign.Center,
                    ),
                    shape = RoundedCornerShape(12.dp),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.AlmostBlack,
                        unfocusedIndicatorColor = Color.AlmostBlack,
                    )
                )
                // A null badge value draws nothing, so the field stands alone until the flow emits
                // an image.
                hole.scoreBackgroundImage.collectAsState().value?.let { local ->
                    PilotImage(
                        local.imageResource,
                        Modifier
                            .align(Alignment.Center)
                            .size(28.dp)
                    )
                }
            }
            // This column needs both a flow and a non-null value. If the flow emits null later,
            // the column disappears and the other three widen at runtime, for example from 78, 78
            // and 117dp to 100, 100 and 150dp in a 350dp row.
            hole.adjustedScore?.collectAsState()?.value?.let {
                Text(
                    text = it,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = Color.LightGrey,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = helveticaneue,
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
        // Hole rows use a lighter divider than the default one under the header.
        Divider(color = Color.LilyGrey)
    }
}

@Composable
private fun TotalRow(total: CreateScoreHoleByHoleInputViewModel.Row.Total) {
    // The same 16dp value serves as both the corner radius of the dark block and its vertical
    // padding.
    val itemPadding = 16.dp

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(itemPadding))
            .background(Color.AlmostBlack)
            .padding(vertical = itemPadding),
    ) {
        // Each line is fixed at 56dp, and 16dp of vertical padding on each side leaves 24dp for
        // the text.
        total.lines.forEach { line ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(vertical = itemPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = line.title,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = helveticaneue,
                        textAlign = TextAlign.Center,
                    )
                )
                Text(
                    text = line.parTotal,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = helveticaneue,
                        textAlign = TextAlign.Center,
                    )
                )
                // Only the score total and adjusted total are observed; title and parTotal are
                // plain values that change only when a new Total row is supplied.
                Text(
                    text = line.scoreTotal.collectAsState().value,
                    modifier = Modifier.weight(1.5f),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = helveticaneue,
                        textAlign = TextAlign.Center,
                    )
                )
                // As in hole rows, a missing flow or a null value removes this column and widens
                // the other three.
                line.adjustedTotal?.collectAsState()?.value?.let { adjustedTotalText ->
                    Text(
                        text = adjustedTotalText,
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = helveticaneue,
                            textAlign = TextAlign.Center,
                        )
                    )
                }
            }
            // A divider goes between lines but not after the last one. The check uses equality, so
            // any line equal to the last one also gets no divider. If there are no lines, the loop
            // body never runs, so last() is never called on an empty list.
            if (total.lines.last() != line) {
                Divider(color = Color.White.copy(alpha = 0.2f))
            }
        }
    }
}

@Preview
@Composable
private fun CreateScoreInputHoleByHoleViewPreview() {
    GolfPreview {
        Text("TODO!")
    }
}
