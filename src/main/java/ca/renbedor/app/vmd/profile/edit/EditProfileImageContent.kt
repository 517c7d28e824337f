/*
 * Types for what the profile image button shows: either an actual image, from a remote view model
 * or a local path, or a placeholder with icon and text.
 */
package ca.renbedor.app.vmd.profile.edit

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

sealed interface EditProfileImageContent : VMDContent {
    /**
     * Both sources are nullable, and editIcon is always required.
     */
    data class Image(
        val imageRemote: VMDImageViewModel?,
        val imageLocalPath: String?,
        val editIcon: VMDImageResource
    ) : EditProfileImageContent
    data class Placeholder(
        val icon: VMDImageResource,
        val text: String
    ) : EditProfileImageContent
}
