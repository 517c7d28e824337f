/*
 * Content for a likes button: a label plus a list of golfer profile images.
 */
package ca.renbedor.app.vmd.roundSocials

import ca.renbedor.app.vmd.home.GolferProfileImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

data class LikesButtonContent(
    val label: String,
    val images: List<GolferProfileImage>,
) : VMDContent
