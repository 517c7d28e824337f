/*
 * Holds one enum value read at first use and three compile-time string keys that do not vary by
 * environment.
 */
package ca.renbedor.app.common

import ca.renbedor.app.environment.GolfEnvironment

/**
 * The deployment the app runs as, chosen once at start by the system property `golf.environment`
 * (STORE or UAT, STORE by default), and the keys of the outside services that do not depend on it.
 */
object Environment {
    /**
     * valueOf is case-sensitive and throws for any name not in GolfEnvironment, so an unknown
     * property value makes the object fail on first use.
     */
    val current: GolfEnvironment =
        GolfEnvironment.valueOf(System.getProperty("golf.environment", GolfEnvironment.STORE.name))

    /**
     * const vals are inlined at their call sites.
     */
    const val killSwitchAPIKey = "local-kill-switch-key"
    const val ticketmasterConsumeKeyPGA = "local-ticketmaster-pga"
    const val ticketmasterConsumeKeyLPGA = "local-ticketmaster-lpga"
}
