/*
 * Sets up the SDK. The first call builds the app-wide Dagger component from fresh modules and
 * stores it in ComponentHolder. Every call, first or not, then schedules a one-time local data
 * synchronization through WorkContextHolder.
 */
package com.garmelia.android.rulesofgolf.common.domain

import app.analytics.EmptyEventListener
import android.content.Context
import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage
import com.garmelia.android.rulesofgolf.common.presentation.work.UpdateLocalDataWork
import com.garmelia.android.rulesofgolf.common.presentation.work.WorkContextHolder
import dagger.internal.Preconditions
import app.di.AppModule
import app.di.ComponentHolder
import app.di.CoreModule
import app.di.AppComponent as DaggerAppComponent
import app.di2.ApiModule
import app.di2.CacheModule
import app.di2.NetworkModule

class RogSdk {
    fun init(
        context: Context,
        licenseResource: Int,
        sdkLanguage: SdkLanguage = SdkLanguage.NOT_PROVIDED
    ) {
        val packageName = context.applicationContext.packageName
        val analyticsLogger = EmptyEventListener
        // The dependency graph is built only once
        if (ComponentHolder.component == null) {
            val apiModule = Preconditions.checkNotNull(ApiModule())
            val cacheModule = Preconditions.checkNotNull(CacheModule())
            Preconditions.checkNotNull(CoreModule())
            val networkModule = Preconditions.checkNotNull(NetworkModule())
            // AppModule carries the application package name, the caller's license resource and
            // language, and the empty analytics listener used for events.
            val appModule = Preconditions.checkNotNull(
                AppModule(
                    context,
                    analyticsLogger,
                    false,
                    packageName,
                    "1.0.46",
                    licenseResource,
                    sdkLanguage,
                    0
                )
            )
            // Throws if appModule is null, the same requirement check a generated Dagger builder
            // makes.
            Preconditions.checkBuilderRequirement(appModule, AppModule::class.java)
            ComponentHolder.component = DaggerAppComponent(
                cacheModule ?: CacheModule(),
                apiModule ?: ApiModule(),
                networkModule ?: NetworkModule(),
                appModule
            )
        }
        // Runs on every init call, even when the graph already existed, and passes forceFetchData
        // as false.
        WorkContextHolder(context).apply {
            UpdateLocalDataWork.scheduleDataSynchronizationOneTime(
                this.get(),
                forceFetchData = false
            )
        }
    }
}
