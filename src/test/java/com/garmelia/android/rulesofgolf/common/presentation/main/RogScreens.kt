/*
 * Sets up the local server, WorkManager and the SDK in one call for the screen tests, and returns
 * the AppComponent that RogSdk().init leaves in ComponentHolder.
 */
package com.garmelia.android.rulesofgolf.common.presentation.main

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.AppComponent
import app.di.ComponentHolder
import ca.renbedor.server.LocalServer
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage
import com.garmelia.android.rulesofgolf.common.domain.RogSdk
import java.net.URI

/**
 * The SDK as the golf app starts it (RogSdk().init over the server replacement), for the screen
 * tests: they begin behind the licence check, as the screens do once the licence is valid.
 */
object RogScreens {

    /** Starts the server replacement once a test JVM and the SDK; returns its component. */
    fun start(): AppComponent {
        // An existing server URL hands its port back to LocalServer.start, so repeated calls in
        // one JVM keep one address. WorkManager is initialized only once, because a second
        // initialize throws.
        val port = System.getProperty("golf.server.url")?.let { URI(it).port } ?: 0
        System.setProperty("golf.server.url", LocalServer.start(port))
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        RogSdk().init(context, R.raw.randa_rog, SdkLanguage.ENGLISH)
        return ComponentHolder.component as AppComponent
    }
}
