/*
 * Supplies the splash screen's view model through a controller. Only the UI dispatch queue is
 * handed to the base controller. i18N is used only while building the single powered-by label.
 */
package ca.renbedor.app.viewmodels.splashscreen

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.label
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class SplashscreenViewModelController(
    i18N: I18N,
    uiQueue: TrikotDispatchQueue
) : BaseViewModelController<BaseNavigationDelegate, SplashscreenViewModel>(
    uiQueue = uiQueue
) {
    override val analyticScreenName: String = ""
    /**
     * An anonymous object implements SplashscreenViewModel directly, so no separate mutable class
     * is needed.
     */
    override val viewModel: SplashscreenViewModel = object : MutableViewModel(), SplashscreenViewModel {
        override val presentedByLabel = label {
            setText(just(i18N.get(KWordTranslation.POWERED_BY)))
        }
    }
}
