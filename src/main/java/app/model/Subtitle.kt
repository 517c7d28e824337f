/*
 * Describes one subtitle track: its format, language, source URL and selection state.
 */
package app.model

data class Subtitle(
    val format: String,
    val language: String,
    val url: String,
    val isSelected: Boolean
)
