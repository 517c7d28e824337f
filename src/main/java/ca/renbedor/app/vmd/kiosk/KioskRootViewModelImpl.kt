/*
 * Root kiosk view model that switches between the settings, home and screen-saver routes. bind()
 * must be called once after construction. It binds the settings view model, starts navigation and
 * picks the first route, then follows the kiosk and competition ids to rebind the screen saver and
 * rebuild the home view model. Elapsed inactivity routes to the screen saver, and user interaction
 * brings the kiosk back home. All subscriptions are tied to the constructor's cancellableManager.
 */
package ca.renbedor.app.vmd.kiosk

import ca.renbedor.app.usecase.UseCaseFactory
import ca.renbedor.app.usecase.kiosk.KioskInactivityUseCase
import ca.renbedor.app.usecase.kiosk.KioskSettingsUseCase
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import ca.renbedor.app.vmd.kiosk.home.KioskHomeViewModel
import ca.renbedor.app.vmd.navigation.VMDNavigationViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published

class KioskRootViewModelImpl(
    private val viewModelFactory: VMDViewModelFactory,
    private val kioskSettingsUseCase: KioskSettingsUseCase,
    private val kioskInactivityUseCase: KioskInactivityUseCase,
    private val useCaseFactory: UseCaseFactory,
    cancellableManager: CancellableManager,
) : VMDNavigationViewModelImpl<KioskRootNavigationRoute>(cancellableManager), KioskRootViewModel {
    override val screenName: String? = null
    override val settingsViewModel = viewModelFactory.createKioskSettings(
        ::onSettingsUpdated,
        cancellableManager
    )
    override val screenSaverViewModel = viewModelFactory.createKioskScreenSaver(
        cancellableManager
    )
    private val homeViewModelDelegate = published<KioskHomeViewModel?>(null, this)
    override val homeViewModel: KioskHomeViewModel? by homeViewModelDelegate
    /**
     * Extends the parent's mapping with the homeViewModel key, so the published delegate is
     * exposed by name alongside the inherited properties.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["homeViewModel"] = homeViewModelDelegate
        }
    }

    override fun userInteractedWithKiosk() {
        kioskInactivityUseCase.userInteractedWithKiosk()
        // Only the screen saver is left on interaction; on the home or settings screens the call
        // just reports activity to the inactivity use case.
        if (navigationRoute?.name == "KioskScreenSaver") {
            navigateToHome()
        }
    }

    fun bind() {
        this.settingsViewModel.bind()
        bindNavigation()
        navigateToInitialScreen()
        // Each emission where both ids are set binds the screen saver to a fresh kiosk info use
        // case; emissions with either id null are ignored.
        kioskSettingsUseCase.kioskId.safeCombine(
            kioskSettingsUseCase.competitionId
        ).subscribe(cancellableManager) { (kioskId, competitionId) ->
            kioskId.value?.let { kioskIdValue ->
                competitionId.value?.let { competitionIdValue ->
                    screenSaverViewModel.bind(useCaseFactory.kioskInfoUseCase(kioskIdValue, competitionIdValue))
                }
            }
        }
        // Publishes a new, already bound home view model whenever the id pair changes. For
        // example, a kiosk id with a null competition id publishes null, and once both are set a
        // home is built from them.
        updatePropertyPublisher(::homeViewModel, cancellableManager,
            kioskSettingsUseCase.kioskId.safeCombine(
                kioskSettingsUseCase.competitionId
            ).map { (kioskId, competitionId) ->
                val kioskIdValue = kioskId.value
                val competitionIdValue = competitionId.value
                if (kioskIdValue != null && competitionIdValue != null) {
                    viewModelFactory.createKioskHome(
                        kioskIdValue,
                        competitionIdValue,
                        ::navigateToSettings,
                        cancellableManager
                    ).apply {
                        bind()
                    }
                } else {
                    null
                }
            })
        kioskInactivityUseCase.screenSaverDelayElapsed().subscribe(
            cancellableManager
        ) {
            navigateToScreenSaver()
        }
    }

    //region navigation
    private fun navigateToInitialScreen() {
        // first() reads only the current id pair, so later id changes never reroute from here;
        // settings changes reach the home route through onSettingsUpdated.
        kioskSettingsUseCase.kioskId.safeCombine(
            kioskSettingsUseCase.competitionId
        ).first().subscribe(cancellableManager) { (kioskId, competitionId) ->
            if (kioskId.value == null || competitionId.value == null) {
                updateRoute(KioskRootNavigationRoute.KioskSettings(::resetRoute))
            } else {
                updateRoute(KioskRootNavigationRoute.KioskHome(::resetRoute))
            }
        }

    }

    /**
     * Passed to the settings view model as its callback, so finishing settings always routes to
     * home.
     */
    private fun onSettingsUpdated() {
        updateRoute(KioskRootNavigationRoute.KioskHome(::resetRoute))
    }

    private fun navigateToSettings() {
        updateRoute(KioskRootNavigationRoute.KioskSettings(::resetRoute))
    }

    private fun navigateToScreenSaver() {
        updateRoute(KioskRootNavigationRoute.KioskScreenSaver(::resetRoute))
    }

    private fun navigateToHome() {
        updateRoute(KioskRootNavigationRoute.KioskHome(::resetRoute))
    }
    //endregion

    override fun onBackPressed() = navigateToScreenSaver()
}
