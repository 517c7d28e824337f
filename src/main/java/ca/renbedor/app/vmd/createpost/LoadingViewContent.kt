/*
 * Holds the icon, title and message for a loading view. Factories build the media-import and
 * post-deletion variants, reading their texts from `i18N`.
 */
package ca.renbedor.app.vmd.createpost

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class LoadingViewContent(
    val icon: VMDImageResource,
    val title: String,
    val message: String
) {
    companion object {
        /**
         * The texts are looked up on each call, so every call returns a new instance with the
         * current translations.
         */
        fun buildImportMedia(i18N: I18N): LoadingViewContent {
            return LoadingViewContent(
                icon = VMDGolfImageResource.UPLOAD_ICON,
                title = i18N.get(KWordTranslation.IMPORTING_MEDIA_TITLE),
                message = i18N.get(KWordTranslation.IMPORTING_MEDIA_MESSAGE)
            )
        }

        /**
         * Pairs the trash icon with the delete-post loading title and message.
         */
        fun buildDeletePost(i18N: I18N): LoadingViewContent {
            return LoadingViewContent(
                icon = VMDGolfImageResource.TRASH_ICON_BG,
                title = i18N.get(KWordTranslation.DELETE_POST_LOADING_TITLE),
                message = i18N.get(KWordTranslation.DELETE_POST_LOADING_MESSAGE)
            )
        }
    }
}
