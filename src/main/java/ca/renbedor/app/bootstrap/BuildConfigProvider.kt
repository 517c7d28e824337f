/*
 * Carries the app's version name and version code, both kept as strings.
 */
package ca.renbedor.app.bootstrap

data class BuildConfigProvider(
    val versionName: String,
    val versionCode: String
)
