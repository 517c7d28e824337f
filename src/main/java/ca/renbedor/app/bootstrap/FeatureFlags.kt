/*
 * Boolean switches for the scoring-for-everyone, hall of fame and achievements features.
 */
package ca.renbedor.app.bootstrap

interface FeatureFlags {
    val scoringForEveryone: Boolean

    val hallOfFame: Boolean

    val achievements: Boolean
}
