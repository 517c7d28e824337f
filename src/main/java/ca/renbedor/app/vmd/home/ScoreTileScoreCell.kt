/*
 * Holds the text of one score cell; score, arrow icon and tap callback are required, while hole
 * count, tee info and diff may be null.
 */
package ca.renbedor.app.vmd.home

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class ScoreTileScoreCell(
    val numberOfHoles: String?,
    val teeInfo: String?,
    val score: String,
    val diff: String?,
    val arrowIcon: VMDImageResource,
    val tapAction: () -> Unit
)
