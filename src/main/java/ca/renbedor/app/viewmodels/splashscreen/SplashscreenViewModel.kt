package ca.renbedor.app.viewmodels.splashscreen

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * A splash screen carries only one label and no buttons.
 */
interface SplashscreenViewModel : ViewModel {
    /**
     * This label contains the "powered by" text.
     */
    val presentedByLabel: LabelViewModel
}
