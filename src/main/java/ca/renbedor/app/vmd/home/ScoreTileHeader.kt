/*
 * Header data for score tiles, holding the action to run on tap.
 */
package ca.renbedor.app.vmd.home

data class ScoreTileHeader(
    val golferImage: GolferProfileImage,
    val title: String,
    val tapAction: () -> Unit
)
