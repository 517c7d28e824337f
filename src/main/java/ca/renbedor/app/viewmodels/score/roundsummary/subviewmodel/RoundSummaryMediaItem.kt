/*
 * Models each cell of the media list as either an add-media button or a media entry, and both
 * kinds carry an identifier for list tracking.
 */
package ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

sealed interface RoundSummaryMediaItem: VMDIdentifiableContent {
    /**
     * Its button's content is AddMediaContent, so the cell renders an optional text and an image.
     */
    data class AddMedia(
        override var identifier: String,
        val button: VMDButtonViewModel<AddMediaContent>
    ): RoundSummaryMediaItem

    /**
     * Every field except identifier is nullable, so nothing here forces a remote image or a local
     * path; identifier is a var, and data-class equality also compares the tapAction lambda.
     */
    data class Media(
        val imageRemote: VMDImageViewModel?,
        val localPath: String?,
        val playIcon: VMDImageResource?,
        val deleteButton: VMDButtonViewModel<VMDImageContent>?,
        val tapAction: (() -> Unit)?,
        override var identifier: String
    ): RoundSummaryMediaItem
}
