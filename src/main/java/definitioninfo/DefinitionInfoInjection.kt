package definitioninfo

import app.di.AppComponent
import app.di.AppComponent2

/**
 * Sets the definition info screen's members from the app component (view-model factory, texts,
 * analytics and the advanced-mode flag); does nothing for another component.
 */
fun AppComponent2.inject(fragment: DefinitionInfoFragment) {
    val component = this as? AppComponent ?: return
    fragment.viewModelFactory = component.mapProvider.get()
    fragment.textProvider = component.textProviderProvider.get()
    fragment.analytics = component.loggerProvider.get()
    fragment.appUtils = component.appModule.provideExpertModePreferences(component.contextProvider.get())
}
