/*
 * Every flag is on only in the UAT environment and off in all others. Each getter reads
 * bootstrap.environment on every access, so the flags follow whatever value that property returns
 * at the time.
 */
package ca.renbedor.app.bootstrap

import ca.renbedor.app.environment.GolfEnvironment

class FeatureFlagsImpl(private val bootstrap: Bootstrap) : FeatureFlags {
    override val scoringForEveryone: Boolean
        get() = bootstrap.environment == GolfEnvironment.UAT

    override val hallOfFame: Boolean
        get() = bootstrap.environment == GolfEnvironment.UAT

    override val achievements: Boolean
        get() = bootstrap.environment == GolfEnvironment.UAT
}
