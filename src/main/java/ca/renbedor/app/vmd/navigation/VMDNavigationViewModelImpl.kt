/*
 * Keeps the current route in a behavior subject and, once bindNavigation runs, mirrors it into the
 * published navigationRoute property that observers read. updateRoute sets a route and resetRoute
 * clears it. nextRouteCancellableManager hands out one cancellable manager at a time for work tied
 * to a route, cancelling the previous one.
 */
package ca.renbedor.app.vmd.navigation

import ca.renbedor.app.stream.Optional
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published

abstract class VMDNavigationViewModelImpl<ROUTE : VMDNavigationRoute>(
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager), VMDNavigationViewModel<ROUTE> {

    private val navigationCancellableManagerProvider = CancellableManagerProvider()

    private val internalNavigationRoute: BehaviorSubject<Optional<ROUTE>> =
        Publishers.behaviorSubject(Optional(null))

    private val navigationRouteDelegate: VMDPublishedProperty<ROUTE?> = published(null, this)

    /**Route to trigger the navigation method depending on the data in the route.*/
    override val navigationRoute: ROUTE? by navigationRouteDelegate

    /**
     * Copies the parent's mapping and adds navigationRoute under its property name, so the
     * published delegate can be found by name.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also { map ->
            map[::navigationRoute.name] = navigationRouteDelegate
        }
    }

    /**
     * Each call cancels the manager returned by the previous call, so work started for an older
     * route stops.
     */
    fun nextRouteCancellableManager(): CancellableManager =
        navigationCancellableManagerProvider.cancelPreviousAndCreate()

    fun updateRoute(route: ROUTE) {
        internalNavigationRoute.value = Optional(route)
    }

    /** Method to reset the current route, if any, and cancel the work tied to it. */
    fun resetRoute() {
        // When no route is set this does nothing, so the current route's manager is cancelled only
        // when there was a route to clear.
        if (internalNavigationRoute.value?.value != null) {
            internalNavigationRoute.value = Optional(null)
            navigationCancellableManagerProvider.cancelPreviousAndCreate()
        }
    }

    fun bindNavigation() {
        // Unwraps the Optional so an empty subject publishes null, and ties the subscription to
        // the screen's cancellable manager.
        updatePropertyPublisher(::navigationRoute, cancellableManager, internalNavigationRoute.map { it.value })
    }
}
