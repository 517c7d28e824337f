/*
 * Compose preview of SettingToggleView, using a toggle that starts false, titled "Title", with an
 * empty callback.
 */
package ca.renbedor.app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.model.Setting
import ca.renbedor.app.vmd.preview.VMDViewModelFactoryPreview

@Composable
@Preview
fun SettingToggleViewPreview(previewViewModelFactory: VMDViewModelFactoryPreview) {
    SettingToggleView(
        Setting.Toggle(
        stateFlowOf(false),
        "Title"
        ) {

        }
    )
}
