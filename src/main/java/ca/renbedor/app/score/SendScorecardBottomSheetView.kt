/*
 * Lays out the send sheet from the view model's content: a header row with the title and close
 * button, a lazily built list of items keyed by identifier, and the send button below. Each item
 * is drawn by SendScorecardItemView according to its kind. A player with an editable destination
 * gets SentToTextField, which writes typed text straight back into that content's text flow.
 */
package ca.renbedor.app.score

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.GreyBlue
import ca.renbedor.app.common.compose.components.BottomSheetView
import ca.renbedor.app.common.compose.components.ButtonGolf
import ca.renbedor.app.common.compose.components.GolfPilotButton
import ca.renbedor.app.common.compose.components.PilotImage
import ca.renbedor.app.viewmodels.common.GolfTextFieldContent
import ca.renbedor.app.viewmodels.score.sendscore.SendScorecardItem
import ca.renbedor.app.viewmodels.score.sendscore.SendScorecardViewModel
import ca.renbedor.app.vmd.common.NavigateBackContent
import com.dralanor.compose.utils.SpacerFill
import com.dralanor.compose.utils.SpacerVertical

/**
 * Send scorecard sheet: a title with its close button, the warnings, messages and playing partners
 * (each with the address their scorecard goes to) and the send button.
 */
@Composable
fun SendScorecardBottomSheetView(
    viewModel: SendScorecardViewModel,
    onClose: (NavigateBackContent) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED; the sheet shows the last content
    // received.
    val content by viewModel.content.collectAsStateWithLifecycle()

    BottomSheetView(model = viewModel, onClose = onClose) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = content.title, color = Color.AlmostBlack, style = GolfTheme.typography.bodyMediumBold)
                SpacerFill()
                // The button's image is drawn through the slot lambda, inside the 32 dp button.
                GolfPilotButton(pilotButton = content.closeButton, modifier = Modifier.size(32.dp)) { image ->
                    PilotImage(content = image)
                }
            }
            SpacerVertical(16.dp)
            // weight(1f, fill = false) lets the list shrink to fit its items but never grow past
            // the space left after the header and button, so the send button stays on screen when
            // the list is long.
            LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
                // Keys come from each item's identifier, so identifiers must be unique across
                // warnings, messages and players; LazyColumn throws on duplicate keys.
                items(content.items, key = { it.identifier }) { item ->
                    SendScorecardItemView(item)
                    // The 12 dp gap belongs to each item's slot, so it also follows the last item,
                    // before the extra 8 dp.
                    SpacerVertical(12.dp)
                }
            }
            SpacerVertical(8.dp)
            ButtonGolf(pilotButton = content.button, modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun SendScorecardItemView(item: SendScorecardItem) {
    // A player item shows its label, then the static text, the text field or both, depending on
    // which sentTo fields are non-null; when both are null, only the label shows.
    when (item) {
        is SendScorecardItem.Warning -> Row(verticalAlignment = Alignment.CenterVertically) {
            PilotImage(content = item.content.image, modifier = Modifier.size(24.dp))
            Text(text = item.content.text, color = Color.AlmostBlack, modifier = Modifier.padding(start = 8.dp))
        }
        is SendScorecardItem.Message -> Text(text = item.label, color = Color.GreyBlue)
        is SendScorecardItem.Player -> Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AvatarView(modifier = Modifier.size(40.dp), content = item.avatar)
                Column(modifier = Modifier.padding(start = 8.dp)) {
                    Text(text = item.name, color = Color.AlmostBlack, style = GolfTheme.typography.bodyMediumBold)
                    Text(text = item.teeName, color = Color.GreyBlue)
                }
            }
            SpacerVertical(8.dp)
            Text(text = item.sentTo.label, color = Color.GreyBlue)
            item.sentTo.staticText?.let { Text(text = it.text, color = Color.AlmostBlack) }
            item.sentTo.textField?.let { SentToTextField(it) }
        }
    }
}

@Composable
private fun SentToTextField(textField: GolfTextFieldContent) {
    // Both are collected without an initial value, so they are state flows and the field starts
    // from their current values.
    val text by textField.textFlow.collectAsState()
    val placeholder by textField.placeholder.collectAsState()
    // The field's value comes only from textFlow. onValueChange writes into the flow, and the
    // flow's new value recomposes the field, so any other writer to textFlow also updates what is
    // shown.
    TextField(
        value = text,
        onValueChange = { textField.textFlow.value = it },
        placeholder = { Text(placeholder) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}
