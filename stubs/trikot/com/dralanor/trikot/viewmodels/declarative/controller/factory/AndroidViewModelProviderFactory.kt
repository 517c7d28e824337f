// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.controller.factory

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelControllerFactory
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Makes the view model controllers of a screen through the application's
 * [VMDViewModelControllerFactory]: the factory method whose return type is the requested class,
 * given the screen's serialized navigation data when it takes one. A new controller's onCreate runs
 * once it is made.
 */
class AndroidViewModelProviderFactory(
    private val factory: VMDViewModelControllerFactory,
    private val serializedData: String?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val method = findCreator(factory.javaClass, modelClass, serializedData != null)
            ?: throw IllegalArgumentException("No method of ${factory.javaClass.name} returns ${modelClass.name}")
        val controller = if (method.parameterTypes.isEmpty()) method.invoke(factory) else method.invoke(factory, serializedData)
        (controller as? VMDViewModelController<*, *>)?.onCreate()
        return modelClass.cast(controller)!!
    }

    private fun findCreator(factoryClass: Class<*>, modelClass: Class<*>, hasData: Boolean): Method? {
        val candidates = factoryClass.methods.filter { method ->
            !Modifier.isStatic(method.modifiers) && !method.isSynthetic && !method.isBridge &&
                (method.parameterTypes.isEmpty() || (method.parameterTypes.size == 1 && method.parameterTypes[0] == String::class.java))
        }
        val exact = candidates.filter { it.returnType == modelClass }
        val matching = exact.ifEmpty { candidates.filter { modelClass.isAssignableFrom(it.returnType) } }
        val wantedParameterCount = if (hasData) 1 else 0
        return matching.firstOrNull { it.parameterTypes.size == wantedParameterCount }
            ?: matching.firstOrNull { it.parameterTypes.size == 1 }
            ?: matching.firstOrNull()
    }

    companion object {
        fun with(activity: FragmentActivity, serializedData: String?): ViewModelProvider =
            provider(activity, activity.application, serializedData)

        fun with(fragment: Fragment, serializedData: String?): ViewModelProvider =
            provider(fragment, fragment.requireActivity().application, serializedData)

        private fun provider(owner: ViewModelStoreOwner, application: Application, serializedData: String?): ViewModelProvider {
            val factoryProvider = application as? ViewModelControllerFactoryProvidingApplication
                ?: throw IllegalStateException("${application.javaClass.name} does not implement ViewModelControllerFactoryProvidingApplication")
            return ViewModelProvider(owner, AndroidViewModelProviderFactory(factoryProvider.viewModelControllerFactory, serializedData))
        }
    }
}
