/*
 * Immutable display label and URL pair for showing a link.
 */
package ca.renbedor.app.usecase

data class LinkViewData(
    val displayName: String,
    val url: String
)
