/*
 * Android implementation of Bootstrap that builds every platform service from the given Context.
 * All properties are initialized eagerly in declaration order while the object is constructed, so
 * the Context must already be usable at that point. Bootstrapper.createServiceLocator takes a
 * Bootstrap like this one to build the service locator.
 */
package ca.renbedor.app.bootstrap

import android.content.Context
import android.content.pm.PackageManager
import ca.renbedor.app.common.Environment
import ca.renbedor.app.environment.GolfEnvironment
import ca.renbedor.app.model.DeviceType
import ca.renbedor.app.model.NativeMapType
import ca.renbedor.app.service.NativeFileUploader
import ca.renbedor.app.service.storage.AndroidSecureStorage
import ca.renbedor.app.service.storage.DiskStorage
import ca.renbedor.app.services.AndroidHealthStatsService
import ca.renbedor.app.services.AndroidLocationService
import ca.renbedor.app.services.AndroidOneSignalService
import ca.renbedor.app.services.AndroidPermissionService
import ca.renbedor.app.services.AndroidThirdPartyContactService
import com.russhwolf.settings.AndroidSettings

class AndroidBootstrap(override val context: Context) : Bootstrap {
    override val crypto: AndroidCrypto = AndroidCrypto()
    /**
     * Environment.current is read once at construction, and later changes to it are not reflected
     * here. FeatureFlagsImpl derives all of its flags from this value.
     */
    override val environment: GolfEnvironment = Environment.current
    override val iGolfConfiguration: IGolfConfiguration = IGolfConfiguration(
        apiKey = "YOUR_IGOLF_API_KEY",
        secretKey = "YOUR_IGOLF_SECRET_KEY"
    )
    override val secureStorage: AndroidSecureStorage = AndroidSecureStorage(context)

    /**
     * Settings are stored in the SharedPreferences file named sharedPreferences, opened in
     * MODE_PRIVATE so that only this app can read it.
     */
    override val settings: AndroidSettings = AndroidSettings(
        delegate = context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
    )
    override val locationService: AndroidLocationService = AndroidLocationService(context)
    /**
     * Both directories are passed as path strings, with the cache directory first and the files
     * directory second.
     */
    override val diskStorage: DiskStorage = DiskStorage(context.cacheDir.toString(), context.filesDir.toString())
    override val buildConfigProvider: BuildConfigProvider = BuildConfigProvider(
        versionName = "7.2.1",
        versionCode = "2340011"
    )
    override val oneSignalService: AndroidOneSignalService = AndroidOneSignalService(context)
    override val nativeMapType: NativeMapType = NativeMapType.Google
    override val deviceInformation: DeviceInformationImpl = DeviceInformationImpl(
        deviceType = DeviceType.Android,
        hasWatch = {
            try {
                // This runs on every call of hasWatch, not at construction. A watch counts as
                // present only when this package is installed; NameNotFoundException maps to
                // false.
                context.packageManager.getPackageInfo("com.google.android.wearable.app", PackageManager.GET_META_DATA)
                true
            } catch (exception: PackageManager.NameNotFoundException) {
                false
            }
        }
    )
    override val permissionService: AndroidPermissionService = AndroidPermissionService()
    override val thirdPartyContactService: AndroidThirdPartyContactService = AndroidThirdPartyContactService()
    override val healthStatsService: AndroidHealthStatsService = AndroidHealthStatsService(
        context = context
    )

    /**
     * This starts as null and nothing in this class assigns it. The private setter keeps outside
     * code from setting it, so consumers must handle a missing uploader.
     */
    override var nativeFileUploader: NativeFileUploader? = null
        private set
}
