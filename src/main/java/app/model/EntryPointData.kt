/*
 * Value holding an entry point's title, subtitle and two image URLs.
 */
package app.model

data class EntryPointData(val title: String, val subTitle: String, val backgroundImageUrl: String, val logoUrl: String)
