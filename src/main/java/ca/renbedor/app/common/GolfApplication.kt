/*
 * Sets up process-wide libraries at start-up and exposes a dependency graph that is built lazily,
 * where bootstrap feeds serviceLocator, which supplies viewModelControllerFactory, each created on
 * first access. onCreate picks the language from the device locale, then configures maps, image
 * loading, analytics, view-model resources, HTTP, push, ads, WorkManager and the rules SDK in
 * order. Only then does it link the analytics service to the locator's use case. Lifecycle
 * callbacks pass the current activity to the permission and contact services, and refresh health
 * permissions when MainActivity resumes.
 */
package ca.renbedor.app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import ca.renbedor.app.R
import ca.renbedor.app.ads.AdConfiguration
import ca.renbedor.app.bootstrap.AndroidBootstrap
import ca.renbedor.app.bootstrap.Bootstrap
import ca.renbedor.app.bootstrap.Bootstrapper
import ca.renbedor.app.bootstrap.ServiceLocator
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.resource.GolfImageResourceProvider
import ca.renbedor.app.resource.VMDGolfImageResourceProvider
import ca.renbedor.app.services.AndroidHealthStatsService
import ca.renbedor.app.services.AndroidPermissionService
import ca.renbedor.app.services.AndroidThirdPartyContactService
import ca.renbedor.app.services.RenbeDorAnalyticsService
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.maps.MapsInitializer
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.android.AndroidConnectivityPublisher
import com.dralanor.trikot.http.android.requestFactory.KtorHttpRequestFactory
import com.dralanor.trikot.kword.android.AndroidKWord
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelControllerFactory
import com.dralanor.trikot.viewmodels.declarative.controller.factory.ViewModelControllerFactoryProvidingApplication
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager
import com.onesignal.OneSignal
import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage
import com.garmelia.android.rulesofgolf.common.domain.RogSdk
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.util.Locale

class GolfApplication : Application(), ViewModelControllerFactoryProvidingApplication {
    val bootstrap: Bootstrap by lazy {
        AndroidBootstrap(applicationContext)
    }

    val serviceLocator: ServiceLocator by lazy {
        Bootstrapper.createServiceLocator(bootstrap)
    }

    override val viewModelControllerFactory: VMDViewModelControllerFactory by lazy {
        // The `as` cast throws ClassCastException if the locator supplies a different factory
        // type.
        serviceLocator.viewModelControllerFactory as VMDViewModelControllerFactory
    }

    override fun onCreate() {
        super.onCreate()
        // Any language other than "fr" falls back to English, and the same flag selects the SDK
        // language further down.
        val isFrench = Locale.getDefault().language == "fr"
        if (isFrench) {
            AndroidKWord.currentLanguageCode = "fr"
        } else {
            AndroidKWord.currentLanguageCode = "en"
        }

        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, null)

        val builder = Picasso.Builder(this)
        // The disk cache under cacheDir is 1024 * 1024 * 500 = 524,288,000 bytes, which is 500
        // MiB.
        builder.downloader(OkHttp3Downloader(this.cacheDir, 1024L * 1024L * 500L))
        val picassoInstance = builder.build()
        // Picasso rejects a second singleton, so this must run before anything calls
        // Picasso.get().
        Picasso.setSingletonInstance(picassoInstance)

        val analyticsService = RenbeDorAnalyticsService(applicationContext)
        AnalyticsConfiguration.analyticsManager = analyticsService

        ImageViewModelResourceManager.provider = GolfImageResourceProvider()
        TrikotViewModelDeclarative.initialize(VMDGolfImageResourceProvider())
        // distinctUntilChanged stops the same connectivity state from being emitted again in a
        // row.
        HttpConfiguration.connectivityPublisher = AndroidConnectivityPublisher(this).distinctUntilChanged()
        HttpConfiguration.httpRequestFactory = createHttpRequestFactory()

        // A blank app id skips push setup entirely.
        if (getString(R.string.one_signal_app_id).isNotBlank()) {
            OneSignal.initWithContext(this)
            OneSignal.setAppId(getString(R.string.one_signal_app_id))
        }

        MobileAds.initialize(this) {}
        if (bootstrap.environment.enableTestDeviceForAds) {
            AdConfiguration.registerTestDevice(bootstrap.crypto, this)
        }

        // Initializes WorkManager with the default configuration, which may happen only once per
        // process.
        WorkManager.initialize(this, Configuration.Builder().build())

        RogSdk().init(applicationContext, R.raw.randa_rog, if (isFrench) SdkLanguage.FRENCH else SdkLanguage.ENGLISH)

        // This is the first access to serviceLocator in onCreate, so the locator is built here,
        // after the HTTP and analytics configuration above.
        analyticsService.analyticsUseCase = serviceLocator.analyticsUseCase

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            // Each AppCompatActivity that is created replaces the permission service's activity,
            // while other activity types are ignored, and the cast throws if the service is
            // another implementation.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                (activity as? AppCompatActivity)?.let {
                    (bootstrap.permissionService as AndroidPermissionService).activity = it
                }
            }

            // The contact service takes the most recently started AppCompatActivity.
            override fun onActivityStarted(activity: Activity) {
                (activity as? AppCompatActivity)?.let {
                    (bootstrap.thirdPartyContactService as AndroidThirdPartyContactService).activity = it
                }
            }

            // Permission status is refreshed on every resume of MainActivity, but not on other
            // activities.
            override fun onActivityResumed(activity: Activity) {
                if (activity is MainActivity) {
                    (bootstrap.healthStatsService as AndroidHealthStatsService).updatePermissionsStatus()
                }
            }
        })
    }

    private fun createHttpRequestFactory(): KtorHttpRequestFactory = KtorHttpRequestFactory()
}
