/*
 * Pairs a golfer's image view model with an initials string.
 */
package ca.renbedor.app.vmd.home

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel

data class GolferProfileImage(val image: VMDImageViewModel, val initials: String)
