/*
 * Renders a profile picture placeholder made only of the initials from the summary view model.
 * They are shown in large bold Helvetica Neue in the Thunderbird colour and centred in whatever
 * space the caller gives.
 */
package ca.renbedor.app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.vmd.profile.summary.ProfileSummaryViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.PlaceholderState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * The view model is captured once at construction, and each invoke reads its current initials.
 */
class ProfileImageInitials(private val summaryViewModel: ProfileSummaryViewModel) {
    @Composable
    operator fun invoke(image: VMDImageResource, state: PlaceholderState) {
        // The box fills its parent, so the text's own Alignment.Center centres it in the whole
        // slot. TopStart applies only to children without an align modifier of their own.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            VMDText(
                summaryViewModel.initials,
                modifier = Modifier.align(Alignment.Center),
                color = Color.Thunderbird,
                fontWeight = FontWeight.Bold,
                fontSize = 40.sp,
                fontFamily = helveticaneue,
            )
        }
    }
}
