/*
 * Each call wraps the given Bootstrap in a new ServiceLocatorImpl.
 */
package ca.renbedor.app.bootstrap

object Bootstrapper {
    fun createServiceLocator(bootstrap: Bootstrap): ServiceLocator = ServiceLocatorImpl(bootstrap = bootstrap)
}
