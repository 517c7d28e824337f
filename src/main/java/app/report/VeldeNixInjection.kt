package app.report

import app.di.AppComponent
import app.di.AppComponent2

/**
 * Sets the visual rules finder's areas screen's members from the app component (view-model
 * factory, texts and analytics); does nothing for another component.
 */
fun AppComponent2.inject(fragment: VeldeNixFragment) {
    val component = this as? AppComponent ?: return
    fragment.viewModelFactory = component.mapProvider.get()
    fragment.textProvider = component.textProviderProvider.get()
    fragment.analytics = component.loggerProvider.get()
}
