/*
 * Immutable header data pairing a date string and course image with golfer details, where name and
 * location are nullable.
 */
package ca.renbedor.app.vmd.roundSocials

import ca.renbedor.app.vmd.home.GolferProfileImage
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel

data class RoundSocialsHeader(
    val date: String,
    val courseImage: VMDImageViewModel,
    val golferName: String?,
    val golferImage: GolferProfileImage,
    val location: String?,
)
