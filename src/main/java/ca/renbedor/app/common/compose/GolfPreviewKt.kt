/*
 * Sets up the view model library with the golf image resource provider, builds a preview view
 * model factory from shared translations and preview use cases, and runs the given content inside
 * GolfTheme.
 */
package ca.renbedor.app.common.compose

import androidx.compose.runtime.Composable
import ca.renbedor.app.resource.VMDGolfImageResourceProvider
import ca.renbedor.app.usecase.preview.UseCaseFactoryPreview
import ca.renbedor.app.vmd.preview.VMDViewModelFactoryPreview
import ca.renbedor.app.vmd.preview.ViewModelFactoryPreview
import com.dralanor.trikot.kword.android.PreviewI18N
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative

/**
 * Built once when the file loads and shared by both preview wrappers.
 */
val previewI18N = PreviewI18N("/home/runner/work/example-project/example-project/common/src/commonMain/resources/translations/translation.en.json")

@Composable
fun GolfPreview(content: @Composable (viewModelFactoryPreview: VMDViewModelFactoryPreview) -> Unit) {
    // Runs on every composition of the wrapper, before any factory is built.
    TrikotViewModelDeclarative.initialize(VMDGolfImageResourceProvider())

    val viewModelFactoryPreview = VMDViewModelFactoryPreview(previewI18N, UseCaseFactoryPreview())
    GolfTheme {
        content(viewModelFactoryPreview)
    }
}

@Composable
fun GolfPreviewPilot(content: @Composable (viewModelFactoryPreview: ViewModelFactoryPreview) -> Unit) {
    TrikotViewModelDeclarative.initialize(VMDGolfImageResourceProvider())

    val preview = VMDViewModelFactoryPreview(previewI18N, UseCaseFactoryPreview())
    // The outer factory wraps the VMD one, and both use the same translations.
    val viewModelFactoryPreview = ViewModelFactoryPreview(previewI18N, preview)
    GolfTheme {
        content(viewModelFactoryPreview)
    }
}
