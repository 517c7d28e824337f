/*
 * Holds one comment shown on a home score tile: the golfer's profile image, their name and the
 * message text. empty() builds a placeholder whose image is a fresh VMDImageViewModelImpl with its
 * own CancellableManager, and whose text fields are all empty.
 */
package ca.renbedor.app.vmd.home

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

data class HomeScoreTileCommentContent(val golferImage: GolferProfileImage, val golferName: String, val message: String) :
    VMDContent {
    companion object {
        fun empty() = HomeScoreTileCommentContent(
            golferImage = GolferProfileImage(
                image = VMDImageViewModelImpl(CancellableManager()) as VMDImageViewModel,
                initials = ""
            ),
            golferName = "",
            message = ""
        )
    }
}
