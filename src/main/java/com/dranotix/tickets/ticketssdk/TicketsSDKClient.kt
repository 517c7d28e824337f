/*
 * The host sets the authentication client and, optionally, the colours on the builder, then awaits
 * build. Build writes the API key and region into ConfigManager and the global environment, and
 * only then returns the client. Build runs on the Default dispatcher, so it can be awaited from
 * the main thread. The constructor is private, so build is the only way to get a client.
 */
package com.dranotix.tickets.ticketssdk

import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.ConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The tickets SDK set up for one app: the authentication client it signs in through and the
 * colours of its screens.
 */
class TicketsSDKClient private constructor(
    val authenticationSDKClient: TMAuthentication,
    val colors: TicketsColors?
) {

    class Builder {
        private var authenticationSDKClient: TMAuthentication? = null
        private var colors: TicketsColors? = null

        fun authenticationSDKClient(authenticationSDKClient: TMAuthentication) =
            apply { this.authenticationSDKClient = authenticationSDKClient }

        fun colors(colors: TicketsColors) = apply { this.colors = colors }

        /**
         * Stores the consumer key and region in the SDK's configuration and selects the API
         * environment: the one named by the system property `tickets.environment`, by default
         * TEST, the local server replacement. Null without an authentication client that has a
         * configuration.
         */
        suspend fun build(context: Context): TicketsSDKClient? = withContext(Dispatchers.Default) {
            // Both early returns happen before any configuration is written, so a build that fails
            // changes nothing.
            val authentication = authenticationSDKClient ?: return@withContext null
            val configuration = authentication.configuration ?: return@withContext null
            // Only the UK region maps to the UK host; every other region maps to US.
            val hostEnvironment = if (configuration.region == TMXDeploymentRegion.UK) {
                TicketsSDKSingleton.HostEnvironment.UK
            } else {
                TicketsSDKSingleton.HostEnvironment.US
            }
            ConfigManager.getInstance(context).apply {
                consumerApiKey = configuration.apiKey
                setHostEnvironment(hostEnvironment)
            }
            // The property value must match an enum name exactly, case included. For example,
            // "Staging" works, but "staging" makes valueOf throw IllegalArgumentException out of
            // build.
            val environment = TicketsSDKSingleton.SDKEnvironment.valueOf(
                System.getProperty("tickets.environment", TicketsSDKSingleton.SDKEnvironment.TEST.name)
            )
            TmxGlobalConstants.setEnvironment(environment, hostEnvironment, context.applicationContext)
            TicketsSDKClient(authentication, colors)
        }
    }
}
