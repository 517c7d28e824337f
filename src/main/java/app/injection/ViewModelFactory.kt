/*
 * A singleton ViewModelProvider.Factory that builds view models from an injected map of providers
 * keyed by ViewModel class.
 */
package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
        private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>):
        ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Tries an exact key first. Failing that, it takes the first entry, in map order, whose
        // key is modelClass or a subclass of it, so a request for a base class can yield a
        // subclass instance.
        var creator = creators[modelClass]
        if (creator == null) {
            for (entry in creators.entries) {
                if (modelClass.isAssignableFrom(entry.key)) {
                    creator = entry.value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        // The cast to T is unchecked, and any exception from the provider is rethrown wrapped in a
        // RuntimeException.
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
