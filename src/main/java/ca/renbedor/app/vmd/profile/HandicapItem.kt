/*
 * Plain data pair of a handicap value and its display title.
 */
package ca.renbedor.app.vmd.profile

data class HandicapItem(val value: String, val title: String)
