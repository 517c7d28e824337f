/*
 * Builds one shared view-model factory from preview implementations of i18N, use cases and
 * deep-link navigation, with a fixed version name and code and a UI-thread dispatch queue.
 */
package ca.renbedor.app.common.compose

import ca.renbedor.app.bootstrap.BuildConfigProvider
import ca.renbedor.app.usecase.preview.UseCaseFactoryPreview
import ca.renbedor.app.vmd.factory.VMDViewModelFactoryImpl
import ca.renbedor.app.vmd.preview.DeepLinkNavigationHelperPreview
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue

val viewModelFactoryPreview = VMDViewModelFactoryImpl(
    i18N = I18NPreview(),
    uiQueue = UIThreadDispatchQueue(),
    useCaseFactory = UseCaseFactoryPreview(),
    buildConfigProvider = BuildConfigProvider(
        versionName = "1.0.0",
        versionCode = "12345"
    ),
    deepLinkNavigationHelper = DeepLinkNavigationHelperPreview()
)
