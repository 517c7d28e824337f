/*
 * One localized link row, with a separate name used for analytics.
 */
package ca.renbedor.app.usecase.more

data class MoreSectionItem(val displayName: String, val url: String, val analyticsName: String)
