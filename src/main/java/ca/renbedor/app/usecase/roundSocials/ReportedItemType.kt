/*
 * Kinds of reportable content; toAnalyticsName maps each to a lowercase label.
 */
package ca.renbedor.app.usecase.roundSocials

enum class ReportedItemType {
    COMMENT,
    MEDIA,
    POST
}
