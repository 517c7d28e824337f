/*
 * Feature flags for previews with every flag turned on.
 */
package ca.renbedor.app.vmd.preview

import ca.renbedor.app.bootstrap.FeatureFlags

class PreviewFeatureFlags : FeatureFlags {
    override val scoringForEveryone: Boolean get() = true
    override val hallOfFame: Boolean get() = true
    override val achievements: Boolean get() = true
}
