/*
 * Contract for the platform dependencies the shared code needs to start: crypto, storage,
 * settings, location, OneSignal, permissions, contacts, health stats and device details.
 * AndroidBootstrap supplies them on Android. Bootstrapper hands an instance to ServiceLocatorImpl,
 * and FeatureFlagsImpl reads the environment from it.
 */
package ca.renbedor.app.bootstrap

import ca.renbedor.app.environment.GolfEnvironment
import ca.renbedor.app.helper.crypto.Crypto
import ca.renbedor.app.model.NativeMapType
import ca.renbedor.app.service.HealthStatsService
import ca.renbedor.app.service.NativeFileUploader
import ca.renbedor.app.service.OneSignalService
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.service.ThirdPartyContactService
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.service.storage.DiskStorage
import ca.renbedor.app.service.storage.SecureStorage
import com.russhwolf.settings.Settings

interface Bootstrap {
    /**
     * Typed as Any. AndroidBootstrap overrides it with a Context, so common code has to cast it
     * before using it as one.
     */
    val context: Any
    val crypto: Crypto
    val environment: GolfEnvironment
    val iGolfConfiguration: IGolfConfiguration
    val secureStorage: SecureStorage
    val settings: Settings
    val locationService: LocationService
    val diskStorage: DiskStorage
    val buildConfigProvider: BuildConfigProvider
    val oneSignalService: OneSignalService
    val nativeMapType: NativeMapType
    val deviceInformation: DeviceInformation
    val permissionService: PermissionService
    val thirdPartyContactService: ThirdPartyContactService
    val healthStatsService: HealthStatsService

    /**
     * This is nullable; AndroidBootstrap leaves it null, so users must check before uploading.
     */
    val nativeFileUploader: NativeFileUploader?
}
