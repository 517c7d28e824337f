/*
 * Pairs a reported item's id with its kind: comment, media or post.
 */
package ca.renbedor.app.usecase.roundSocials

data class ReportedItem(val uniqueId: String, val type: ReportedItemType)
