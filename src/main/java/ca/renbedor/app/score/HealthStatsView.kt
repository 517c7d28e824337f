/*
 * Draws a health-stats section from HealthStatsViewModel: a title over a card whose body is either
 * a permission request or a stats picker, chosen by the type of viewModel.content. The picker
 * stacks a yes/no toggle, an optional pair of start and end time pickers, and a results area that
 * shows loading text, a list of stat rows, or an error with a retry button. Each time picker keeps
 * only one piece of local state: whether its dialog is open. The shown time, label and error flag
 * come from its own view model, and a picked time goes back only through setTime when the dialog
 * is dismissed.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfPink
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.common.compose.components.GolfCard
import ca.renbedor.app.common.compose.components.YesNoButtonView
import ca.renbedor.app.vmd.common.GolfTimePickerViewModel
import ca.renbedor.app.vmd.healthstats.HealthStatsContent
import ca.renbedor.app.vmd.healthstats.HealthStatsResult
import ca.renbedor.app.vmd.healthstats.HealthStatsViewModel

import com.dralanor.compose.utils.AnimatedVisibilityWithNullable
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton

/**
 * Draws nothing at all when model is null or the observed state is hidden; otherwise the given
 * modifier goes on the outer column only, not on the card.
 */
@Composable
fun HealthStatsView(
    modifier: Modifier = Modifier,
    model: HealthStatsViewModel?,
) {
    model?.let {
        // Read through a delegate, so isHidden, title and content below are taken from the
        // observed state rather than from model directly.
        val viewModel by model.observeAsState()
        if (!viewModel.isHidden) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = modifier,
            ) {
                Text(
                    text = viewModel.title,
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = Color.AlmostBlack,
                    style = GolfTheme.typography.header7,
                )
                GolfCard {
                    // The box has only horizontal padding; the permission and picker layouts each
                    // add their own vertical padding.
                    Box(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // A null content still draws the card, empty apart from its padding.
                        viewModel.content?.let { content ->
                            when (content) {
                                is HealthStatsContent.RequestPermission -> PermissionView(content)
                                is HealthStatsContent.StatsPicker -> PickerView(content)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Permission prompt: a centred icon, title and message block, a full-width divider, then the
 * action button. The icon has no content description, so accessibility services skip it and the
 * title carries the meaning.
 */
@Composable
private fun PermissionView(permission: HealthStatsContent.RequestPermission) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(vertical = 16.dp),
        ) {
            Image(
                painter = permission.icon.painterResource(),
                contentDescription = null,
                modifier = Modifier.size(49.dp),
            )
            SpacerVertical(height = 16.dp)
            Text(
                text = permission.title,
                color = Color.AlmostBlack,
                style = GolfTheme.typography.header7,
            )
            Text(
                text = permission.message,
                modifier = Modifier.padding(top = 16.dp),
                color = Color.LightGrey,
                style = GolfTheme.typography.body2,
            )
        }
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = Color.LilyGrey,
        )
        // Padding comes before clip and background, so the 16dp vertical gap stays outside the
        // black fill. Clip comes before background, which is what rounds the black corners. The
        // label is content.text, drawn white on that fill.
        VMDButton(
            viewModel = permission.button,
            modifier = Modifier
                .padding(vertical = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.AlmostBlack),
        ) { content ->
            Text(
                text = content.text,
                color = Color.White,
            )
        }
    }
}

/**
 * The yes/no toggle is always drawn, while the time pickers and the results both depend on
 * picker.content, so when it is null only the toggle remains.
 */
@Composable
private fun PickerView(picker: HealthStatsContent.StatsPicker) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        YesNoButtonView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp),
            content = picker.yesNoButton,
        )
        // picker.content is handed to AnimatedVisibilityWithNullable, whose lambda receives it as
        // a non-null content and places the start and end pickers in one row.
        AnimatedVisibilityWithNullable(
            modifier = Modifier.fillMaxWidth(),
            viewModel = picker.content,
        ) { content ->
            Row(modifier = Modifier.padding(vertical = 16.dp)) {
                // Each picker takes weight 1 with fill, so the two split the row width equally; a
                // 300dp row gives each 150dp before its own padding.
                GolfTimePickerView(model = content.startTime)
                GolfTimePickerView(model = content.endTime)
            }
        }
        // Under the picker: loading, the stats rows, or the error with its retry button.
        picker.content?.results?.let { ResultsView(it) }
    }
}

/**
 * The branch is chosen by the result type, and each branch sets its own padding.
 */
@Composable
private fun ResultsView(results: HealthStatsResult) {
    when (results) {
        is HealthStatsResult.Loading -> Text(
            text = results.message,
            modifier = Modifier.padding(vertical = 16.dp),
            color = Color.LightGrey,
            style = GolfTheme.typography.body2,
        )
        is HealthStatsResult.Stats -> Column(modifier = Modifier.padding(bottom = 16.dp)) {
            // One row per stat, in list order; an empty list leaves just the 16dp bottom padding.
            results.stats.forEach { HealthStatResultRowView(it) }
        }
        is HealthStatsResult.Error -> Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(vertical = 16.dp),
        ) {
            // Decorative error icon at 36dp, skipped by accessibility services like the permission
            // icon.
            Image(
                painter = results.icon.painterResource(),
                contentDescription = null,
                modifier = Modifier.size(36.dp),
            )
            Text(
                text = results.message,
                modifier = Modifier.padding(vertical = 16.dp),
                color = Color.LightGrey,
                style = GolfTheme.typography.body2,
            )
            // The retry button fills the width with the same rounded black fill as the permission
            // button. Its inner layout comes from healthStatsSecondButtonContent rather than an
            // inline lambda.
            VMDButton(
                viewModel = results.retryButton,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.AlmostBlack),
                content = healthStatsSecondButtonContent,
            )
        }
    }
}

/**
 * Draws one tappable tile with a label and a time from GolfTimePickerViewModel, and opens a
 * Material 3 time picker dialog on tap. It is declared on RowScope so it can call weight, which
 * only exists inside a row. The opt-in is needed because TimePicker and rememberTimePickerState
 * are marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RowScope.GolfTimePickerView(
    model: GolfTimePickerViewModel,
) {
    val viewModel by model.observeAsState()
    // Remembered only across recompositions, not kept in the view model, so the open state is lost
    // if the tile leaves composition.
    var showDialog by remember { mutableStateOf(false) }
    // Read once into a local so the border, background and both text colours switch together. In
    // error they become a Thunderbird border and text on a GolfPink fill; otherwise the border and
    // fill are WhiteSmoke, with grey and near-black text.
    val isInError = viewModel.isInError
    // The click handler sits innermost, after padding and sizing, and only opens the dialog;
    // nothing in the view model changes until the dialog closes.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .border(1.dp, if (isInError) Color.Thunderbird else Color.WhiteSmoke, RoundedCornerShape(16.dp))
            .background(if (isInError) Color.GolfPink else Color.WhiteSmoke, RoundedCornerShape(16.dp))
            .padding(16.dp)
            .fillMaxWidth()
            .weight(1F, true)
            .clickable { showDialog = true },
    ) {
        Text(
            text = viewModel.label,
            color = if (isInError) Color.Thunderbird else Color.LightGrey,
            style = GolfTheme.typography.subtitle,
        )
        // This text is both what the user sees and what the dialog parses back, so its format
        // decides where the picker starts.
        Text(
            text = viewModel.time,
            color = if (isInError) Color.Thunderbird else Color.AlmostBlack,
            style = GolfTheme.typography.header2,
        )
        if (showDialog) {
            // The picker is made at each opening from viewModel.time, read back from its "h:mm a"
            // form (e.g. "2:45 pm"); with no time yet ("-") it starts at midnight.
            val time = runCatching { LocalTime.parse(viewModel.time.uppercase(), DateTimeFormatter.ofPattern("h:mm a", Locale.US)) }.getOrNull()
            // Hours run from 0 to 23, so 14:45 seeds hour 14 and minute 45, while a null time
            // falls back to 0 for both.
            val timePickerState = rememberTimePickerState(time?.hour ?: 0, time?.minute ?: 0)
            // Dismissing the dialog saves the picked time
            val onDismissRequest = {
                viewModel.setTime(timePickerState.hour, timePickerState.minute)
                showDialog = false
            }
            // Compose's Dialog calls onDismissRequest on a back press or a tap outside, and there
            // is no confirm or cancel button. Closing is therefore the only way out, and each
            // close writes the state's hour and minute through setTime, even when they are
            // unchanged. Setting showDialog to false then removes the dialog and drops its picker
            // state.
            Dialog(onDismissRequest = onDismissRequest) {
                Surface(
                    shape = RoundedCornerShape(16.dp),
                    color = Color.White,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The dialog heading uses longLabel rather than the tile's short label,
                        // centred across the full width.
                        Text(
                            text = viewModel.longLabel,
                            modifier = Modifier
                                .padding(12.dp)
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            color = Color.AlmostBlack,
                            style = GolfTheme.typography.header6,
                            textAlign = TextAlign.Center,
                        )
                        Divider(
                            modifier = Modifier
                                .height(1.dp)
                                .fillMaxWidth(),
                            color = Color.LilyGrey,
                        )
                        // TimePicker edits timePickerState in place. The colours keep the dial and
                        // unselected parts in WhiteSmoke and AlmostBlack, and mark the selected
                        // hour or minute field and the AM/PM choice in Thunderbird with white
                        // text.
                        TimePicker(
                            state = timePickerState,
                            modifier = Modifier.padding(top = 16.dp),
                            colors = TimePickerDefaults.colors(
                                clockDialColor = Color.WhiteSmoke,
                                clockDialSelectedContentColor = Color.WhiteSmoke,
                                clockDialUnselectedContentColor = Color.AlmostBlack,
                                selectorColor = Color.AlmostBlack,
                                containerColor = Color.AlmostBlack,
                                periodSelectorBorderColor = Color.WhiteSmoke,
                                periodSelectorSelectedContainerColor = Color.Thunderbird,
                                periodSelectorUnselectedContainerColor = Color.White,
                                periodSelectorSelectedContentColor = Color.White,
                                periodSelectorUnselectedContentColor = Color.AlmostBlack,
                                timeSelectorSelectedContainerColor = Color.Thunderbird,
                                timeSelectorUnselectedContainerColor = Color.WhiteSmoke,
                                timeSelectorSelectedContentColor = Color.White,
                                timeSelectorUnselectedContentColor = Color.AlmostBlack,
                            )
                        )
                    }
                }
            }
        }
    }
}
