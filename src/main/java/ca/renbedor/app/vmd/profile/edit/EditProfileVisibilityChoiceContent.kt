/*
 * Display content of one visibility choice button: localized title, description and an optional
 * check icon.
 */
package ca.renbedor.app.vmd.profile.edit

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class EditProfileVisibilityChoiceContent(
    val title: String,
    val description: String,
    val checkedIcon: VMDImageResource?
) : VMDContent
