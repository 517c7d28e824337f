// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.controller.factory

import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelControllerFactory

/**
 * An application that hands out the factory of its view model controllers.
 */
interface ViewModelControllerFactoryProvidingApplication {
    val viewModelControllerFactory: VMDViewModelControllerFactory
}
